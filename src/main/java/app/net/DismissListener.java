/*
 * Button handler that only dismisses its dialog; the stored updater is not used here.
 */
package app.net;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnClickListener {
    public DismissListener(AppUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 取消
        dialog.dismiss();
    }

    public final AppUpdater updater;
}
