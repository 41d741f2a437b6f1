/*
 * Stores one LocalCharExtra row per character in ofd_wz.db. saveOrUpdate looks the character up
 * with queryOne, then either overwrites that row's data and update time or inserts a new row that
 * carries the code. It opens no database itself.
 */
package app.dao;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.calnoto.writing.model.LocalCharExtra;

import app.dbhelper.OfdDbHelper;

public class LocalCharExtraDao extends AbDBDaoImpl<LocalCharExtra> {

	public LocalCharExtraDao(Context context) {
		super(new OfdDbHelper(context), LocalCharExtra.class);
	}

	public void saveOrUpdate(char aCode, String data, Long updateTime) {
		LocalCharExtra ex = queryOne(aCode);
		if (ex != null) {
			ex.setData(data);
			ex.setUpdateTime(updateTime);
			update(ex);
		} else {
			ex = new LocalCharExtra();
			ex.setData(data);
			ex.setUpdateTime(updateTime);
			ex.setCode(aCode);
			insert(ex, false);
		}
	}
}
