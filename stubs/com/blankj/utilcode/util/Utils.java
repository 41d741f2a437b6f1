/*
 * Stand-in for blankj AndroidUtilCode: the utilcode on Maven Central is built on AndroidX and
 * does not fit this support-library code. The helpers the app calls.
 */
package com.blankj.utilcode.util;

import android.app.Application;

/**
 * Init stores nothing here, unlike the library's init, which keeps the application.
 */
public class Utils {
    /** None of the helpers here needs the application. */
    public static void init(Application application) {
    }
}
