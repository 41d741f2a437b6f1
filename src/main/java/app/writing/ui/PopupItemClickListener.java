/*
 * Routes a popup-menu click to the held ActionMenu's onMenuItemSelected and returns its answer,
 * which tells the popup whether the click was handled.
 */
package app.writing.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

public class PopupItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final BaseActivity.ActionMenu menuListener;
    public final BaseActivity host;

    public PopupItemClickListener(BaseActivity.ActionMenu menuListener, BaseActivity host) {
        this.menuListener = menuListener;
        this.host = host;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return menuListener.onMenuItemSelected(item);
    }
}
