/*
 * Adds the host's tab titles and fragments to its sliding tab view when run.
 */
package app.writing.ui;

import com.ab.view.sliding.AbSlidingTabView;

public class TabLoader implements Runnable {
    public final AbstractTabActivity host;

    public TabLoader(AbstractTabActivity host) {
        this.host = host;
    }

    @Override
    public void run() {
        AbSlidingTabView tabView = host.slidingTabView;
        // Titles and fragments are passed together as two lists in matching order.
        tabView.addItemViews(host.tabTitles, host.mFragments);
    }
}
