/*
 * Forwards a pull-up at the list footer to FeedbackFragment.loadMoreMessages so the fragment loads
 * more feedback messages.
 */
package app.learning;

import com.ab.view.pullview.AbPullToRefreshView;

public class FeedbackFooterLoadListener  implements AbPullToRefreshView.OnFooterLoadListener {

	public final FeedbackFragment fragment;


	public FeedbackFooterLoadListener(FeedbackFragment f){
		this.fragment = f;
	}
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		fragment.loadMoreMessages();  
	}

}
