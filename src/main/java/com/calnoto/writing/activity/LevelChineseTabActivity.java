/*
 * Fills the tab pages: one BookListFragment per publisher in pub_level.json, each given a
 * LearnTrace with that publisher under learn_trace, then a ChildrenCharFragment tab placed first
 * with publisher OTHER and book CHILDREN. The given Runnable runs only after all fragments and
 * titles have been added.
 */
package com.calnoto.writing.activity;

import android.app.Fragment;
import android.os.Bundle;

import app.learning.BookListFragment;
import app.learning.ChildrenCharFragment;
import app.net.AppUtils;
import app.writing.ui.AbstractTabActivity;

import com.calnoto.writing.R;
import com.calnoto.writing.model.JiaoCaiCode;
import com.calnoto.writing.model.LearnTrace;

import java.util.List;

public class LevelChineseTabActivity  extends AbstractTabActivity  {

	@Override
	public String getTitleText() {
		return getString(R.string.levelChinese);
	}
	
	
	@Override
	public void postTask(Runnable r){
		List<JiaoCaiCode> codes = AppUtils.readAssetList(this, "pub_level.json", JiaoCaiCode.class);
		Fragment fragment = null;
		Bundle data = null;
		for (JiaoCaiCode cd : codes) {
			fragment = new BookListFragment();
			data = new Bundle();
			LearnTrace lt = new LearnTrace();
			lt.setPublish(cd);
			data.putSerializable("learn_trace", lt);
			fragment.setArguments(data);
			mFragments.add(fragment);
			tabTitles.add(cd.getName());
		}
		fragment = new ChildrenCharFragment();
		data = new Bundle();
		LearnTrace lt = new LearnTrace();
		JiaoCaiCode pub = new JiaoCaiCode();
		pub.setCode("OTHER");
		pub.setName("OTHER");
		lt.setPublish(pub);
		
		JiaoCaiCode book = new JiaoCaiCode();
		book.setCode("CHILDREN");
		book.setName(getString(R.string.common_chinese));
		lt.setBook(book);
		data.putSerializable("learn_trace", lt);
		fragment.setArguments(data);
		// Index 0 puts this tab ahead of the publisher tabs; the fragment and its title are
		// inserted at the same index so they stay paired.
		mFragments.add(0,fragment);
		tabTitles.add(0,getString(R.string.common_chinese));
		r.run();
	}
}
