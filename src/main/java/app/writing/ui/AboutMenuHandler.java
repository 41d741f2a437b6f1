/*
 * Handles item picks from the action menu opened by AboutMenuClickListener: help starts
 * GuideLibActivity, rate opens the market page, and share hands off to AppUtils. The handler
 * reaches the activity through the listener it is built from.
 */
package app.writing.ui;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import app.net.AppUtils;
import com.calnoto.writing.R;
import com.calnoto.writing.activity.GuideLibActivity;

public class AboutMenuHandler extends BaseActivity.ActionMenu {
    public final AboutMenuClickListener owner;

    public AboutMenuHandler(AboutMenuClickListener aboutMenuClickListener, View view, int menuRes) {
        // ActionMenu is an inner class of BaseActivity, so the listener's activity is given as the
        // enclosing instance for the superclass constructor.
        aboutMenuClickListener.activity.super(view, menuRes);
        owner = aboutMenuClickListener;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.btHelp) {
            owner.activity.startActivity(new Intent(owner.activity, GuideLibActivity.class));
        } else if (id == R.id.btCommit_Score) {
            AppUtils.openMarket(owner.activity);
        } else if (id == R.id.btShare) {
            AppUtils.shareApp(owner.activity);
        }
        // Returns true for every item, including ids matched by no branch.
        return true;
    }
}
