/*
 * Inserts newly loaded native ad views into DemoActivity's item list at fixed spacing, after
 * dropping the previous ads through the provider, then refreshes the adapter and keeps the new
 * views for the next clear.
 */
package app.writing.ui;

import android.view.View;

import app.ad.AdManager;
import app.ad.AdProvider;
import listitem.MultiItem;
import com.calnoto.writing.activity.DemoActivity;

import java.util.List;

public class PoemListCallback implements AdProvider.AdLoadListener {
    public final DemoActivity activity;

    public PoemListCallback(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object ad) {
    }

    @Override
    public void onNativeAdsLoaded(List views) {
        // 清除已有的旧广告
        AdManager.getProvider().clearNativeAds(activity.adViews);

        // 将广告视图设置到自定义信息流中
        for (int index = 0; views != null && index < views.size(); index++) {
            // 在第4、9、14等位置上插入广告
            int insertPosition = (index + 1) * 4 + index;
            View nad = (View) views.get(index);
            // Item type 2 marks an ad entry.
            activity.items.add(insertPosition, new MultiItem(2, 2, nad));
        }

        // 重新绑定新设置的数据到信息流中
        activity.adapter.notifyDataSetChanged();

        // 保存广告视图，供下次清除
        activity.adViews = views;
    }
}
