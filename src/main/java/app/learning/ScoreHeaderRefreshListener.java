/*
 * Turns a pull on the score list header into a call to ScoreFragment.refresh, which empties the
 * list, resets to page 1 and reloads.
 */
package app.learning;

import com.ab.view.pullview.AbPullToRefreshView;

/**
 * 评分查看头部监听器
 */
public class ScoreHeaderRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener {
    private final ScoreFragment fragment;

    public ScoreHeaderRefreshListener(ScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        fragment.refresh();
    }
}
