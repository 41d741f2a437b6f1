/* Stand-in for the JPush SDK (served by no registry): push registration does nothing. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void init(Context context) {
    }
}
