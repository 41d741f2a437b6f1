/*
 * Fills the part spinner when a stroke-count entry is picked: the picked entry of partNumList,
 * stripped of the prefix, is the key into partNumDict, and each char of the string found becomes
 * one spinner item.
 */
package app.writing.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.calnoto.writing.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CharacterSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final SearchActivity activity;
    /**
     * Text removed from the partNumList entry to form the dictionary key.
     */
    public final String prefix;

    public CharacterSpinnerListener(SearchActivity activity, String prefix) {
        this.activity = activity;
        this.prefix = prefix;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            // For example, with prefix "P" and entry "P3", the key is "3"; every occurrence of the
            // prefix is removed, not only a leading one.
            String desc = ((String) activity.partNumList.get(position)).replace(prefix, "");
            String chars = activity.partNumDict.getString(desc);

            List<String> charList = new ArrayList<>();
            // Splits per UTF-16 char: a string of three chars gives three spinner items.
            for (int i = 0; i < chars.length(); i++) {
                charList.add(chars.substring(i, i + 1));
            }
            ArrayAdapter<String> charListAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, charList);
            charListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Replacing the adapter swaps in the new list.
            activity.partSpinner.setAdapter(charListAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
