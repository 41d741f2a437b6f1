/*
 * Shared keys and values for the app: cookie and intent-extra names, activity request codes,
 * category codes, table names, paging sizes and the default server environment. Fields declared
 * without modifiers are still public static final because they sit in an interface. Every entry
 * except DEFAULT_SOURCE, an enum reference, is a compile-time constant.
 */
package app.constants;

import app.net.NetService;

public interface AppConstants {
	public final static String COOKIE_NAME = "cookieName";
	public final static String COOKIE_PASSWORD = "cookiePassword";

	public static final String COOKIE_REMEMBER = "cookieRemember";
	public static final String INTENT_USER_NAME = "intent_param_user_name";
	public static final String INTENT_PASSWORD = "intent_param_passowrd";

	public static final int REQ_CODE_LOGIN = 100;
	public static final int REQ_CODE_REGISTER = 101;

	public static final int FLAG_ZERO = 0;
	public static final int FLAG_ONE = 1;
	public static final int FLAG_TWO = 2;
	public static final int FLAG_NEGATIVE = -1;

	public static final String CATEGORY_P1 = "P1";
	public static final String CATEGORY_P2 = "P2";
	public static final String CATEGORY_P3 = "P3";
	public static final String CATEGORY_P10 = "P10";
	public static final String CATEGORY_P11 = "P11";
	public static final String CATEGORY_P101 = "P101";
	public static final String CATEGORY_OTHER = "OTHER";
	public static final String CATEGORY_CHILDREN = "CHILDREN";
	public static final String CATEGORY_SEARCH = "SEARCH";
	public static final String CATEGORY_HISTORY = "HISTORY";
	public static final String CATEGORY_FAVOR = "FAVOR";

	public static final String CATEGORY_CUSTOM = "CUSTOM";
	public static final String CATEGORY_HISTORY_COURSE = "HISTORY_COURSE";
	public static final String CATEGORY_DOWNLOAD_COURSE = "DOWNLOAD_COURSE";
	public static final String CATEGORY_UNKNOWN = "UNKNOWN";

	public static final int LIMIT_100 = 100;

	public static final String TABLE_WRITE_CHARS = "writechs";
	/**
	 * The trailing space lets a token be appended directly, giving the standard Bearer
	 * authorization form.
	 */
	public static final String AUTH_PREFIX = "Bearer ";

	/**
	 * These are bundle and intent keys. Several contain spaces, which must be matched exactly when
	 * the values are read back.
	 */
	public static final String KEY_CHAR_CODE = "char code";
	public static final String KEY_CHAR_LIST = "char list";
	public static final String KEY_CHAR_INDEX = "char index";
	public static final String KEY_PAGE_NUM = "page num";
	public static final String KEY_USER_EXTRA = "user extra";
	public static final String KEY_LEARN_TRACE = "learn_trace";
	public static final String KEY_MEDAL_LIST = "medal_list";
	public static final String KEY_SIGN_COUNT = "signCount";
	int COUNT_TWO = 2;
	int COUNT_FOUR = 4;
	int COUNT_SIX = 6;

	int TIMEOUT_300 = 300;

	int PAGE_SIZE = 30;
	/**
	 * It holds the same value as PAGE_SIZE, but the two are separate constants and can diverge.
	 */
	int PAGE_SIZE_DEFAULT = 30;

	String KEY_GRADE_ID = "grade_id";

	/**
	 * Sentinel for no value; FLAG_NEGATIVE holds the same -1.
	 */
	int VALUE_NONE = -1;

	String TABLE_FAVOR = "favor_table";
	String KEY_FAVOR_CONTENT = "favor content";
	String KEY_SEARCH_MODE = "search_mode";
	String KEY_SEARCH_TYPE = "search_type";

	// cookies
	String COOKIE_TOKEN = "cookieToken";

	/**
	 * The default is the www constant of NetService's ServerEnv enum.
	 */
	NetService.ServerEnv DEFAULT_SOURCE = NetService.ServerEnv.www;
}
