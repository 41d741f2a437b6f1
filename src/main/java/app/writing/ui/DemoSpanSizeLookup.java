/*
 * Grid span lookup for the demo list that takes each position's column span from the MultiItem at
 * the same index in the activity's items.
 */
package app.writing.ui;

import android.support.v7.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.calnoto.writing.activity.DemoActivity;

public class DemoSpanSizeLookup implements BaseQuickAdapter.SpanSizeLookup {

    public final DemoActivity activity;

    public DemoSpanSizeLookup(DemoActivity activity) {
        this.activity = activity;
    }

    @Override public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // items must hold one entry for each adapter position, in the same order.
        return activity.items.get(position).getSpanSize();
    }
}
