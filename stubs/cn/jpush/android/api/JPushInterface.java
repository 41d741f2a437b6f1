/* Stand-in for the JPush SDK, a remote push service: push registration does nothing. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void init(Context context) {
    }
}
