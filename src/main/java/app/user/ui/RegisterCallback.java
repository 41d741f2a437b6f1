/*
 * Handles the server reply to a registration request. A zero status sends the new account and
 * password back to the screen that opened the register form and closes it. Any other status keeps
 * the form open and shows the server's message.
 */
package app.user.ui;

import android.app.Activity;
import android.content.Intent;

import com.ab.util.AbToastUtil;
import com.lzy.okgo.model.Response;
import com.calnoto.writing.activity.user.RegisterActivity;
import com.calnoto.writing.model.User;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;

public class RegisterCallback extends JsonCallback<BaseResponse<Void>> {

    public final RegisterActivity activity;
    public final User user;

    public RegisterCallback(RegisterActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override public void onSuccess(Response<BaseResponse<Void>> response) {
        // Only status 0 counts as success; for any other value the parsed body still supplies the
        // message for the toast.
        if (response.body().getStatus() == 0) {
            Intent intent = new Intent();
            // 把返回数据存入Intent
            intent.putExtra("intent_param_user_name", user.getAccount());
            // These extra keys must match the strings the receiving screen reads, exactly as
            // written.
            intent.putExtra("intent_param_passowrd", user.getPassword());
            // 设置返回数据
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            AbToastUtil.showToast(activity, response.body().getMessage());
        }
    }

    @Override public void onError(Response<BaseResponse<Void>> response) {
        super.onError(response);
        // super.onError runs first; the toast then shows the failed response's own exception
        // message.
        AbToastUtil.showToast(activity, response.getException().getMessage());
    }
}
