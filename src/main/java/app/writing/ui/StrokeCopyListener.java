/*
 * Plays a pinyin reading when one is tapped: stops stroke playback, converts the tapped pinyin
 * with PinyinUtil.toNumericTone, and plays the cached audio keyed by that result.
 */
package app.writing.ui;

import app.adapter.BaseListAdapter;
import app.net.AppUtils;
import app.net.PinyinUtil;
import com.calnoto.writing.activity.StrokeActivity;

import java.util.List;

public class StrokeCopyListener implements BaseListAdapter.OnItemClickListener {
    public final StrokeActivity activity;
    /**
     * Expected to hold Strings, as each entry is cast to String on tap.
     */
    public final List items;

    public StrokeCopyListener(StrokeActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        activity.playing = false;
        String py = (String) items.get(position);
        String newPinyin = PinyinUtil.toNumericTone(py);
        AppUtils.playCachedAudio(activity.getApplicationContext(), newPinyin);
    }
}
