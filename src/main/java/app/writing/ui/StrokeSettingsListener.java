/*
 * Applies the stroke settings in one click. Each of three seek bars and three switches is read
 * once, written to SharedPreferences under its key, and pushed to the activity or its stroke view,
 * so the change takes effect at once. All six edits are saved together by the single apply at the
 * end.
 */
package app.writing.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;

import com.calnoto.writing.activity.StrokeActivity;

public class StrokeSettingsListener implements View.OnClickListener {
    public final StrokeActivity activity;
    public final SharedPreferences preferences;
    public final SeekBar pinYinDelayBar;
    public final SeekBar demoSpeedBar;
    public final SeekBar writingSensivityBar;
    public final Switch soundSwitch;
    public final Switch nextStrokeHintSwitch;
    public final Switch pinYinSwitch;

    public StrokeSettingsListener(StrokeActivity activity, SharedPreferences preferences,
                                  SeekBar pinYinDelayBar, SeekBar demoSpeedBar, SeekBar writingSensivityBar,
                                  Switch soundSwitch, Switch nextStrokeHintSwitch, Switch pinYinSwitch) {
        this.activity = activity;
        this.preferences = preferences;
        this.pinYinDelayBar = pinYinDelayBar;
        this.demoSpeedBar = demoSpeedBar;
        this.writingSensivityBar = writingSensivityBar;
        this.soundSwitch = soundSwitch;
        this.nextStrokeHintSwitch = nextStrokeHintSwitch;
        this.pinYinSwitch = pinYinSwitch;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor = preferences.edit();
        // The one progress local is reused for all three bars, so each value must be stored and
        // applied before the next getProgress overwrites it.
        int progress = pinYinDelayBar.getProgress();
        editor.putInt("playPinYinDelay", progress);
        activity.playPinYinDelay = progress;
        progress = demoSpeedBar.getProgress();
        editor.putInt("preference demo speed", progress);
        activity.strokeView.setDemoSpeed(progress);
        progress = writingSensivityBar.getProgress();
        editor.putInt("preference writing sensivity", progress);
        activity.strokeView.setWrtingSensivity(progress);
        // Same reuse pattern as progress: each switch value is saved and applied before the next
        // isChecked replaces it.
        boolean enabled = soundSwitch.isChecked();
        editor.putBoolean("WritingFinishSoundIsOn", enabled);
        activity.finishSoundOn = enabled;
        enabled = nextStrokeHintSwitch.isChecked();
        editor.putBoolean("NextStrokeHint", enabled);
        activity.strokeView.setNextStrokeHint(enabled);
        enabled = pinYinSwitch.isChecked();
        editor.putBoolean("playPinYin", enabled);
        activity.pinyinPlayEnabled = enabled;
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // nothing here learns whether the write succeeded.
        editor.apply();
    }
}
