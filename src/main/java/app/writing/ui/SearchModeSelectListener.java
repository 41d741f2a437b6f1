/*
 * Switches the search screen's input panel to match the chosen search mode and logs the choice.
 * Spinner positions 1, 2 and 3 set up pinyin, component or stroke input, and 0 or any other
 * position shows direct input.
 */
package app.writing.ui;

import android.view.View;
import android.widget.AdapterView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.calnoto.writing.activity.SearchActivity;

import java.util.HashMap;

public class SearchModeSelectListener implements AdapterView.OnItemSelectedListener {
    public final SearchActivity activity;

    public SearchModeSelectListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, View view, final int position, long id) {
        // Mapping of position to switcher child: 0→0, 1→3, 2→1, 3→2.
        switch (position) {
            case 1: // 根据拼音查找
                activity.setupPinyinInput();
                activity.switcher.setDisplayedChild(3);
                break;

            case 2: // 根据偏旁和笔画查找
                // The soft keyboard is hidden for the spinner-based modes; pinyin mode leaves it
                // alone.
                KeyboardUtils.hideSoftInput(activity);
                activity.setupPartSpinners();
                activity.switcher.setDisplayedChild(1);
                break;

            case 3: // 根据笔画查找
                KeyboardUtils.hideSoftInput(activity);
                activity.setupTotalStroke();
                activity.switcher.setDisplayedChild(2);
                break;

            case 0: // 直接键入一个或多个字查找
            default:
                activity.switcher.setDisplayedChild(0);
                break;
        }
        HashMap<String, String> map = new HashMap<>();
        // searchModes needs an entry for every position the spinner can report, or this lookup
        // throws.
        map.put("mode", SearchActivity.searchModes[position]);
        BaseActivity.logEvent(activity, "wc_search", map);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
