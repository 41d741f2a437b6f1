/*
 * Cancel button of the download dialog: closes it and sets cancelled, which DownloadThread checks
 * after each written chunk.
 */
package app.net;

import android.content.DialogInterface;

public class UpdateCancelListener implements DialogInterface.OnClickListener {
    public UpdateCancelListener(AppUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 设置取消状态
        updater.cancelled = true;
    }

    public final AppUpdater updater;
}
