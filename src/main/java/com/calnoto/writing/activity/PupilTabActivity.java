/*
 * Builds one book-list tab for each publisher code read from the pub_pupil.json asset. Each tab is
 * titled with that code's name and receives, under learn_trace, a LearnTrace that holds only the
 * publisher.
 */
package com.calnoto.writing.activity;

import android.app.Fragment;
import android.os.Bundle;

import app.learning.BookListFragment;
import app.writing.ui.AbstractTabActivity;
import app.net.AppUtils;

import com.calnoto.writing.R;
import com.calnoto.writing.model.JiaoCaiCode;
import com.calnoto.writing.model.LearnTrace;

import java.util.List;

public class PupilTabActivity extends AbstractTabActivity {
	@Override
	public String getTitleText() {
		return getString(R.string.student_new_words);
	}

	@Override
	public void postTask(Runnable task) {
		List<JiaoCaiCode> pubCodes = AppUtils.readAssetList(this, "pub_pupil.json", JiaoCaiCode.class);
		// Tabs appear in the order of the asset's entries; with an empty list no tabs are added
		// but the task still runs.
		for (JiaoCaiCode code : pubCodes) {
			Fragment bookFragment = new BookListFragment();
			Bundle bundle = new Bundle();
			LearnTrace learnTrace = new LearnTrace();
			learnTrace.setPublish(code);
			bundle.putSerializable("learn_trace", learnTrace);
			bookFragment.setArguments(bundle);
			mFragments.add(bookFragment);
			tabTitles.add(code.getName());
		}
		task.run();
	}
}
