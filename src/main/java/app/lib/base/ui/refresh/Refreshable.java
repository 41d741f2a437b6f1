/*
 * Declares a single call, refresh, that takes an int index.
 */
package app.lib.base.ui.refresh;

/**
 * A screen or page that can reload what it shows.
 */
public interface Refreshable {
    void refresh(int index);
}
