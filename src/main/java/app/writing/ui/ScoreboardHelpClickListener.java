/*
 * Shows a help dialog on scoreboard click, with the title from score_button_title, the
 * score_readme text rendered as HTML, and a single OK button.
 */
package app.writing.ui;

import android.text.Html;
import android.view.View;

import com.calnoto.writing.R;
import com.calnoto.writing.activity.ScoreboardActivity;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;

/**
 * 显示帮助事件监听
 */
public class ScoreboardHelpClickListener implements View.OnClickListener {
    public final ScoreboardActivity activity;

    public ScoreboardHelpClickListener(ScoreboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SimpleDialogFragment.createBuilder(activity, activity.getSupportFragmentManager())
                .setTitle(activity.getString(R.string.score_button_title))
                .setMessage(Html.fromHtml(activity.getString(R.string.score_readme)))
                .setPositiveButtonText(android.R.string.ok)
                .show();
    }
}
