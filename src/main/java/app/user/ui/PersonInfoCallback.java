/*
 * Loads the signed-in user's profile into the profile screen. On failure the session is treated as
 * invalid: the stored token is cleared, a toast asks the user to log in again, and the login
 * screen is started for a result. On success the returned UserWithScore becomes the activity's
 * currentUser, its fields fill the screen's views, the password and info buttons are enabled, and
 * a hint shows how many points remain before the next level.
 */
package app.user.ui;

import android.content.Intent;

import app.constants.AppConstants;
import com.ab.util.AbToastUtil;
import com.calnoto.writing.activity.user.LoginActivity;
import com.calnoto.writing.activity.user.PersonActivity;
import com.calnoto.writing.common.MyApplication;
import com.calnoto.writing.model.UserWithScore;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;
import com.lzy.okgo.model.Response;

import java.text.MessageFormat;

public class PersonInfoCallback extends JsonCallback<BaseResponse<UserWithScore>> {
    public final PersonActivity activity;

    public PersonInfoCallback(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Response<BaseResponse<UserWithScore>> response) {
        super.onError(response);
        // The token is cleared before the login screen opens, so the app holds no token until a
        // new login saves one.
        MyApplication.clearToken(activity.getApplicationContext());
        AbToastUtil.showToast(this.activity, "抱歉，出错了，请重新登录");
        Intent loginIntent = new Intent(activity, LoginActivity.class);
        // The login request code is also the one OpenRegisterClickListener uses.
        activity.startActivityForResult(loginIntent, AppConstants.REQ_CODE_LOGIN);
    }

    @Override
    public void onSuccess(Response<BaseResponse<UserWithScore>> response) {
        BaseResponse<UserWithScore> userWithScoreBaseResponse = response.body();
        UserWithScore result = userWithScoreBaseResponse.getResult();
        this.activity. currentUser = result;
        this.activity.levelView.setText(result.getLevel());
        this.activity.accountView.setText(result.getAccount());
        this.activity.ageInput.setText(result.getAge());
        this.activity.emailInput.setText(result.getEmail());
        this.activity.phoneInput.setText(result.getPhone());
        this.activity.countryInput.setText(result.getCountry());
        this.activity.cityInput.setText(result.getCity());
        // The two buttons are enabled here, once the profile data has arrived.
        this.activity.changePasswordButton.setEnabled(true);
        this.activity.changeInfoButton.setEnabled(true);
        // levelHint is a MessageFormat pattern whose {0} receives the remaining points: with a
        // next-level score of 1000 and a history score of 640, {0} becomes 360. MessageFormat
        // groups large numbers by locale, so 1200 can appear as 1,200.
        String hint = MessageFormat.format(activity.levelHint, result.getNextLevelScore() - result.getHistoryScore().getScore());
        this.activity.nextScoreHintView.setText(hint);
    }
}
