package app.learning;

import com.ab.view.pullview.AbPullToRefreshView;

public class PageHeaderRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener {

	public final FeedbackFragment fragment;

	public PageHeaderRefreshListener(FeedbackFragment f){
		this.fragment = f;
	}
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		fragment.refreshMessages();
	}
}
