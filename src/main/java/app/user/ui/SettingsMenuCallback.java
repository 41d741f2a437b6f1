/*
 * Settings menu for the person-center screen, reached through a SettingsMenuClickListener whose
 * activity is the enclosing instance. When the menu is created it shows either the logged-in group
 * or the unknown-user group depending on whether a token is stored, and a selected item calls the
 * matching activity method or opens the register or profile screen.
 */
package app.user.ui;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.writing.ui.BaseActivity;

import com.calnoto.writing.R;
import com.calnoto.writing.activity.user.PersonActivity;
import com.calnoto.writing.activity.user.RegisterActivity;
import com.calnoto.writing.common.MyApplication;

public class SettingsMenuCallback extends BaseActivity.ActionMenu {
    public final SettingsMenuClickListener listener;

    public SettingsMenuCallback(SettingsMenuClickListener listener, View v, int menuRes) {
        // The listener's activity serves as the enclosing instance for the inner ActionMenu
        // superclass; this call has to be the first statement.
        listener.activity.super(v, menuRes);
        this.listener=listener;
    }

    @Override
    public void onMenuCreated(Menu menu) {
        super.onMenuCreated(menu);
        // Only a null token counts as logged out and shows grUnknown; any stored token shows
        // grLoginUser, whether or not it is still accepted by the server.
        if (MyApplication.getToken() == null) {
            menu.setGroupVisible(R.id.grLoginUser, false);
            menu.setGroupVisible(R.id.grUnknown, true);
        } else {
            menu.setGroupVisible(R.id.grLoginUser, true);
            menu.setGroupVisible(R.id.grUnknown, false);
        }
    }


    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.btLogin:
                listener.activity.openLogin();
                break;
            case R.id.btLogout:
                listener.activity.logout();
                break;
            case R.id.btRegister:
                Intent registerIntent = new Intent(listener.activity, RegisterActivity.class);
                listener.activity.startActivity(registerIntent);
                break;
            case R.id.btUpdateUserInfo:
                Intent intent = new Intent(listener.activity, PersonActivity.class);
                listener.activity.startActivity(intent);
                break;
            case R.id.btChangePassword:
                listener.activity.showChangePasswordDialog();
                break;
        }
        // Returns true for every item, marking the selection as handled.
        return true;
    }
}
