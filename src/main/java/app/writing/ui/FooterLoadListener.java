/*
 * Forwards a pull-up at the list footer to the owner's loadMore, which loads data without a
 * refresh.
 */
package app.writing.ui;

import com.ab.view.pullview.AbPullToRefreshView;

public class FooterLoadListener implements AbPullToRefreshView.OnFooterLoadListener {
    public final UnitListActivity owner;

    public FooterLoadListener(UnitListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        owner.loadMore();
    }
}
