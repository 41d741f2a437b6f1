/*
 * Declares one callback that receives the position of the selected tab.
 */
package app.tabs.view.pager.listener;

/**
 * Hears which tab was selected.
 */
public interface TabSelectListener {
    void onTabSelected(int position);
}
