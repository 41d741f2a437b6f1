/*
 * Reports the outcome of a password change started by PasswordChangeClickListener, toasting on
 * that listener's activity: the exception message on error, or a fixed confirmation on success. No
 * field or screen is changed here.
 */
package app.user.ui;

import com.ab.util.AbToastUtil;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;
import com.lzy.okgo.model.Response;

public class PasswordUpdateCallback extends JsonCallback<BaseResponse<Void>> {
    public final PasswordChangeClickListener owner;

    public PasswordUpdateCallback(PasswordChangeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Response<BaseResponse<Void>> response) {
        super.onError(response);
        AbToastUtil.showToast(owner.activity, response.getException().getMessage());
    }

    @Override
    public void onSuccess(Response<BaseResponse<Void>> response) {
        AbToastUtil.showToast(owner.activity, "您的密码已更新");
    }
}
