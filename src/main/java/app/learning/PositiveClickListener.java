package app.learning;

import android.view.View;

/**
 * 单击"确认"标签
 */
public class PositiveClickListener implements View.OnClickListener {
    private final ContentDialog dialog;

    public PositiveClickListener(ContentDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Notifies every registered positive callback and then dismisses the dialog.
     */
    @Override
    public void onClick(View v) {
        for (c.b.a.a.c.f_2 callback : dialog.getPositiveCallbacks()) {
            callback.b(ContentDialog.getNegativeId(dialog));
        }
        dialog.dismiss();
    }
}
