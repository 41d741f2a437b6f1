/*
 * Handles the avatar menu on the person-center screen: picking an image from the gallery or taking
 * a photo, both cropped, through the activity's takePhoto helper, with the activity's photoUri as
 * the target and crop options built fresh for each choice.
 */
package app.user.ui;

import android.view.MenuItem;
import android.view.View;

import app.writing.ui.BaseActivity;

import com.calnoto.writing.R;
import com.calnoto.writing.activity.user.PersonCenterActivity;

public class AvatarMenuCallback extends BaseActivity.ActionMenu {
    public final PersonCenterActivity activity;

    public AvatarMenuCallback(PersonCenterActivity activity, View v, int menuRes) {
        // Qualified superclass constructor call: ActionMenu is an inner class of BaseActivity, so
        // the activity is passed as its enclosing instance.
        activity.super(v, menuRes);
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.btSelectPhoto:
                activity.takePhoto.onPickFromGalleryWithCrop(activity.photoUri, activity.buildCropOptions());
                break;
            case R.id.btTakePhoto:
                activity.takePhoto.onPickFromCaptureWithCrop(activity.photoUri, activity.buildCropOptions());
                break;
        }
        // Returns true for every item, including ids not matched above, marking the selection as
        // handled.
        return true;
    }
}
