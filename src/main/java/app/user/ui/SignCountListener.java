/*
 * Count callback that stores the loaded sign-in day count on the person-center activity and
 * redraws the sign and medal summary from it.
 */
package app.user.ui;

import com.calnoto.writing.activity.user.PersonCenterActivity;

public class SignCountListener extends PersonCenterActivity.CountCallback {

    public final PersonCenterActivity activity;

    public SignCountListener(PersonCenterActivity activity) {
        // Its superclass is an inner class, so the enclosing PersonCenterActivity must be supplied
        // this way.
        activity.super();
        this.activity = activity;
    }

    @Override public void onCountLoaded(int count) {
        activity.signDays = count;
        activity.showSignAndMedal();
    }
}
