/* Stand-in for the GDT banner listener (see com.qq.e.comm.util.AdError). */
package com.qq.e.ads.banner;

import com.qq.e.comm.util.AdError;

public abstract class AbstractBannerADListener {
    public abstract void onNoAD(AdError error);

    public abstract void onADReceiv();

    public void onADExposure() {
    }

    public void onADClosed() {
    }

    public void onADClicked() {
    }

    public void onADLeftApplication() {
    }
}
