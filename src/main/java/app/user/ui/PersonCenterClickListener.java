/*
 * Click handler on the person-center screen that passes every tap to the activity's openLogin and
 * has no logic of its own.
 */
package app.user.ui;

import android.view.View;

import com.calnoto.writing.activity.user.PersonCenterActivity;

public class PersonCenterClickListener implements View.OnClickListener {

    public final PersonCenterActivity activity;

    public PersonCenterClickListener(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.openLogin();
    }
}
