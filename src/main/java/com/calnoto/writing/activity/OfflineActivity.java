/*
 * Offline-content screen with two tabs, a level list and a list of local characters. The second
 * tab receives a LearnTrace under learn_trace: its publisher has code and name OTHER, and its book
 * has code DOWNLOAD_COURSE and the offline_chinese string as its name. Each fragment is added
 * together with its title so both lists stay in the same order before the task runs.
 */
package com.calnoto.writing.activity;

import android.app.Fragment;
import android.os.Bundle;

import app.learning.LevelFragment;
import app.learning.LocalCharFragment;
import app.writing.ui.AbstractTabActivity;

import com.calnoto.writing.R;
import com.calnoto.writing.model.JiaoCaiCode;
import com.calnoto.writing.model.LearnTrace;

public class OfflineActivity extends AbstractTabActivity {
	@Override
	public String getTitleText() {
		return getString(R.string.offline_content);
	}

	@Override
	public void postTask(Runnable task) {
		mFragments.add(new LevelFragment());
		tabTitles.add(getString(R.string.offline_publish));
		Fragment offlineFragment = new LocalCharFragment();
		Bundle bundle = new Bundle();
		LearnTrace learnTrace = new LearnTrace();
		JiaoCaiCode jiaoCaiCode = new JiaoCaiCode();
		jiaoCaiCode.setCode("OTHER");
		jiaoCaiCode.setName("OTHER");
		learnTrace.setPublish(jiaoCaiCode);
		JiaoCaiCode publishCode = new JiaoCaiCode();
		publishCode.setCode("DOWNLOAD_COURSE");
		publishCode.setName(getString(R.string.offline_chinese));
		learnTrace.setBook(publishCode);
		bundle.putSerializable("learn_trace", learnTrace);
		offlineFragment.setArguments(bundle);
		mFragments.add(offlineFragment);
		tabTitles.add(getString(R.string.offline_chinese));
		task.run();
	}
}
