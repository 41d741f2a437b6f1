/*
 * Stores one LocalCharInfo row per character. saveOrUpdate overwrites the data and update time of
 * the row that queryOne finds for the code, or inserts a new row. It opens no database itself;
 * CharNetCallback opens a writable one around the call and closes it afterwards.
 */
package app.dao;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.calnoto.writing.model.LocalCharInfo;

import app.dbhelper.OfdDbHelper;

public class LocalCharInfoDao extends AbDBDaoImpl<LocalCharInfo> {

	public LocalCharInfoDao(Context context) {
		super(new OfdDbHelper(context), LocalCharInfo.class);
	}

	public void saveOrUpdate(char code, String data, Long updateTime) {
		LocalCharInfo info = queryOne(code);
		if (info != null) {
			info.setData(data);
			info.setUpdateTime(updateTime);
			update(info);
		} else {
			info = new LocalCharInfo();
			info.setData(data);
			info.setUpdateTime(updateTime);
			info.setCode(code);
			insert(info, false);
		}
	}
}
