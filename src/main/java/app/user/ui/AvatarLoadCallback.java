/*
 * OkGo bitmap callback that shows a downloaded avatar image on the person-center screen.
 */
package app.user.ui;

import android.graphics.Bitmap;

import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.calnoto.writing.activity.user.PersonCenterActivity;

public class AvatarLoadCallback extends BitmapCallback {

    public final PersonCenterActivity activity;

    public AvatarLoadCallback(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override public void onSuccess(Response<Bitmap> response) {
        // The response body is the decoded bitmap and goes straight into the avatar view; there is
        // no error override, so failures get BitmapCallback's default handling.
        activity.avatarView.setImageBitmap(response.body());
    }
}
