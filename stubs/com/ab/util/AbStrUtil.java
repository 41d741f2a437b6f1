/* Stand-in for andbase's AbStrUtil (see com.ab.activity.AbActivity). */
package com.ab.util;

public class AbStrUtil {
    /** True for null or text that is blank after trimming. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static Boolean isEmail(String str) {
        return str != null && str.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    public static Boolean isNumberLetter(String str) {
        return str != null && str.matches("^[A-Za-z0-9]+$");
    }
}
