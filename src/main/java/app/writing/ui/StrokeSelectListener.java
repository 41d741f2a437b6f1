/*
 * Shows the tapped character on the stroke screen and updates its favorite state.
 */
package app.writing.ui;

import app.adapter.BaseListAdapter;
import com.calnoto.writing.activity.StrokeActivity;

public class StrokeSelectListener implements BaseListAdapter.OnItemClickListener {
    public final StrokeActivity activity;

    public StrokeSelectListener(StrokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // charIndex is set before showing, so the stored index matches the drawn char; position
        // must be within charList.
        activity.charIndex = position;
        activity.showChar(activity.charList.charAt(position));
        activity.refreshFavorState();
    }
}
