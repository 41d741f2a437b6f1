/* Stand-in for andbase's ORM helper (see com.ab.db.orm.dao.AbDBDaoImpl): one table per entity. */
package com.ab.db.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ab.db.orm.dao.AbDBDaoImpl;

public class AbDBHelper extends SQLiteOpenHelper {
    private final Class<?>[] modelClasses;

    public AbDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                      Class<?>[] modelClasses) {
        super(context, name, factory, version);
        this.modelClasses = modelClasses;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class<?> clazz : modelClasses) {
            db.execSQL(AbDBDaoImpl.createTableSql(clazz));
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Class<?> clazz : modelClasses) {
            db.execSQL("DROP TABLE IF EXISTS " + AbDBDaoImpl.tableName(clazz));
        }
        onCreate(db);
    }
}
