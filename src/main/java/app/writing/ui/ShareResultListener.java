/*
 * Reports the outcome of a share to the user with long toasts: success, failure with the error
 * message appended, and cancel; the start of a share shows nothing.
 */
package app.writing.ui;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.calnoto.writing.activity.DemoActivity;

public class ShareResultListener implements UMShareListener {
    public final DemoActivity activity;

    public ShareResultListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Toast.makeText(activity, "成功了", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The exception's message is appended to the failure text, so a null message appears as
        // "null".
        Toast.makeText(activity, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity, "取消了", Toast.LENGTH_LONG).show();

    }
}
