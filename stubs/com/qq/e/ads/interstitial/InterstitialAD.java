/* Stand-in for the GDT interstitial (see com.qq.e.comm.util.AdError): reports load, open and close. */
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AbstractInterstitialADListener listener;

    public InterstitialAD(Activity activity, String appId, String posId) {
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADReceive();
            }
        });
    }

    /**
     * Fires opened, exposure and closed at once with nothing shown, unlike the GDT interstitial,
     * which stays up until the user closes it.
     */
    public void show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADOpened();
                listener.onADExposure();
                listener.onADClosed();
            }
        });
    }
}
