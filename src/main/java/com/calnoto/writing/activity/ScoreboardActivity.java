/*
 * Scoreboard screen with four ScoreFragment tabs and a right-side title-bar button whose clicks go
 * to ScoreboardHelpClickListener.
 */
package com.calnoto.writing.activity;

import android.app.Fragment;
import android.os.Bundle;

import app.learning.ScoreFragment;
import app.writing.ui.AbstractTabActivity;
import app.writing.ui.ScoreboardHelpClickListener;

import com.calnoto.writing.R;

public class ScoreboardActivity extends AbstractTabActivity {

	private void setupRightButton() {
		// Clearing first removes any views already placed on the right before the score button is
		// added.
		mAbTitleBar.clearRightView();
		addRightButton(R.string.score_button_title, new ScoreboardHelpClickListener(this));
	}

	@Override
	public String getTitleText() {
		return getString(R.string.scoreboard);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupRightButton();
	}

	@Override
	public void postTask(Runnable task) {
		int[] titleIds = {R.string.history_scoreboard, R.string.month_scoreboard,
		                  R.string.week_scoreboard, R.string.today_scoreboard};
		// The loop index is both the type argument and the index into titleIds, so type 0 pairs
		// with history_scoreboard, 1 with month_scoreboard, 2 with week_scoreboard and 3 with
		// today_scoreboard.
		for (int i = 0; i < titleIds.length; ++i) {
			Fragment scoreFragment = new ScoreFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("type", i);
			scoreFragment.setArguments(bundle);
			mFragments.add(scoreFragment);
			tabTitles.add(getString(titleIds[i]));
		}
		task.run();
	}
}
