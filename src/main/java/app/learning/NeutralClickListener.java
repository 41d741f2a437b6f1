/*
 * Click handler for the neutral button. It passes the shared request code to each registered
 * neutral listener, and only after all of them have run does it dismiss the dialog.
 */
package app.learning;

import android.view.View;
import com.avast.android.dialogs.iface.INeutralButtonDialogListener;

/**
 * 对话框监听方法, 单击中性按钮
 */
public class NeutralClickListener implements View.OnClickListener {
    private final ContentDialog dialog;

    public NeutralClickListener(ContentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        for (INeutralButtonDialogListener callback : dialog.getNeutralCallbacks()) {
            callback.onNeutralButtonClicked(dialog.getPositiveId());
        }
        dialog.dismiss();
    }
}
