/*
 * Receives native ads for BookListFragment. When a batch arrives, the first returned view is
 * appended to the end of the items list as a type 2 item. The whole batch is then stored in the
 * fragment's views field, which stops later loadViews calls from requesting again.
 */
package app.learning;

import android.view.View;

import app.ad.AdManager;
import app.ad.AdProvider;
import listitem.MultiItem;

import java.util.List;

/**
 * 广告事件加载事件
 */
public class ViewListLoadListener implements AdProvider.AdLoadListener {
    private final BookListFragment fragment;

    public ViewListLoadListener(BookListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNativeAdsLoaded(List views) {
        AdManager.getProvider().clearNativeAds(fragment.views);
        if(views != null && views.size() > 0) {
            View view = (View)views.get(0);
            fragment.getItems().add(new MultiItem(2, 2, view));
            fragment.getAdapter().notifyDataSetChanged();

            // 把view保存起来
            fragment.views = views;
        }
    }

    @Override
    public void onAdLoaded(Object id) {

    }
}
