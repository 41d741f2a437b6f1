/*
 * Clickable span on the person-center screen that opens the sign screen and sends it the current
 * sign-day count.
 */
package app.user.ui;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.calnoto.writing.activity.user.PersonCenterActivity;
import com.calnoto.writing.activity.user.SignActivity;

public class SignSpan extends ClickableSpan {

    public final PersonCenterActivity activity;

    public SignSpan(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        Intent intent = new Intent(this.activity, SignActivity.class)
                .putExtra("signCount", activity.signDays);
        this.activity.startActivity(intent);
    }
}
