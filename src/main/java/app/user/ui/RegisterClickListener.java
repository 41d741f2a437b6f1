/*
 * Reads the registration form, builds a User from it and hands that user to the register
 * activity's doRegister.
 */
package app.user.ui;

import android.view.View;

import app.net.TextViewUtil;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.blankj.utilcode.util.RegexUtils;
import com.calnoto.writing.R;
import com.calnoto.writing.activity.user.RegisterActivity;
import com.calnoto.writing.model.User;

/**
 * Checks the form top to bottom and stops at the first failure with a toast; only a fully valid
 * form reaches doRegister.
 */
public class RegisterClickListener implements View.OnClickListener {

    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        //首先得到用户名密码
        if (TextViewUtil.isEmptyTextView(activity.accountInput) || !RegexUtils.isMatch("^[\\w\\u4e00-\\u9fa5]{2,10}(?<!_)$", activity.accountInput.getText().toString())) {
            AbToastUtil.showToast(activity, activity.getString(R.string.error_name));
            // Focus goes back to the failing field so the user can retype at once.
            activity.accountInput.setFocusable(true);
            activity.accountInput.requestFocus();
            return;
        }
        String account = activity.accountInput.getText().toString();
        // Only emptiness is checked here; no length or strength rule applies to the password.
        if (TextViewUtil.isEmptyTextView(activity.passwordInput) || TextViewUtil.isEmptyTextView(activity.confirmPasswordInput)) {
            AbToastUtil.showToast(activity, activity.getString(R.string.error_pwd));
            return;
        }
        String pass = activity.passwordInput.getText().toString();
        String confirm = activity.confirmPasswordInput.getText().toString();
        // This is an exact string comparison, so a trailing space in only one box counts as a
        // mismatch.
        if (!pass.equals(confirm)) {
            AbToastUtil.showToast(activity, activity.getString(R.string.error_pwd_match));
            activity.confirmPasswordInput.setFocusable(true);
            activity.confirmPasswordInput.requestFocus();
            return;
        }

        User user = new User();
        user.setAccount(account);
        // pass and confirm are equal at this point, so either value would do.
        user.setPassword(confirm);

        // Email is optional, but once typed it must pass AbStrUtil.isEmail or the form stops here.
        if (!TextViewUtil.isEmptyTextView(activity.emailInput)) {
            String email = activity.emailInput.getText().toString();
            if (!AbStrUtil.isEmail(email)) {
                AbToastUtil.showToast(activity, activity.getString(R.string.error_email_expr));
                activity.emailInput.setFocusable(true);
                activity.emailInput.requestFocus();
                return;
            } else {
                user.setEmail(email);
            }
        }

        // Gender is stored as the spinner's item position, so the order of the spinner's entries
        // fixes the codes.
        user.setGender(activity.genderSpinner.getSelectedItemPosition());

        if (!TextViewUtil.isEmptyTextView(activity.phoneInput)) {
            user.setPhone(activity.phoneInput.getText().toString());
        }

        if (!TextViewUtil.isEmptyTextView(activity.ageInput)) {
            String ageStr = activity.ageInput.getText().toString();
            try {
                int age = Integer.parseInt(ageStr);
                // Only ages 1 to 99 are kept. "0", "120" or "abc" leave age unset with no toast; a
                // parse failure is only printed.
                if (age > 0 && age < 100) {
                    user.setAge(String.valueOf(age));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextViewUtil.isEmptyTextView(activity.countryInput)) {
            user.setCountry(activity.countryInput.getText().toString());
        }

        if (!TextViewUtil.isEmptyTextView(activity.cityInput)) {
            user.setCity(activity.cityInput.getText().toString());
        }

        // The agreement box is checked last, so errors in the fields above are reported before a
        // missing agreement.
        if(!activity.agreeCheckBox.isChecked()) {
            AbToastUtil.showToast(activity, R.string.error_agreement);
            return;
        }

        activity.doRegister(user);
    }
}
