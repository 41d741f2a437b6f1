package app.learning;

import android.support.v7.widget.GridLayoutManager;

/**
 * 确定栏位
 */
public class BookSpanSizeLookup implements c.d.a.a.a.l.g_2 {
    private final BookListFragment fragment;

    public BookSpanSizeLookup(BookListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each item's own span size sets its width in the two-column grid.
     */
    @Override
    public int a(GridLayoutManager gridLayoutManager, int position) {
        return fragment.getItems().get(position).getSpanSize();
    }
}
