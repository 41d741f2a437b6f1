/*
 * Handles picks from the DemoActivity action menu by logging the item id; no item is acted on.
 */
package app.writing.ui;

import android.view.MenuItem;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;

public class MainMenuItemHandler extends BaseActivity.ActionMenu {
    public final MainMenuClickListener owner;

    public MainMenuItemHandler(MainMenuClickListener mainMenuClickListener, View view, int menuRes) {
        // The activity is the enclosing instance required by the inner ActionMenu class's
        // constructor.
        mainMenuClickListener.activity.super(view, menuRes);

        owner = mainMenuClickListener;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        LogUtils.d(item.getItemId());
        // Returns false for every item.
        return false;
    }
}
