/*
 * Forwards the load-more pull at the bottom of the score list to ScoreFragment.loadMore, which
 * fetches the next page without resetting the list.
 */
package app.learning;

import com.ab.view.pullview.AbPullToRefreshView;

/**
 * 页脚监听事件
 */
public class ScoreFooterLoadListener implements AbPullToRefreshView.OnFooterLoadListener {
    private final ScoreFragment fragment;

    public ScoreFooterLoadListener(ScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        fragment.loadMore();
    }
}
