/*
 * Tells the grid how many spans the item at a position covers. The value is taken from the
 * MultiItem at the same index in BookListFragment's items list.
 */
package app.learning;

import android.support.v7.widget.GridLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 确定栏位
 */
public class BookSpanSizeLookup implements BaseQuickAdapter.SpanSizeLookup {
    private final BookListFragment fragment;

    public BookSpanSizeLookup(BookListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        return fragment.getItems().get(position).getSpanSize();
    }
}
