/*
 * Click handler that empties the login screen's user-name field by setting it to an empty string,
 * which counts as a text change for that field.
 */
package app.user.ui;

import android.view.View;

import com.calnoto.writing.activity.user.LoginActivity;

public class ClearAccountListener implements View.OnClickListener {
    public final LoginActivity activity;

    public ClearAccountListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.userNameInput.setText("");
    }
}
