/*
 * Forwards a pull-up at the list footer to NoticeFragment.loadMore so the page loads more notices.
 */
package app.learning;

import com.ab.view.pullview.AbPullToRefreshView;

public class NoticeFooterLoadListener  implements AbPullToRefreshView.OnFooterLoadListener {

	public final NoticeFragment fragment;

	public NoticeFooterLoadListener(NoticeFragment f){
		this.fragment = f;
	}
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		fragment.loadMore();  
	}

}
