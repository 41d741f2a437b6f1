/*
 * Confirm button of the update prompt: closes it and opens the progress dialog, which starts the
 * download.
 */
package app.net;

import android.content.DialogInterface;

public class UpdateConfirmListener implements DialogInterface.OnClickListener {
    public UpdateConfirmListener(AppUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        updater.showDownloadDialog();
    }

    public final AppUpdater updater;
}
