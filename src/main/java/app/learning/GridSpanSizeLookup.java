/*
 * Gives the grid the span count of the item at a position. The count is read from the matching
 * entry of CharListFragment's character item list, so indexes there must match adapter positions.
 */
package app.learning;

import android.support.v7.widget.GridLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 子项栏目偏移
 */
public class GridSpanSizeLookup implements BaseQuickAdapter.SpanSizeLookup {
    private final CharListFragment fragment;

    public GridSpanSizeLookup(CharListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        return fragment.getCharItems().get(position).getSpanSize();
    }
}
