package app.learning;

import com.lzy.okgo.model.Response;
import com.ab.util.AbToastUtil;
import com.calnoto.writing.R;
import com.calnoto.writing.net.JsonCallback;
import com.calnoto.writing.net.SimpleResponse;

public class FeedbackSubmitCallback extends JsonCallback<SimpleResponse> {

	public final FeedbackFragment fragment;


	public FeedbackSubmitCallback(FeedbackFragment f){
		this.fragment = f;
	}

	@Override
	public void onError(Response<SimpleResponse> response) {
		super.onError(response);
		FeedbackFragment.lastContent = null;
		AbToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.feedback_fail));
	}

	@Override
	public void onSuccess(Response<SimpleResponse> response) {
		// On success the list reloads from page one so the new entry appears. On error a toast is
		// shown and the same text may be sent again.
		AbToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.feedback_success));
		fragment.refreshMessages();
	}


}
