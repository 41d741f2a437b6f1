/*
 * Click handler that shows the sign-in rules in a dialog built through the sign activity's support
 * fragment manager; each tap builds and shows a new dialog.
 */
package app.user.ui;

import android.text.Html;
import android.view.View;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.calnoto.writing.R;
import com.calnoto.writing.activity.user.SignActivity;

public class SignRuleClickListener implements View.OnClickListener {

    public final SignActivity activity;

    public SignRuleClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        SimpleDialogFragment.createBuilder(activity, activity.getSupportFragmentManager())
                .setTitle(activity.getString(R.string.sign_button_title))
                .setMessage(Html.fromHtml(activity.getString(R.string.sign_readme)))
                .setPositiveButtonText(android.R.string.ok)
                .show();
    }
}
