package app.learning;

import com.ab.view.pullview.AbPullToRefreshView;

public class PageHeaderRefreshListener2 implements AbPullToRefreshView.OnHeaderRefreshListener {

	public final NoticeFragment fragment;

	public PageHeaderRefreshListener2(NoticeFragment f){
		this.fragment = f;
	}
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		fragment.refresh();
	}
}
