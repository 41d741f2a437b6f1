/*
 * Ends the login screen as a guest: returns RESULT_OK with the extra isGuest set to true, the same
 * result code LoginCallback uses after a real login with isGuest false.
 */
package app.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calnoto.writing.activity.user.LoginActivity;

public class GuestLoginListener implements View.OnClickListener {
    public final LoginActivity activity;

    public GuestLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("isGuest", true));
        activity.finish();
    }
}
