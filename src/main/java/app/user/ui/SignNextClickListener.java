/*
 * Moves the sign screen's shared calendar forward one month, reloads that month's signs and hides
 * the next button once the current month is reached, so months after it cannot be browsed.
 */
package app.user.ui;

import android.view.View;

import com.calnoto.writing.activity.user.SignActivity;

import java.util.Calendar;

public class SignNextClickListener implements View.OnClickListener{

    public final SignActivity activity;

    public SignNextClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.calendar.add(Calendar.MONTH, 1);
        activity.loadMonthSigns();
        if (activity.isCurrentMonth()) {
            activity.nextMonthButton.setVisibility(View.GONE);
        }
    }
}
