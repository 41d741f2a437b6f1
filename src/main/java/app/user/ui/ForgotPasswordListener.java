/*
 * Click handler on the login screen that opens the password-recovery screen with an explicit
 * intent; the login screen is not finished, so it stays in the back stack.
 */
package app.user.ui;

import android.content.Intent;
import android.view.View;

import com.calnoto.writing.activity.user.FindPwdActivity;
import com.calnoto.writing.activity.user.LoginActivity;

public class ForgotPasswordListener implements View.OnClickListener {
    public final LoginActivity activity;

    public ForgotPasswordListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FindPwdActivity.class);
        activity.startActivity(intent);
    }
}
