/* Stand-in for the Umeng share SDK (see com.umeng.socialize.media.UMImage): sends nothing. */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    /**
     * Ignored here; Umeng routes results from the share and login platforms' activities through
     * it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
