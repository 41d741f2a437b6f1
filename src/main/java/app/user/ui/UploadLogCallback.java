package app.user.ui;

import android.util.Log;

import com.calnoto.writing.activity.user.PersonCenterActivity;

public class UploadLogCallback extends com.lzy.okgo.callback.StringCallback {
    public final PersonCenterActivity activity;

    public UploadLogCallback(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
        // Logs only a successful reply, under the activity's tag; failures get the parent
        // handling.
        Log.i(PersonCenterActivity.getTag(), response.body());
    }

}
