/*
 * Closes the profile screen after a save, but only when the response status is 0; any other status
 * leaves the screen open without a message, and errors go to the base JsonCallback handling.
 */
package app.user.ui;

import com.ab.util.AbToastUtil;
import com.calnoto.writing.activity.user.PersonActivity;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;
import com.lzy.okgo.model.Response;

public class ProfileUpdateCallback extends JsonCallback<BaseResponse<Void>> {
    public final PersonActivity activity;

    public ProfileUpdateCallback(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<BaseResponse<Void>> response) {
        BaseResponse<Void> voidBaseResponse = response.body();
        if (voidBaseResponse.getStatus() == 0) {
            AbToastUtil.showToast(activity, "您的资料已更新");
            activity.finish();
        }
    }
}
