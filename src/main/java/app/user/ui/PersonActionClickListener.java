/*
 * Click handler on the profile-editing screen that hands the click straight to the activity's
 * saveUserInfo, without looking at the clicked view.
 */
package app.user.ui;

import android.view.View;

import com.calnoto.writing.activity.user.PersonActivity;

public class PersonActionClickListener implements View.OnClickListener {

    public final PersonActivity activity;

    public PersonActionClickListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveUserInfo();
    }
}
