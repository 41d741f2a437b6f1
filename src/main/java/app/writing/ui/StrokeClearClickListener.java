/*
 * On click, stops stroke playback by clearing the playing flag, then opens the settings.
 */
package app.writing.ui;

import android.view.View;

import com.calnoto.writing.activity.StrokeActivity;

public class StrokeClearClickListener implements View.OnClickListener {
    public final StrokeActivity activity;

    public StrokeClearClickListener(StrokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.playing = false;
        activity.openSettings();
    }
}
