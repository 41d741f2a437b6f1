/*
 * Opens StrokeActivity for a character tapped in one of a unit's grids. The unit's full character
 * list is rebuilt from the GridView's tag and deduplicated, then stored with the unit in the
 * adapter's LearnTrace. The trace, the chosen character, that list and the character's index in it
 * are passed as extras. The result comes back to the parent activity under request code 100.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.net.AppUtils;

import com.calnoto.writing.activity.StrokeActivity;
import com.calnoto.writing.model.JiaoCaiUnit;
import com.calnoto.writing.model.LearnTrace;

/**
 * 生字列表点击监听器
 *
 */
public class UnitItemClickListener implements AdapterView.OnItemClickListener {

    public final JiaoCaiUnit unit;
    public final CharGridAdapter charAdapter;
    public final UnitListAdapter adapter;

    public UnitItemClickListener(UnitListAdapter adapter, JiaoCaiUnit unit, CharGridAdapter charAdapter){
        this.adapter = adapter;
        this.unit = unit;
        this.charAdapter = charAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag holds the easy text followed by the hard text, set by
        // UnitListAdapter.convertChild, so a tap in either grid gets the same list.
        String allContent = (String) parent.getTag();

        LearnTrace trace = adapter.getTrace();
        String content = AppUtils.dedupeChars(allContent);

        trace.setUnit((unit));
        trace.setContent(content);

        // id is used as a position in this grid's adapter, and the item is cast to char, so
        // getItem must return a Character.
        char selChar = (char) charAdapter.getItem((int) id);

        Intent intent = new Intent();
        intent.putExtra("learn_trace", trace);
        intent.putExtra("char code", selChar);
        intent.setClass(adapter.getActivityContext(), StrokeActivity.class);
        intent.putExtra("char list", content);

        // Index in the deduplicated list, for example 1 for the second distinct character, or -1
        // if the character is absent.
        int pos = content.indexOf(selChar);
        intent.putExtra("char index", pos);

        // The cast needs getParentContext to return an Activity, or it throws.
        Activity activity = (Activity) adapter.getParentContext();
        activity.startActivityForResult(intent, 100);
    }
}
