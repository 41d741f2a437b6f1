/*
 * Receives native ads for CharListFragment. Each new batch first releases the fragment's previous
 * ads, then replaces them and asks the fragment to place the new views. onAdLoaded does nothing.
 */
package app.learning;

import app.ad.AdManager;
import app.ad.AdProvider;

import java.util.List;

/**
 * 广告加载监听
 */
public class ItemsLoadListener implements AdProvider.AdLoadListener {
    private final CharListFragment fragment;

    public ItemsLoadListener(CharListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(Object id) {

    }

    @Override
    public void onNativeAdsLoaded(List views) {
        // 清除广告
        AdManager.getProvider().clearNativeAds(fragment.getAdViews());
        fragment.setAdViews(views);
        fragment.fillAdViews();
    }
}
