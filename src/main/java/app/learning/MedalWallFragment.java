/*
 * Shows medals in a 4-column grid. A tap goes through MedalClickListener to fetchAchievement,
 * whose callback shows a dialog and stores selectedMedal, and the dialog's neutral share button
 * comes back to onNeutralButtonClicked, which logs an event and shares that medal. setMedals marks
 * each medal as got or not by asking the host activity. The class never loads medals itself;
 * MyMedalFragment supplies them.
 */
package app.learning;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ad.AdManager;
import app.adapter.MedalAdapter;
import app.adapter.BaseListAdapter.GridSpaceDecoration;
import app.net.NetService;
import app.writing.ui.BaseActivity;
import com.calnoto.writing.R;
import com.calnoto.writing.activity.user.MedalTabActivity;
import com.calnoto.writing.model.MedalItem;
import com.avast.android.dialogs.iface.INeutralButtonDialogListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedalWallFragment extends BaseFragment implements INeutralButtonDialogListener {

	public RecyclerView recyclerView;
	public MedalAdapter adapter;
	/**
	 * Raw list shared with the adapter; setMedals changes it in place rather than replacing it, so
	 * the adapter keeps seeing the same list.
	 */
	public List medals = new ArrayList<MedalItem>();
	public int spanCount = 4;
	public MedalItem selectedMedal;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.common_rvlist, container, false);
		recyclerView = (RecyclerView) v.findViewById(R.id.rvList);
		GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new MedalAdapter(R.layout.medal_wall_grid_item, medals);
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(new GridSpaceDecoration(spanCount, 20, true));
		adapter.setOnItemClickListener(new MedalClickListener(this));
		return v;
	}

	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	public void fetchAchievement(MedalItem item) {
		MedalAchieveCallback callback=new MedalAchieveCallback(this,item);
		NetService.getInstance().checkAchieveById(item.getId(), callback);
	}


	/**
	 * The host activity must be a MedalTabActivity or the cast fails; the got flags from the
	 * activity overwrite the incoming ones, and if the grid is not built yet the adapter picks up
	 * the filled list when onCreateView creates it.
	 */
	public void setMedals(List<MedalItem> medals) {
		this.medals.clear();
		for (MedalItem item : medals){
			boolean got = ((MedalTabActivity)getActivity()).hasMedal(item.getId());
			item.setGot(got);
		}
		this.medals.addAll(medals);
		if (adapter!=null)
		{
			adapter.notifyDataSetChanged();		
		}
	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {
		// selectedMedal is set only by MedalAchieveCallback, so nothing is shared before a medal
		// dialog has been shown.
		if (selectedMedal!=null){
			HashMap<String,String> param=new HashMap<String,String>();
			param.put("type", "medal");
			BaseActivity.logEvent(getActivity(), "wc_share",param);
			String caption = String.format(getActivity().getString(R.string.medal_des_fmt), selectedMedal.getTitle());
			AdManager.getInstance().shareWeb(getActivity(), caption, selectedMedal.getDescription(), selectedMedal.getIcon());
		}
	}

}
