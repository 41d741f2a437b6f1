/*
 * Once an ad on the stroke screen closes, preloads a reward video with the activity's bannerAd.
 */
package app.writing.ui;

import app.ad.AdManager;
import app.ad.AdProvider;
import com.calnoto.writing.activity.StrokeActivity;

public class StrokeCountCallback extends AdProvider.AdCallback {
    public final StrokeActivity activity;

    public StrokeCountCallback(StrokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // 预先加载激励视频
        AdManager.getProvider().loadRewardVideo(activity.bannerAd);
    }
}
