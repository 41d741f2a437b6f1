/* Stand-in for the Umeng share SDK utilities (served by no registry) that its cache helper calls. */
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {
    /** The running application, from the process's activity thread. */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
