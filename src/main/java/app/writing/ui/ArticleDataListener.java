/*
 * Ad callback tied to an ArticleActivity that reacts only to native-ad loads: each new list
 * replaces the activity's adViews after the previous list is passed to the provider's
 * clearNativeAds.
 */
package app.writing.ui;

import com.calnoto.writing.activity.ArticleActivity;

import app.ad.AdManager;
import app.ad.AdProvider;

import java.util.List;

public class ArticleDataListener implements AdProvider.AdLoadListener {
    public final ArticleActivity activity;

    public ArticleDataListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object obj) {
    }

    @Override
    public void onNativeAdsLoaded(List adViews) {
        AdManager.getProvider().clearNativeAds(activity.adViews);
        activity.adViews = adViews;
    }
}
