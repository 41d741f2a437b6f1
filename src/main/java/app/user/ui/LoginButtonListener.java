/*
 * Click handler for the login button that hands the click straight to the activity's attemptLogin.
 */
package app.user.ui;

import android.view.View;

import com.calnoto.writing.activity.user.LoginActivity;

public class LoginButtonListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginButtonListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.attemptLogin();
    }
}
