/*
 * Handles the send button. With no login token it shows a dialog whose positive button reports
 * REQUEST_LOGIN to the fragment; otherwise it sends the trimmed input unless it is empty or equals
 * the last text sent.
 */
package app.learning;

import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.widget.EditText;

import app.net.TextViewUtil;
import com.calnoto.writing.R;
import com.calnoto.writing.common.MyApplication;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;

public class FeedbackSendClickListener implements View.OnClickListener {

	public final FeedbackFragment fragment;
	public final EditText input;

	public FeedbackSendClickListener(FeedbackFragment f, EditText input){
		this.fragment = f;
		this.input = input;
	}
	@Override
	public void onClick(View v) {

		if (MyApplication.getToken()==null){
			SimpleDialogFragment.createBuilder(fragment.getActivity(), ((FragmentActivity) fragment.getActivity()).getSupportFragmentManager())
			.setTitle(fragment.getString(R.string.warm_hint))
			.setMessage(Html.fromHtml(fragment.getString(R.string.login_hint)))
			.setPositiveButtonText(android.R.string.ok).setNegativeButtonText(android.R.string.cancel)
			.setRequestCode(FeedbackFragment.REQUEST_LOGIN)
			.show();
		} else if (!TextViewUtil.isEmptyTextView(input)) {
			String feed = input.getText().toString().trim();
			// Comparing with the static lastContent means pressing send twice with the same text
			// sends it once, until a failed submit clears lastContent.
			if (feed != null && feed.length() > 0 && !feed.equals(FeedbackFragment.lastContent)) {
				fragment.sendFeedback(feed);
			}
		}
	}
}
