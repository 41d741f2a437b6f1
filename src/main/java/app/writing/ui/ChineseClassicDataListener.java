/*
 * Receives native ads for the classic-text book list, releases any ads cached from an earlier
 * load, and adds the first new ad view to the list.
 */
package app.writing.ui;

import android.view.View;

import app.ad.AdManager;
import app.ad.AdProvider;

import com.calnoto.writing.activity.ChineseClassicActivity;

import java.util.List;

import listitem.MultiItem;

public class ChineseClassicDataListener implements AdProvider.AdLoadListener {

    public final ChineseClassicActivity activity;

    public ChineseClassicDataListener(ChineseClassicActivity activity) {
        this.activity = activity;
    }

    @Override public void onAdLoaded(Object ad) {
    }

    @Override public void onNativeAdsLoaded(List ads) {
        // The old cache is cleared on every call, before the null or empty check.
        AdManager.getProvider().clearNativeAds(activity.adCache);
        if (ads != null && ads.size() > 0) {
            // Only the first ad is shown, but the whole list is cached so the next load can clear
            // all of it.
            View adView = (View) ads.get(0);
            activity.items.add(new MultiItem(2, 2, adView));
            activity.adapter.notifyDataSetChanged();
            activity.adCache = ads;
        }
    }
}
