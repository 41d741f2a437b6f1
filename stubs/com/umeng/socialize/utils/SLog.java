/* Stand-in for the Umeng share SDK utilities (served by no registry) that its cache helper calls. */
package com.umeng.socialize.utils;

import android.util.Log;

public class SLog {
    private static final String TAG = "umengsocial";

    public static void E(String message) {
        Log.e(TAG, message);
    }

    public static void error(Throwable t) {
        Log.e(TAG, "error", t);
    }

    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
