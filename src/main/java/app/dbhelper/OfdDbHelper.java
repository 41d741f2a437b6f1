/*
 * Describes the ofd_wz.db database at version 1, with tables for LocalUnit, LocalCharInfo and
 * LocalCharExtra. Each local-character DAO builds a new helper from its Context and passes it to
 * AbDBDaoImpl.
 */
package app.dbhelper;

import android.content.Context;

import com.ab.db.orm.AbDBHelper;
import com.calnoto.writing.model.LocalCharExtra;
import com.calnoto.writing.model.LocalCharInfo;
import com.calnoto.writing.model.LocalUnit;

public class OfdDbHelper extends AbDBHelper
{

	public final static String DB_NAME = "ofd_wz.db";
	public final static int DB_VERSION = 1;
	public final static Class<?>[] ENTITY_CLASSES = {LocalUnit.class, LocalCharInfo.class, LocalCharExtra.class};

	public OfdDbHelper(Context context)
	{
		super(context, DB_NAME, null, DB_VERSION, ENTITY_CLASSES);
	}
}
