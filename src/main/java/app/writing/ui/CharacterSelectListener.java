/*
 * Runs a search when a component is picked in the part spinner: the first character of the picked
 * item is the key into the activity's partDict, and the string found there is passed to
 * activity.search, after which the result list is refreshed.
 */
package app.writing.ui;

import android.view.View;
import android.widget.AdapterView;

import com.calnoto.writing.activity.SearchActivity;

import org.json.JSONException;

/**
 * 根据选择的偏旁查找
 */
public class CharacterSelectListener implements AdapterView.OnItemSelectedListener {
    public final SearchActivity activity;

    public CharacterSelectListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the first char of the item's text is used, so the item text must not be empty or
        // charAt(0) throws.
        char selCharacter = parent.getItemAtPosition(position).toString().charAt(0);
        try {
            // A key missing from partDict throws JSONException, caught below, so nothing is
            // searched.
            String result = activity.partDict.getString(String.valueOf(selCharacter));
            // An empty result skips the search, leaving the previous results shown.
            if (result != null && result.length() > 0) {
                activity.search(result);
                // The results adapter may not exist yet; the refresh is skipped then.
                if (activity.resultAdapter != null)
                    activity.resultAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
