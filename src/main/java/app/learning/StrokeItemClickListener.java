/*
 * Opens StrokeActivity when a character item of type 1 in CharListFragment is tapped. The intent
 * carries the fragment's LearnTrace argument, the first character of the item's data text, and
 * whatever putCharList adds; other item types ignore the tap.
 */
package app.learning;

import android.content.Intent;
import android.view.View;

import listitem.MultiItem;
import com.calnoto.writing.activity.StrokeActivity;
import com.calnoto.writing.model.LearnTrace;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 点击笔顺
 */
public class StrokeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final CharListFragment fragment;

    public StrokeItemClickListener(CharListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItem item = fragment.getCharItems().get(position);
        if(item.getItemType() == 1) {
            // 跳转到笔顺页面
            Intent intent = new Intent();
            intent.putExtra("learn_trace", (LearnTrace) fragment.getArguments().getSerializable("learn_trace"));
            // Only the first char of the item's string form is sent, under the key char code, so
            // the data's toString must not be empty.
            intent.putExtra("char code", item.getData().toString().charAt(0));
            intent.setClass(fragment.getActivity(), StrokeActivity.class);
            fragment.putCharList(position, intent);
            fragment.startActivity(intent);
        }
    }
}
