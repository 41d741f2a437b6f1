/*
 * Forwards a pull-down on the list header to NoticeFragment.refresh so the page reloads its
 * notices.
 */
package app.learning;

import com.ab.view.pullview.AbPullToRefreshView;

public class NoticeHeaderRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener {

	public final NoticeFragment fragment;

	public NoticeHeaderRefreshListener(NoticeFragment f){
		this.fragment = f;
	}
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		fragment.refresh();
	}
}
