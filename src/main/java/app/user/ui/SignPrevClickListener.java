/*
 * Moves the shared calendar back one month, reloads its signs and shows the next button again
 * whenever the month shown is not the current one; it pairs with SignNextClickListener.
 */
package app.user.ui;

import android.view.View;

import com.calnoto.writing.activity.user.SignActivity;

import java.util.Calendar;

public class SignPrevClickListener implements View.OnClickListener {

    public final SignActivity activity;

    public SignPrevClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.calendar.add(Calendar.MONTH, -1);
        activity.loadMonthSigns();
        if (!activity.isCurrentMonth()) {
            activity.nextMonthButton.setVisibility(View.VISIBLE);
        }
    }
}
