/* Stand-in for blankj AndroidUtilCode's LogUtils (see com.blankj.utilcode.util.Utils). */
package com.blankj.utilcode.util;

import android.util.Log;

import java.util.Arrays;

public class LogUtils {
    public static void d(Object... contents) {
        // Logs under a fixed tag with no caller name or border lines, where the library's default
        // tag names the calling class.
        Log.d("LogUtils", Arrays.toString(contents));
    }
}
