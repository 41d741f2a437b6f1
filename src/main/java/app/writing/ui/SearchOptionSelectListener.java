/*
 * Runs a search when a stroke-count option is tapped: the option's text from totalNumList is the
 * key into totalNumDict, and a non-empty result is searched and the results refreshed.
 */
package app.writing.ui;

import app.adapter.BaseListAdapter;
import com.calnoto.writing.activity.SearchActivity;

import org.json.JSONException;

public class SearchOptionSelectListener implements BaseListAdapter.OnItemClickListener {
    public final SearchActivity activity;

    public SearchOptionSelectListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        try {
            // A missing key throws JSONException, caught below, so the previous results stay.
            String result = activity.totalNumDict
                    .getString((String) activity.totalNumList.get(position));
            if (result != null && result.length() > 0) {
                activity.search(result);
                // Skipped when the results adapter is not built yet.
                if (activity.resultAdapter != null)
                    activity.resultAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
