/*
 * Network callback for the password-recovery request: an error shows the failure's exception
 * message as a toast, and success shows the server's message and closes the recovery screen.
 */
package app.user.ui;

import com.ab.util.AbToastUtil;
import com.calnoto.writing.activity.user.FindPwdActivity;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;
import com.lzy.okgo.model.Response;

public class FindPwdCallback extends JsonCallback<BaseResponse<Void>> {
    public final FindPwdActivity activity;

    public FindPwdCallback(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Response<BaseResponse<Void>> response) {
        super.onError(response);
        AbToastUtil.showToast(activity, response.getException().getMessage());
    }

    @Override
    public void onSuccess(Response<BaseResponse<Void>> response) {
        AbToastUtil.showToast(activity, response.body().getMessage());
        // The screen closes only on success; after an error it stays open so the user can try
        // again.
        activity.finish();
    }
}
