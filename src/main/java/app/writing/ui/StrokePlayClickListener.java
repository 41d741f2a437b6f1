/*
 * Toggles play-all: flips the activity's playing flag and the button label, and on start sends
 * message 1 to the activity's play handler.
 */
package app.writing.ui;

import android.view.View;

import com.calnoto.writing.R;
import com.calnoto.writing.activity.StrokeActivity;

/**
 * 当点击了“播放全部”按钮时的动作
 */
public class StrokePlayClickListener implements View.OnClickListener {
    public final StrokeActivity activity;

    public StrokePlayClickListener(StrokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.playing) {
            // Stopping only clears the flag and resets the label; no message is sent.
            activity.playing = false;
            activity.playAllButton.setText(R.string.play_all);
        } else {
            activity.playing = true;
            activity.playAllButton.setText(R.string.stop_all);
            activity.playHandler.sendEmptyMessage(1);
        }
    }
}
