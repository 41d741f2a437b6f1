/*
 * Delayed task posted by PasswordTextWatcher that hides the login screen's clear-password button,
 * reaching the activity through the watcher it holds.
 */
package app.user.ui;

import android.view.View;

public class HidePasswordWarningRunnable implements Runnable {
    public final PasswordTextWatcher holder;

    public HidePasswordWarningRunnable(PasswordTextWatcher holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.clearPwdButton.setVisibility(View.INVISIBLE);
    }
}
