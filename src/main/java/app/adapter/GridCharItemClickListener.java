/*
 * Handles a tap on one character cell in a history row's grid. It reads the row's whole text from
 * the GridView tag set by HistoryAdapter and records it as the LearnTrace content. It then starts
 * StrokeActivity for a result with the tapped character, the full text and that character's index.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calnoto.writing.activity.StrokeActivity;
import com.calnoto.writing.model.LearnTrace;

/**
 * grid char item click 点击条目
 * 跳转到 StrokeActivity
 *
 * */
public class GridCharItemClickListener implements AdapterView.OnItemClickListener {

    public final HistoryAdapter adapterParent;

    public final CharGridAdapter gridAdapter;

    public GridCharItemClickListener(HistoryAdapter adapter, CharGridAdapter gridAdapter) {
        this.adapterParent = adapter;
        this.gridAdapter = gridAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String item = (String) parent.getTag();

        LearnTrace trace = adapterParent.getTrace();
        trace.setContent(item);

        // In CharGridAdapter the item id equals the position, so this is the tapped character.
        char c = (Character) gridAdapter.getItem((int) id);
        //跳转到查看笔顺等操作
        Intent intent = new Intent();
        intent.putExtra("learn_trace", trace);
        intent.putExtra("char code", c);
        intent.setClass(adapterParent.getActivityContext(), StrokeActivity.class);
        intent.putExtra("char list", item);

        //历史记录列表中，显示 某个子项的位置
        //每个字的位置
        int charIndex = item.indexOf(c);
        intent.putExtra("char index", charIndex);
        //start activity   request code  100
        ((Activity) adapterParent.getHostContext()).startActivityForResult(intent, 100);
    }
}
