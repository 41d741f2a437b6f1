package app.user.ui;

import com.calnoto.writing.R;
import com.calnoto.writing.model.SignListBean;

import app.galdator.SignListener;

public class SignSummaryListener implements SignListener {

    public final SignFragment signActivity;

    public SignSummaryListener(SignFragment signActivity) {
        this.signActivity = signActivity;
    }

    /**
     * Fills the two text views with the selected day's characters and score; onClear leaves them
     * as they are.
     */
    @Override public void onSignSelected(SignListBean bean) {
        SignFragment.getCalendarView(signActivity).setText(String.format(signActivity.getString(R.string.todayCharsFmt), bean.getCharNum()));
        SignFragment.getScoreText(signActivity).setText(String.format(signActivity.getString(R.string.todayScoreFmt), bean.getScore()));
    }

    @Override public void onClear() {
    }
}
