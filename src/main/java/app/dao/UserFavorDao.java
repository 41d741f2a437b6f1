/*
 * DAO for UserFavor rows in user_data.db; every operation is inherited from AbDBDaoImpl.
 */
package app.dao;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.calnoto.writing.model.UserFavor;

import app.dbhelper.UserDataDbHelper;

public class UserFavorDao extends AbDBDaoImpl<UserFavor> {
	public UserFavorDao(Context context) {
		super(new UserDataDbHelper(context), UserFavor.class);
	}
}
