/*
 * Two-tab message screen. postTask fills the base class's fragment and title lists with a notice
 * tab of type 0 and a feedback tab of type 1, then runs the given task. Tab selections and dialog
 * positive-button clicks are forwarded to the feedback fragment. Each pause stores the current
 * time in shared preferences.
 */
package com.calnoto.writing.activity;

import android.app.Fragment;
import android.os.Bundle;

import app.tabs.view.pager.listener.TabSelectListener;
import app.learning.FeedbackFragment;
import app.learning.NoticeFragment;
import app.writing.ui.AbstractTabActivity;

import com.ab.util.AbDateUtil;
import com.ab.util.AbSharedUtil;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;
import com.calnoto.writing.R;

import java.util.Date;

public class MessageTabsActivity extends AbstractTabActivity implements TabSelectListener, IPositiveButtonDialogListener {
	/**
	 * Created in postTask and null until then, which is why onTabSelected checks it before
	 * forwarding.
	 */
	public FeedbackFragment myMessagesFragment;

	@Override
	public void onTabSelected(int position) {
		if ((null != myMessagesFragment)) {
			myMessagesFragment.onTabSelected(position);
		}
	}

	/**
	 * The feedback page's login prompt reports its button here; it is handed on to that page.
	 */
	@Override
	public void onPositiveButtonClicked(int requestCode) {
		myMessagesFragment.onPositiveButtonClicked(requestCode);
	}

	@Override
	public String getTitleText() {
		return getString(R.string.info_feedback);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Saved as formatted text under the key lastestNotice; because this runs on every pause,
		// the stored value is the last time the user left this screen.
		String lastestNoticeTime = AbDateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
		AbSharedUtil.putString(getApplication(), "lastestNotice", lastestNoticeTime);
	}

	@Override
	public void postTask(Runnable task) {
		Fragment systemMessagesFragment = new NoticeFragment();
		Bundle args = new Bundle();
		args.putInt("type", 0);
		systemMessagesFragment.setArguments(args);
		myMessagesFragment = new FeedbackFragment();
		Bundle args2 = new Bundle();
		args2.putInt("type", 1);
		myMessagesFragment.setArguments(args2);
		// Fragments and titles are appended in the same order, so index 0 pairs system messages
		// with msg_system and index 1 pairs feedback with msg_my; the two lists must stay aligned.
		mFragments.add(systemMessagesFragment);
		mFragments.add(myMessagesFragment);
		tabTitles.add(getString(R.string.msg_system));
		tabTitles.add(getString(R.string.msg_my));
		// The task runs only after both lists are filled.
		task.run();
	}
}
