/*
 * On click, builds an AboutMenuHandler for the clicked view and the activity_stroke_main menu, so
 * the handler's menu is anchored to that view.
 */
package app.writing.ui;

import android.view.View;

import com.calnoto.writing.R;
import com.calnoto.writing.activity.AboutActivity;

public class AboutMenuClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutMenuClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Building the handler is the whole effect; no reference to it is kept here.
        new AboutMenuHandler(this, v, R.menu.activity_stroke_main);
    }
}
