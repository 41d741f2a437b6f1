/*
 * On click, opens the action menu anchored to the clicked view by building a MainMenuItemHandler
 * with the activity_stroke_main menu.
 */
package app.writing.ui;

import android.view.View;

import com.calnoto.writing.R;
import com.calnoto.writing.activity.DemoActivity;

public class MainMenuClickListener implements View.OnClickListener {
    public final DemoActivity activity;

    public MainMenuClickListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // 打开Action悬浮菜单
        final MainMenuItemHandler menu = new MainMenuItemHandler(this, v,
                R.menu.activity_stroke_main);
    }
}
