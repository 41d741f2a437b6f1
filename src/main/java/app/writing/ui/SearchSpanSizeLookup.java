/*
 * Gives the grid the column span of each search list item, read from the item itself.
 */
package app.writing.ui;

import android.support.v7.widget.GridLayoutManager;

import listitem.MultiItem;
import com.calnoto.writing.activity.SearchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 网格列表每项所占列数的查询
 */
public class SearchSpanSizeLookup implements BaseQuickAdapter.SpanSizeLookup {
    public final SearchActivity activity;

    public SearchSpanSizeLookup(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // 每个Item所占的栅格数
        return ((MultiItem) activity.items.get(position)).getSpanSize();
    }
}
