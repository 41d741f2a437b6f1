/*
 * Handles one request for a page of the feedback list on behalf of a FeedbackFragment. onStart
 * sends the fragment's current paging as a JSON "param", onSuccess turns each Feedback into a
 * MessageItem appended to the fragment's list, and onFinish stops the pull animation that started
 * the request.
 */
package app.learning;

import com.ab.util.JsonUtil;
import com.calnoto.writing.model.Feedback;
import com.calnoto.writing.model.MessageItem;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;
import com.calnoto.writing.net.Paging;
import com.calnoto.writing.net.QueryRequest;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.List;

public class FeedbackListCallback extends JsonCallback<BaseResponse<List<Feedback>>> {

	public final FeedbackFragment fragment;
	public final boolean refresh;

	public FeedbackListCallback(FeedbackFragment fragment, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// The refresh flag picks the animation to stop: the header for a reload from page 1, the
		// footer for load-more.
		if (refresh) {
			fragment.refreshView.onHeaderRefreshFinish();
		} else {
			fragment.refreshView.onFooterLoadFinish();
		}
	}

	@Override
	public void onStart(Request<BaseResponse<List<Feedback>>, ? extends Request> request) {
		super.onStart(request);
		QueryRequest qr = new QueryRequest();
		// Paging is read when the request starts, so it reflects pageIndex as left by the previous
		// page.
		Paging paging = new Paging(fragment.pageIndex, fragment.pageSize);
		qr.setPaging(paging);
		request.params("param", JsonUtil.toJsonString(qr));
	}

	@Override
	public void onSuccess(Response<BaseResponse<List<Feedback>>> response) {
		List<Feedback> feedbacks = response.body().getResult();
		for (Feedback feed : feedbacks) {
			MessageItem msg = new MessageItem();
			msg.setTitle(feed.getMessage());
			msg.setContent(feed.getResponse());
			msg.setDate(feed.getCreateTime());
			fragment.messages.add(msg);
		}
		fragment.adapter.notifyDataSetChanged();
		// A short page means no more data: with pageSize 5, a reply of 3 items turns load-more off
		// and leaves pageIndex alone, while a reply of 5 moves to the next page.
		if (feedbacks.size() < fragment.pageSize) {
			fragment.refreshView.setLoadMoreEnable(false);
		} else {
			fragment.pageIndex++;
		}
	}

}
