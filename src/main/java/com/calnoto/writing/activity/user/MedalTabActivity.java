/*
 * Tab screen for medals with two fragments, MyMedalFragment (type 0) and MedalFragment (type 1),
 * set up in postTask. The owned medal ids come from the launching Intent and are checked by
 * hasMedal. Dialog neutral-button clicks are passed on to the fragment of whichever tab is
 * showing.
 */
package com.calnoto.writing.activity.user;

import android.app.Fragment;
import android.os.Bundle;

import com.avast.android.dialogs.iface.INeutralButtonDialogListener;

import app.learning.MedalFragment;
import app.learning.MyMedalFragment;
import app.writing.ui.AbstractTabActivity;

import com.calnoto.writing.R;

import java.util.ArrayList;

public class MedalTabActivity extends AbstractTabActivity implements INeutralButtonDialogListener{
	public ArrayList<Integer> medalIds = new ArrayList<>();

	public int currentTab = 0;
	
	
	@Override
	public String getTitleText() {
		return getString(R.string.my_medal);
	}
	
	public boolean hasMedal(int id) {
		return medalIds.contains(Integer.valueOf(id));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This replaces the empty list. getIntegerArrayListExtra returns null when "medal_list" is
		// absent, and hasMedal then calls contains on null.
		medalIds = getIntent().getIntegerArrayListExtra("medal_list");
	}

	@Override
	public void postTask(Runnable action) {
		Fragment f1 = new MyMedalFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", 0);
		f1.setArguments(bundle);
		

		Fragment f2 = new MedalFragment();
		bundle = new Bundle();
		bundle.putInt("type", 1);
		f2.setArguments(bundle);

		// Fragments and titles are added in the same order, so index i in each list belongs to the
		// same tab. action runs only after both lists are filled.
		mFragments.add(f1);
		mFragments.add(f2);

		tabTitles.add(getString(R.string.mission_medal));
		tabTitles.add(getString(R.string.course_medal));
		
		action.run();
		
	}
	
	// 转发给当前页的 Fragment
	@Override
	public void onNeutralButtonClicked(int position) {
		currentTab = slidingTabView.getViewPager().getCurrentItem();
		Fragment fragment = mFragments.get(currentTab);
		// A fragment that does not implement the listener ignores the click.
		if(fragment instanceof INeutralButtonDialogListener) {
			((INeutralButtonDialogListener) fragment).onNeutralButtonClicked(position);
		}
	}
	


}
