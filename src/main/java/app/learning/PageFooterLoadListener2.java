package app.learning;

import com.ab.view.pullview.AbPullToRefreshView;

public class PageFooterLoadListener2  implements AbPullToRefreshView.OnFooterLoadListener {

	public final NoticeFragment fragment;

	public PageFooterLoadListener2(NoticeFragment f){
		this.fragment = f;
	}
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		fragment.loadMore();  
	}

}
