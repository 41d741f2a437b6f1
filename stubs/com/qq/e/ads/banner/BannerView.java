/* Stand-in for the GDT banner (see com.qq.e.comm.util.AdError): a plain coloured strip. */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        setBackgroundColor(Color.rgb(0x30, 0x60, 0x90));
        setMinimumHeight(50);
    }

    /**
     * Ignored here, unlike the GDT SDK, where it sets the banner's auto-refresh interval in
     * seconds.
     */
    public void setRefresh(int seconds) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    /**
     * Always reports a received ad and then an exposure, with no network request and never onNoAD;
     * the GDT banner fetches an ad and can report onNoAD.
     */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onADReceiv();
                listener.onADExposure();
            }
        });
    }

    public void destroy() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }
}
