/*
 * Countdown for the stroke screen that reports completion through a shared one-element boolean
 * array and shows prompt 13 when no characters were counted.
 */
package app.writing.ui;

import android.os.CountDownTimer;

import com.calnoto.writing.activity.StrokeActivity;

public class StrokeCountDownTimer extends CountDownTimer {
    public final StrokeActivity activity;
    /**
     * Shared with the creator, so the outcome is readable outside this timer.
     */
    public final boolean[] finishedFlag;

    public StrokeCountDownTimer(StrokeActivity activity, long millisInFuture, long countDownInterval, boolean[] finishedFlag) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.finishedFlag = finishedFlag;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Ends true only when charCount is nonzero; with a count of 0 the dialog shows and the
        // flag resets to false.
        finishedFlag[0] = true;
        if (activity.charCount == 0) { // 计数为0时显示对话框
            activity.showPromptDialog(13);
            finishedFlag[0] = false;
        }
    }
}
