/*
 * Count callback that writes a loaded count into the person-center course view as decimal text.
 */
package app.user.ui;

import com.calnoto.writing.activity.user.PersonCenterActivity;

public class PersonCenterScoreCallback extends PersonCenterActivity.CountCallback {

    public final PersonCenterActivity activity;

    public PersonCenterScoreCallback(PersonCenterActivity activity) {
        // CountCallback is an inner class of PersonCenterActivity, so a subclass must name its
        // enclosing instance with activity.super().
        activity.super();
        this.activity = activity;
    }

    @Override public void onCountLoaded(int count) {
        activity.courseView.setText(String.valueOf(count));
    }
}
