/*
 * Click handler that empties the login screen's password field by setting it to an empty string,
 * which counts as a text change for that field.
 */
package app.user.ui;

import android.view.View;

import com.calnoto.writing.activity.user.LoginActivity;

public class ClearPasswordListener implements View.OnClickListener {
    public final LoginActivity activity;

    public ClearPasswordListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.passwordInput.setText("");
    }
}
