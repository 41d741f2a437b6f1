/* Stand-in for blankj AndroidUtilCode (served by no registry): the helpers the app calls. */
package com.blankj.utilcode.util;

import android.app.Application;

public class Utils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
