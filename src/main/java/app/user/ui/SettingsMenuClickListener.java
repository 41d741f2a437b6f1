/*
 * Click handler on the person-center screen that builds a SettingsMenuCallback anchored to the
 * clicked view with the menu_person_setting menu resource, passing itself so the menu can reach
 * the activity.
 */
package app.user.ui;

import android.view.View;

import com.calnoto.writing.R;
import com.calnoto.writing.activity.user.PersonCenterActivity;

public class SettingsMenuClickListener implements View.OnClickListener {
    public final PersonCenterActivity activity;

    public SettingsMenuClickListener(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsMenuCallback menu = new SettingsMenuCallback(this, v, R.menu.menu_person_setting);
    }
}
