/*
 * Runs once the stroke view is laid out: sets the default delay from the view's size, then shows
 * the current character.
 */
package app.writing.ui;

import android.view.ViewTreeObserver;

import com.calnoto.writing.activity.StrokeActivity;

public class StrokeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final StrokeActivity activity;

    public StrokeLayoutListener(StrokeActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Removed first so later layout passes do not run this again.
        activity.strokeView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Smaller side minus 20: a 400×600 view gives 380.
        activity.defaultDelayMs = activity.strokeView.getWidth() < activity.strokeView.getHeight() ? activity.strokeView.getWidth() : activity.strokeView.getHeight();
        activity.defaultDelayMs -= 20;
        // Sizes under 20 go negative and are replaced by 300; a side of exactly 20 leaves 0.
        if (activity.defaultDelayMs < 0) {
            activity.defaultDelayMs = 300;
        }
        // Drawn here because the view's size is only known after layout.
        activity.showChar(activity.charList.charAt(activity.charIndex));
    }
}
