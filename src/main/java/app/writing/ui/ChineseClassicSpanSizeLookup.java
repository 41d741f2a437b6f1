/*
 * Grid span lookup for the classic-text list: each position's width in grid columns comes from the
 * span size of its MultiItem.
 */
package app.writing.ui;

import android.support.v7.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.calnoto.writing.activity.ChineseClassicActivity;

public class ChineseClassicSpanSizeLookup implements BaseQuickAdapter.SpanSizeLookup {

    public final ChineseClassicActivity activity;

    public ChineseClassicSpanSizeLookup(ChineseClassicActivity activity) {
        this.activity = activity;
    }

    @Override public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // position must be a valid index into activity.items, so that list has to be the one the
        // adapter shows.
        return activity.items.get(position).getSpanSize();
    }
}
