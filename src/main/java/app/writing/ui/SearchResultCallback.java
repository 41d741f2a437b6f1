/*
 * Replaces the search screen's native ads with a newly loaded set and asks the activity to place
 * them.
 */
package app.writing.ui;

import app.ad.AdManager;
import app.ad.AdProvider;
import com.calnoto.writing.activity.SearchActivity;

import java.util.List;

public class SearchResultCallback implements AdProvider.AdLoadListener {
    public final SearchActivity activity;

    public SearchResultCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object ad) {
    }

    @Override
    public void onNativeAdsLoaded(List data) {
        // 清除已有的旧广告
        AdManager.getProvider().clearNativeAds(activity.adViews);

        // 将广告视图设置到自定义信息流中
        activity.adViews = data;

        // Placement is left to the activity, which reads the adViews set above.
        activity.refreshAdSlots();
    }
}
