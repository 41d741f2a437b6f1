/*
 * Handles taps in the classic-text book list. A book entry records its code in the activity's
 * learn trace and opens the poem screen with that trace; other entry types do nothing.
 */
package app.writing.ui;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.calnoto.writing.activity.ChineseClassicActivity;
import com.calnoto.writing.activity.PoemActivity;
import com.calnoto.writing.model.JiaoCaiCode;

import listitem.MultiItem;

public class ChineseClassicItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final ChineseClassicActivity activity;

    public ChineseClassicItemClickListener(ChineseClassicActivity activity) {
        this.activity = activity;
    }

    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes activity.items, so that list must follow the adapter's order.
        MultiItem item = activity.items.get(position);
        int itemType = item.getItemType();
        switch (itemType) {
            case 3: {
                // Type 3 items must hold a JiaoCaiCode, or this cast throws.
                JiaoCaiCode code = (JiaoCaiCode)item.getData();
                // The shared learnTrace is changed in place before it goes into the intent, so the
                // activity also keeps the last book chosen.
                activity.learnTrace.setBook(code);
                Intent intent = new Intent();
                // putExtra needs learnTrace to be Serializable or Parcelable.
                intent.putExtra("learn_trace", activity.learnTrace);
                intent.setClass(activity, PoemActivity.class);
                activity.startActivity(intent);
                break;
            }
            default:
        }
    }
}
