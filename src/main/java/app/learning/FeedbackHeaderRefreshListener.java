/*
 * Forwards a pull-down on the list header to FeedbackFragment.refreshMessages so the fragment
 * reloads its feedback messages.
 */
package app.learning;

import com.ab.view.pullview.AbPullToRefreshView;

public class FeedbackHeaderRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener {

	public final FeedbackFragment fragment;

	public FeedbackHeaderRefreshListener(FeedbackFragment f){
		this.fragment = f;
	}
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		fragment.refreshMessages();
	}
}
