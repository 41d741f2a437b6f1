package app.learning;

import com.ab.view.pullview.AbPullToRefreshView;

public class PageFooterLoadListener  implements AbPullToRefreshView.OnFooterLoadListener {

	public final FeedbackFragment fragment;


	public PageFooterLoadListener(FeedbackFragment f){
		this.fragment = f;
	}
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		fragment.loadMoreMessages();  
	}

}
