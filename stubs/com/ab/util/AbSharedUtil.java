/* Stand-in for andbase's AbSharedUtil (see com.ab.activity.AbActivity): one preferences file. */
package com.ab.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AbSharedUtil {
    private static final String SHARED_PATH = "ab_shared";

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(SHARED_PATH, Context.MODE_PRIVATE);
    }

    /** Null when the key is absent. */
    public static String getString(Context context, String key) {
        return getDefaultSharedPreferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void remove(Context context, String key) {
        getDefaultSharedPreferences(context).edit().remove(key).apply();
    }
}
