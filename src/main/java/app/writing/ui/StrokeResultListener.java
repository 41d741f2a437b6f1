/*
 * Receives a character's stroke data for StrokeActivity. A non-null result is loaded into the
 * stroke view with the activity's default delay. If the view then holds strokes, the demo button
 * is enabled, the stroke count is shown and the view is redrawn. An error shows the msgNotStroke
 * toast.
 */
package app.writing.ui;

import com.ab.util.AbToastUtil;
import com.calnoto.writing.R;
import com.calnoto.writing.activity.StrokeActivity;

import app.welvevan.CharDataCallback;
import app.welvevan.StrokeData;

public class StrokeResultListener implements CharDataCallback {
    public final StrokeActivity activity;

    public StrokeResultListener(StrokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StrokeData result) {
        if (result != null) {
            activity.strokeView.setStrokeData(result, activity.defaultDelayMs);
            if (activity.strokeView.hasStrokeData()) {
                activity.demoButton.setEnabled(true);
                activity.strokeNumText.setText(String.valueOf(activity.strokeView.getStrokeNum()));
                activity.strokeView.invalidate();
            }
        }
        // Runs even when the result is null, so updateStrokes must accept null.
        activity.strokeGridAdapter.updateStrokes(result);
    }

    @Override
    public void onError() {
        AbToastUtil.showToast(activity, activity.getString(R.string.msgNotStroke));
    }
}
