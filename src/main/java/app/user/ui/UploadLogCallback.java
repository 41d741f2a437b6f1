package app.user.ui;

import android.util.Log;

import com.calnoto.writing.activity.user.PersonCenterActivity;

public class UploadLogCallback extends c.i.a.c.e_2 {
    public final PersonCenterActivity activity;

    public UploadLogCallback(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(c.i.a.j.g_2<String> response) {
        // Logs only a successful reply, under the activity's tag; failures get the parent
        // handling.
        Log.i(PersonCenterActivity.getTag(), response.a());
    }

}
