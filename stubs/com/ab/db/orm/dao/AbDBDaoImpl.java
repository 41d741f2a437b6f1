/*
 * Stand-in for andbase's ORM (com.ab.db.orm, served by no registry): SQLite CRUD over the @Column
 * fields of an entity. Booleans are stored as "true"/"false"; a writable database opened with a
 * transaction is committed by closeDatabase.
 */
package com.ab.db.orm.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AbDBDaoImpl<T> {
    private final SQLiteOpenHelper dbHelper;
    private final Class<T> clazz;
    private final String tableName;
    private final List<Field> fields;
    private final Field idField;
    private SQLiteDatabase db;
    private boolean inTransaction;

    public AbDBDaoImpl(SQLiteOpenHelper dbHelper, Class<T> clazz) {
        this.dbHelper = dbHelper;
        this.clazz = clazz;
        this.tableName = tableName(clazz);
        this.fields = columnFields(clazz);
        Field id = null;
        for (Field field : fields) {
            if (field.isAnnotationPresent(Id.class)) id = field;
        }
        this.idField = id;
    }

    public static String tableName(Class<?> clazz) {
        Table table = clazz.getAnnotation(Table.class);
        return table != null ? table.name() : clazz.getSimpleName();
    }

    private static List<Field> columnFields(Class<?> clazz) {
        List<Field> list = new ArrayList<Field>();
        for (Class<?> type = clazz; type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    list.add(field);
                }
            }
        }
        return list;
    }

    private static String columnName(Field field) {
        return field.getAnnotation(Column.class).name();
    }

    public static String createTableSql(Class<?> clazz) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(clazz)).append(" (");
        String separator = "";
        for (Field field : columnFields(clazz)) {
            sql.append(separator).append(columnName(field)).append(' ');
            Class<?> type = field.getType();
            if (type == int.class || type == Integer.class) {
                sql.append("INTEGER");
            } else if (type == long.class || type == Long.class) {
                sql.append("BIGINT");
            } else {
                sql.append("TEXT");
            }
            if (field.isAnnotationPresent(Id.class)) {
                sql.append(type == int.class || type == Integer.class ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            separator = ", ";
        }
        return sql.append(')').toString();
    }

    public void startReadableDatabase() {
        db = dbHelper.getReadableDatabase();
    }

    public void startWritableDatabase(boolean transaction) {
        db = dbHelper.getWritableDatabase();
        inTransaction = transaction;
        if (transaction) db.beginTransaction();
    }

    public void closeDatabase() {
        if (db != null) {
            if (inTransaction) {
                db.setTransactionSuccessful();
                db.endTransaction();
                inTransaction = false;
            }
            db.close();
            db = null;
        }
    }

    public T queryOne(int id) {
        List<T> list = queryList(columnName(idField) + " = ?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    public List<T> queryList(String selection, String[] selectionArgs) {
        return queryList(null, selection, selectionArgs, null, null, null, null);
    }

    public List<T> queryList(String[] columns, String selection, String[] selectionArgs, String groupBy,
                             String having, String orderBy, String limit) {
        List<T> list = new ArrayList<T>();
        Cursor cursor = db.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                list.add(read(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private T read(Cursor cursor) {
        try {
            T entity = clazz.newInstance();
            for (Field field : fields) {
                int index = cursor.getColumnIndex(columnName(field));
                if (index < 0 || cursor.isNull(index)) continue;
                Class<?> type = field.getType();
                if (type == int.class || type == Integer.class) {
                    field.set(entity, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(entity, cursor.getLong(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    String value = cursor.getString(index);
                    field.set(entity, "true".equals(value) || "1".equals(value));
                } else {
                    field.set(entity, cursor.getString(index));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private ContentValues values(T entity, boolean skipId) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields) {
                if (skipId && field == idField) continue;
                Object value = field.get(entity);
                if (value != null) values.put(columnName(field), String.valueOf(value));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Inserts with a generated id, which is set on the entity. */
    public long insert(T entity) {
        return insert(entity, true);
    }

    public long insert(T entity, boolean autoId) {
        long rowId = db.insert(tableName, null, values(entity, autoId && idField != null));
        if (autoId && idField != null && rowId != -1) {
            try {
                if (idField.getType() == int.class || idField.getType() == Integer.class) {
                    idField.set(entity, (int) rowId);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return rowId;
    }

    public int update(T entity) {
        try {
            return db.update(tableName, values(entity, true), columnName(idField) + " = ?",
                    new String[]{String.valueOf(idField.get(entity))});
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public int delete(int id) {
        return db.delete(tableName, columnName(idField) + " = ?", new String[]{String.valueOf(id)});
    }

    public int delete(String whereClause, String[] whereArgs) {
        return db.delete(tableName, whereClause, whereArgs);
    }
}
