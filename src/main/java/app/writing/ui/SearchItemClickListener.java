/*
 * Opens the stroke screen for a tapped search result: only items of type 1 are handled, and the
 * intent carries the trace, the first char of the item's data and extras added by the activity for
 * that position.
 */
package app.writing.ui;

import android.content.Intent;
import android.view.View;

import listitem.MultiItem;
import com.calnoto.writing.activity.SearchActivity;
import com.calnoto.writing.activity.StrokeActivity;
import com.calnoto.writing.model.LearnTrace;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SearchItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SearchActivity activity;
    /**
     * Trace given at construction is attached to each intent built.
     */
    public final LearnTrace trace;

    public SearchItemClickListener(SearchActivity activity, LearnTrace trace) {
        this.activity = activity;
        this.trace = trace;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItem item = (MultiItem) activity.items.get(position);
        // Taps on other item types start nothing.
        if (item.getItemType() == 1) { // 只响应类型为1的列表项
            Intent intent = new Intent();
            intent.putExtra("learn_trace", trace);
            intent.putExtra("char code",
                    item.getData().toString().charAt(0));
            intent.setClass(activity, StrokeActivity.class);
            // Lets the activity add position-specific extras before the screen starts.
            activity.fillIntent(position, intent);
            activity.startActivity(intent);
        }
    }
}
