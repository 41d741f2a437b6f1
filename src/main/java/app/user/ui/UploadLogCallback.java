/*
 * Callback for a request answered with plain text: it logs the response body at info level under
 * PersonCenterActivity's tag, and errors go to StringCallback's default handling since onError is
 * not overridden.
 */
package app.user.ui;

import android.util.Log;

import com.calnoto.writing.activity.user.PersonCenterActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class UploadLogCallback extends StringCallback {
    public final PersonCenterActivity activity;

    public UploadLogCallback(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.i(PersonCenterActivity.getTag(), response.body());
    }

}
