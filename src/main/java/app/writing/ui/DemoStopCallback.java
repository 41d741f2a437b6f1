/*
 * Ad callback for DemoActivity: showing only runs the base handling, and closing triggers a
 * reward-video preload with the activity's adHandle.
 */
package app.writing.ui;

import app.ad.AdManager;
import app.ad.AdProvider;
import com.calnoto.writing.activity.DemoActivity;

public class DemoStopCallback extends AdProvider.AdCallback {
    public final DemoActivity activity;

    public DemoStopCallback(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShown() {
        super.onAdShown();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // 预先加载激励视频
        AdManager.getProvider().loadRewardVideo(activity.adHandle);
    }
}
