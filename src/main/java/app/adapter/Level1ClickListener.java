/*
 * Toggles a level 1 row of UnitTreeAdapter. On click it reads the row's current adapter position
 * from the holder. It collapses the row if its item is expanded and expands it otherwise.
 */
package app.adapter;

import android.util.Log;
import android.view.View;

import com.calnoto.writing.model.Level1Item;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 条目点击展开 或合上
 */
public class Level1ClickListener implements View.OnClickListener{

    public final UnitTreeAdapter host;

    public final BaseViewHolder holder;

    public final Level1Item item;

    public Level1ClickListener(UnitTreeAdapter adapter, BaseViewHolder holder, Level1Item item) {
        this.host = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Read at click time rather than bind time, since positions shift when rows above expand
        // or collapse.
        int pos = holder.getAdapterPosition();
        Log.d(UnitTreeAdapter.getLevel1Tag(), "Level 0 item pos: " + pos);

        if (item.isExpanded()) {
            host.collapse(pos);
        } else {
            host.expand(pos);
        }
    }
}
