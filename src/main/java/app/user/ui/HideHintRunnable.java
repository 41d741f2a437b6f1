/*
 * Delayed task posted by AccountTextWatcher that hides the login screen's clear-name button,
 * reaching the activity through the watcher it holds.
 */
package app.user.ui;

import android.view.View;

public class HideHintRunnable implements Runnable {
    public final AccountTextWatcher holder;

    public HideHintRunnable(AccountTextWatcher holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.clearNameButton.setVisibility(View.INVISIBLE);
    }
}
