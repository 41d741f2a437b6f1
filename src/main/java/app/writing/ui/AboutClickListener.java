/*
 * Holds an AboutActivity reference for click handling; a click on the attached view changes no
 * state and starts nothing.
 */
package app.writing.ui;

import android.view.View;

import com.calnoto.writing.activity.AboutActivity;

public class AboutClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
