/*
 * Describes user_data.db at version 1, with tables for UserHistory, UserCustom and UserFavor, kept
 * apart from the character database. Each of the three user DAOs constructs one from its Context.
 */
package app.dbhelper;

import android.content.Context;

import com.ab.db.orm.AbDBHelper;
import com.calnoto.writing.model.UserCustom;
import com.calnoto.writing.model.UserFavor;
import com.calnoto.writing.model.UserHistory;

public class UserDataDbHelper extends AbDBHelper {
	public final static String DB_NAME = "user_data.db";
	public final static int DB_VERSION = 1;
	public final static Class<?>[] ENTITY_CLASSES = { UserHistory.class,
			UserCustom.class, UserFavor.class };

	public UserDataDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION, ENTITY_CLASSES);
	}
}
