/* Stand-in for the GDT interstitial listener (see com.qq.e.comm.util.AdError). */
package com.qq.e.ads.interstitial;

import com.qq.e.comm.util.AdError;

public abstract class AbstractInterstitialADListener {
    public abstract void onNoAD(AdError error);

    public abstract void onADReceive();

    public void onADExposure() {
    }

    public void onADClicked() {
    }

    public void onADClosed() {
    }

    public void onADLeftApplication() {
    }

    public void onADOpened() {
    }
}
