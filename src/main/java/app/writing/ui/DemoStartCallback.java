/*
 * After an ad closes, preloads an interstitial through the shared ad provider using the activity's
 * bannerHandle, so it can be shown later.
 */
package app.writing.ui;

import app.ad.AdManager;
import app.ad.AdProvider;
import com.calnoto.writing.activity.DemoActivity;

/**
 * 广告关闭后预加载插屏广告
 */
public class DemoStartCallback extends AdProvider.AdCallback {
    public final DemoActivity activity;

    public DemoStartCallback(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // The base handling runs before the preload.
        super.onAdClosed();
        // 提前加载插屏广告
        AdManager.getProvider().loadInterstitial(activity.bannerHandle);
    }
}
