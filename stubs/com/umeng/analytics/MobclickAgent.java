/* Stand-in for Umeng analytics (served by no registry): records nothing remotely, logs events. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void openActivityDurationTrack(boolean value) {
    }

    /**
     * This method and onResume do nothing here; in Umeng analytics they mark where a session
     * starts and ends, and usage duration is measured from them.
     */
    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPageStart(String name) {
    }

    public static void onPageEnd(String name) {
    }

    public static void onEvent(Context context, String id) {
        Log.d(TAG, id);
    }

    public static void onEvent(Context context, String id, Map<String, String> kv) {
        Log.d(TAG, id + " " + kv);
    }

    public static void onEventValue(Context context, String id, Map<String, String> kv, int value) {
        Log.d(TAG, id + " " + kv + " " + value);
    }
}
