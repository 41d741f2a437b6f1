/*
 * Switches the sign screen between its calendar and list views by flipping monthLoaded and
 * replacing one fragment with the other, using fade animations.
 */
package app.user.ui;

import android.view.View;

import com.blankj.utilcode.util.FragmentUtils;
import com.calnoto.writing.R;
import com.calnoto.writing.activity.user.SignActivity;

public class SignToggleClickListener implements View.OnClickListener {

    public final SignActivity activity;

    public SignToggleClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        // monthLoaded is the toggle flag here: true means the list fragment is showing.
        activity.monthLoaded = !activity.monthLoaded;
        if (activity.monthLoaded) {
            // The label names the view the next tap switches to, so the calendar label shows while
            // the list is up.
            activity.switchButton.setText(R.string.fa_calender);
            // FragmentUtils.replace takes the fragment to remove first and the one to show second.
            FragmentUtils.replace(activity.calendarFragment,
                    activity.signListFragment,
                    R.anim.welcome_fade_in, R.anim.welcome_fade_out);
        } else {
            activity.switchButton.setText(R.string.fa_chart);
            FragmentUtils.replace(activity.signListFragment,
                    activity.calendarFragment,
                    R.anim.welcome_fade_in, R.anim.welcome_fade_out);
        }
    }
}
