/*
 * Confirm handler for the change-password fields: it rejects empty fields, then mismatched
 * entries, each with a toast, and only when both checks pass sends the new password through the
 * activity's userApi with a PasswordUpdateCallback that reports back through this listener's
 * activity.
 */
package app.user.ui;

import android.view.View;
import android.widget.EditText;

import app.net.TextViewUtil;

import com.ab.util.AbToastUtil;
import com.calnoto.writing.R;
import com.calnoto.writing.activity.user.PersonCenterActivity;

public class PasswordChangeClickListener implements View.OnClickListener {
    public final PersonCenterActivity activity;
    public final EditText newPasswordField;
    public final EditText confirmPasswordField;

    public PasswordChangeClickListener(PersonCenterActivity activity, EditText newPasswordField, EditText confirmPasswordField) {
        this.activity = activity;
        this.newPasswordField = newPasswordField;
        this.confirmPasswordField = confirmPasswordField;
    }

    @Override
    public void onClick(View v) {
        if (TextViewUtil.isEmptyTextView(newPasswordField) || TextViewUtil.isEmptyTextView(confirmPasswordField)) {
            AbToastUtil.showToast(activity, activity.getString(R.string.error_pwd));
            return;
        }
        // The two entries are compared untrimmed, so a trailing space in only one of them counts
        // as a mismatch.
        String newPwd = newPasswordField.getText().toString();
        String confirmPwd = confirmPasswordField.getText().toString();
        if (!newPwd.equals(confirmPwd)) {
            AbToastUtil.showToast(activity, activity.getString(R.string.error_pwd_match));
            // Made focusable first because requestFocus does nothing on a view that cannot take
            // focus.
            confirmPasswordField.setFocusable(true);
            confirmPasswordField.requestFocus();
            return;
        }
        activity.userApi.changePassword(newPwd, new PasswordUpdateCallback(this));

    }
}
