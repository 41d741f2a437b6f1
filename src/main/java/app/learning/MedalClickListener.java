/*
 * Turns a tap on a medal grid cell into a progress request, using the position as an index into
 * the fragment's medals list that backs the adapter.
 */
package app.learning;

import android.view.View;

import com.calnoto.writing.model.MedalItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class MedalClickListener implements BaseQuickAdapter.OnItemClickListener {

	public final MedalWallFragment holder;

	public MedalClickListener(MedalWallFragment f) {
		this.holder = f;
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		MedalItem item = (MedalItem) holder.medals.get(position);
		holder.fetchAchievement(item);
	}
}
