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
	 * Opens and closes the database itself. Returns the newest match, the one stored last by an
	 * update download, or null when no row matches.
	 */
	public LocalUnit queryByPublishAndBook(String publishName, String bookId) {
		startWritableDatabase(false);
		List<LocalUnit> result = queryList("publish = ? and book = ?", new String[] {
				publishName, bookId });
		closeDatabase();
		return result != null && result.size() > 0 ? result.get(result.size() - 1) : null;
	}

	/**
	 * Opens and closes the database around the insert and returns the id from insert.
	 */
	public long insertUnit(LocalUnit unit) {
		startWritableDatabase(false);
		long id = insert(unit);
		closeDatabase();
		return id;
	}
}
