/*
 * Swaps the stroke screen's native ad views: clears the old set through the provider and keeps the
 * newly loaded list.
 */
package app.writing.ui;

import app.ad.AdManager;
import app.ad.AdProvider;
import com.calnoto.writing.activity.StrokeActivity;

import java.util.List;

public class StrokeLoadCallback implements AdProvider.AdLoadListener {
    public final StrokeActivity activity;

    public StrokeLoadCallback(StrokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object ad) {

    }

    @Override
    public void onNativeAdsLoaded(List data) {
        // 清除已有的旧广告
        AdManager.getProvider().clearNativeAds(activity.anchorViews);

        // 将广告视图参数设置到布局中
        activity.anchorViews = data;
    }
}
