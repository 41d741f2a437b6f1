/*
 * Shows the result of a sign-in. A positive score is stored on the sign activity and shown in a
 * success dialog with the characters written and the points earned. Any other score shows a hint
 * dialog with sign-in tips instead.
 */
package app.user.ui;

import app.ad.AdManager;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.lzy.okgo.model.Response;
import com.calnoto.writing.R;
import com.calnoto.writing.activity.user.SignActivity;
import com.calnoto.writing.model.Score;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;

public class SignResultCallback extends JsonCallback<BaseResponse<Score>> {

    public final SignActivity activity;

    public SignResultCallback(SignActivity activity) {
        this.activity = activity;
    }

    @Override public void onSuccess(Response<BaseResponse<Score>> response) {
        Score result = response.body().getResult();
        // A score of zero or below takes the hint branch and leaves activity.score unchanged.
        if (result.getScore() > 0) {
            activity.score = result;
            SimpleDialogFragment.SimpleDialogBuilder builder = SimpleDialogFragment.createBuilder(activity, activity.getSupportFragmentManager())
                    .setTitle(activity.getString(R.string.sign_success))
                    .setMessage(String.format(activity.getString(R.string.sign_success_fmt),
                            result.getCharNum(), result.getScore()))
                    .setPositiveButtonText(android.R.string.ok);
            // In dev mode the share button is left off and only OK shows.
            if (!AdManager.getInstance().isDevMode()) {
                builder.setNeutralButtonText(activity.getString(R.string.share));
            }
            builder.show();
        } else {
            SimpleDialogFragment.createBuilder(activity, activity.getSupportFragmentManager())
                    .setTitle(activity.getString(R.string.not_sign_hint))
                    .setMessage(activity.getString(R.string.sign_skill))
                    .setPositiveButtonText(android.R.string.ok)
                    .show();
        }
    }
}
