/*
 * Forwards a pull-down at the list header to the owner's refresh, which resets paging to the first
 * page and reloads.
 */
package app.writing.ui;

import com.ab.view.pullview.AbPullToRefreshView;

public class HeaderRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener {
    public final UnitListActivity owner;

    public HeaderRefreshListener(UnitListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        owner.refresh();
    }
}
