/*
 * Shows or hides the clear-name button as the user types in the login name field, reading the
 * field itself instead of the callback arguments. Non-blank text shows the button and schedules a
 * HideHintRunnable to hide it again after five seconds; blank text hides it at once.
 */
package app.user.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.calnoto.writing.activity.user.LoginActivity;

public class AccountTextWatcher implements TextWatcher {
    public final LoginActivity activity;

    public AccountTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimmed, so a name made only of spaces counts as empty and hides the button.
        String name = activity.userNameInput.getText().toString().trim();
        if (name.length() > 0) {
            activity.clearNameButton.setVisibility(View.VISIBLE);
            activity.clearNameButton.postDelayed(new HideHintRunnable(this), 5000);
        } else {
            activity.clearNameButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
