/*
 * Opens the registration screen from the login screen for a result. The result comes back to the
 * login activity's onActivityResult with this listener's request code.
 */
package app.user.ui;

import android.content.Intent;
import android.view.View;

import com.calnoto.writing.activity.user.LoginActivity;
import com.calnoto.writing.activity.user.RegisterActivity;

public class OpenRegisterClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public OpenRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        // Request code 100 marks this launch when its result comes back. PersonInfoCallback also
        // uses 100 for the login screen.
        activity.startActivityForResult(intent, 100);
    }
}
