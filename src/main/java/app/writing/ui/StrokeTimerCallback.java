/*
 * When an ad on the stroke screen is shown, asks the provider to show an interstitial with
 * bannerAd.
 */
package app.writing.ui;

import app.ad.AdManager;
import app.ad.AdProvider;
import com.calnoto.writing.activity.StrokeActivity;

public class StrokeTimerCallback extends AdProvider.AdCallback {
    public final StrokeActivity activity;

    public StrokeTimerCallback(StrokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShown() {
        super.onAdShown();
        AdManager.getProvider().showInterstitial(activity.bannerAd);
    }

}
