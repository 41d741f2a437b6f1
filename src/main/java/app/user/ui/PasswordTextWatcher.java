/*
 * Watches the login password field: it shows the clear-password button while the trimmed text is
 * non-empty, and when that text fails AbStrUtil's letters-and-digits test it cuts the last
 * character, writes the shorter text back, moves the cursor to its end and shows an error toast. A
 * HidePasswordWarningRunnable hides the button five seconds later.
 */
package app.user.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.calnoto.writing.R;
import com.calnoto.writing.activity.user.LoginActivity;

public class PasswordTextWatcher implements TextWatcher {
    public final LoginActivity activity;

    public PasswordTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String password = activity.passwordInput.getText().toString().trim();
        int passwordLength = password.length();
        if (passwordLength > 0) {
            activity.clearPwdButton.setVisibility(View.VISIBLE);
            if (!AbStrUtil.isNumberLetter(password)) {
                // For example ab1! becomes ab1; the text written back is the trimmed one, so
                // surrounding spaces go as well.
                password = password.substring(0, passwordLength - 1);
                activity.passwordInput.setText(password);
                passwordLength = activity.passwordInput.getText().toString().trim().length();
                // Length is read again from the field after setText so the cursor lands at the
                // real end of the new text.
                activity.passwordInput.setSelection(passwordLength);
                AbToastUtil.showToast(activity, R.string.error_pwd_expr);
            }
            activity.clearPwdButton.postDelayed(new HidePasswordWarningRunnable(this), 5000);
        } else {
            activity.clearPwdButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
