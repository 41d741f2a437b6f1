/*
 * Click handler for the dialog's negative button. It notifies each registered negative listener
 * with the dialog's request code, which every id getter returns, and then dismisses the dialog.
 */
package app.learning;

import android.view.View;
import com.avast.android.dialogs.iface.INegativeButtonDialogListener;

/**
 * 单击消极(取消)标识符
 */
public class NegativeClickListener implements View.OnClickListener {
    private final ContentDialog dialog;

    public NegativeClickListener(ContentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        for (INegativeButtonDialogListener callback : dialog.getNegativeCallbacks()) {
            callback.onNegativeButtonClicked(dialog.getNeutralId());
        }
        dialog.dismiss();
    }
}
