/*
 * Back handler for the profile screen: closes it with finish and sets no result for the screen
 * that opened it.
 */
package app.user.ui;

import android.view.View;

import com.calnoto.writing.activity.user.PersonActivity;

public class PersonBackListener implements View.OnClickListener {
    public final PersonActivity activity;

    public PersonBackListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
