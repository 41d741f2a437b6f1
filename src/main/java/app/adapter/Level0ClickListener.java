/*
 * Toggles a level 0 row of UnitTreeAdapter. On click it reads the row's current adapter position
 * from the holder. It collapses the row if its item is expanded and expands it otherwise.
 */
package app.adapter;

import android.util.Log;
import android.view.View;

import com.calnoto.writing.model.Level0Item;
import com.chad.library.adapter.base.BaseViewHolder;

/** 条目展开点击事件关联
 * 展开事件
 * */
public class Level0ClickListener implements View.OnClickListener {

    public final UnitTreeAdapter host;

    public final BaseViewHolder holder;

    public final Level0Item item;

    public Level0ClickListener(UnitTreeAdapter host, BaseViewHolder holder, Level0Item item) {
        this.host = host;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Read at click time rather than bind time, since positions shift when rows above expand
        // or collapse.
        int pos = holder.getAdapterPosition();
        Log.d(UnitTreeAdapter.getLevel0Tag(), "Level 0 item pos: " + pos);
        if (item.isExpanded()) {
            host.collapse(pos);
        } else {
            host.expand(pos);
        }
    }
}
