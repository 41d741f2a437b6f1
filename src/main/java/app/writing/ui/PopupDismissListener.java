/*
 * Popup-menu dismiss listener that holds a menu listener and a host activity; dismissing the menu
 * triggers no action.
 */
package app.writing.ui;

import android.widget.PopupMenu;

public class PopupDismissListener implements PopupMenu.OnDismissListener {
    public final BaseActivity.ActionMenu menuListener;
    public final BaseActivity host;

    public PopupDismissListener(BaseActivity.ActionMenu menuListener, BaseActivity host) {
        this.menuListener = menuListener;
        this.host = host;
    }

    @Override
    public void onDismiss(PopupMenu popupMenu) {
    }
}
