/*
 * Click handler for the positive button. Every registered positive listener receives the dialog's
 * single request code, after which the dialog is dismissed whatever the listeners do.
 */
package app.learning;

import android.view.View;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;

/**
 * 单击"确认"标签
 */
public class PositiveClickListener implements View.OnClickListener {
    private final ContentDialog dialog;

    public PositiveClickListener(ContentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        for (IPositiveButtonDialogListener callback : dialog.getPositiveCallbacks()) {
            callback.onPositiveButtonClicked(dialog.getNegativeId());
        }
        dialog.dismiss();
    }
}
