/*
 * Network callback for the login request. On error it shows the exception's message as a toast and
 * leaves the screen open; on success it finishes the login screen with RESULT_OK and isGuest
 * false, so the caller can tell a real login from GuestLoginListener's guest result.
 */
package app.user.ui;

import android.app.Activity;
import android.content.Intent;

import com.ab.util.AbToastUtil;
import com.calnoto.writing.activity.user.LoginActivity;
import com.calnoto.writing.common.MyApplication;
import com.calnoto.writing.model.LoginData;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;
import com.lzy.okgo.model.Response;

public class LoginCallback extends JsonCallback<BaseResponse<LoginData>> {
    public final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Response<BaseResponse<LoginData>> response) {
        super.onError(response);
        AbToastUtil.showToast(activity, response.getException().getMessage());
    }

    @Override
    public void onSuccess(Response<BaseResponse<LoginData>> response) {
        // The returned token is stored with MyApplication.saveToken before the screen closes.
        MyApplication.saveToken(activity.getApplicationContext(), response.body().getResult().getToken());
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("isGuest", false));
        activity.finish();
    }
}
