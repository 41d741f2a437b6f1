/*
 * Medal wall filled with the user's mission achievements, requested once in onCreate;
 * MedalListCallback hands the result to setMedals, which works whether or not the grid exists yet.
 */
package app.learning;

import android.os.Bundle;

import app.net.NetService;

public class MyMedalFragment extends MedalWallFragment {

	public MyMedalFragment() {
	}
	
	public void loadMedals(){
		MedalListCallback callback = new MedalListCallback(this);
		NetService.getInstance().getMissionAchievement(callback);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadMedals();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

}
