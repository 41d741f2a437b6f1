/*
 * Item click listener attached to the score list; onItemClick has an empty body, so tapping a
 * score row does nothing.
 */
package app.learning;

import android.view.View;
import android.widget.AdapterView;

/**
 * 分数列表对象点击事件
 */
public class ScoreItemClickListener implements AdapterView.OnItemClickListener {
    private final ScoreFragment fragment;

    public ScoreItemClickListener(ScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }
}
