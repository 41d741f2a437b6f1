package app.dao;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.calnoto.writing.model.LocalUnit;

import java.util.List;

import app.dbhelper.OfdDbHelper;

public class LocalUnitDao extends AbDBDaoImpl<LocalUnit> {
	public LocalUnitDao(Context context) {
		super(new OfdDbHelper(context), LocalUnit.class);
	}

	/**
	 * Opens and closes the database itself. Returns the first match, or null when no row matches.
	 */
	public LocalUnit queryByPublishAndBook(String publishName, String bookId) {
		startWritableDatabase(false);
		List<LocalUnit> result = queryList("publish = ? and book = ?", new String[] {
				publishName, bookId });
		closeDatabase();
		return result != null && result.size() > 0 ? result.get(0) : null;
	}

	/**
	 * Opens and closes the database around the insert and returns the id from insert.
	 * A stored copy of the same publish and book is replaced, so an update leaves one row.
	 */
	public long insertUnit(LocalUnit unit) {
		startWritableDatabase(false);
		delete("publish = ? and book = ?", new String[] { unit.getPublish(), unit.getBook() });
		long id = insert(unit);
		closeDatabase();
		return id;
	}
}
