/*
 * When a sign record is selected, writes its character count and score into the sign fragment's
 * two text views through format strings. Clearing the selection does nothing, so the last values
 * stay on screen.
 */
package app.user.ui;

import com.calnoto.writing.R;
import com.calnoto.writing.model.SignListBean;

import app.galdator.SignListener;

public class SignSummaryListener implements SignListener {

    public final SignFragment fragment;

    public SignSummaryListener(SignFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onSignSelected(SignListBean bean) {
        // calendarView is used here as a text view that holds the character count.
        fragment.calendarView.setText(String.format(fragment.getString(R.string.todayCharsFmt), bean.getCharNum()));
        fragment.scoreText.setText(String.format(fragment.getString(R.string.todayScoreFmt), bean.getScore()));
    }

    @Override public void onClear() {
    }
}
