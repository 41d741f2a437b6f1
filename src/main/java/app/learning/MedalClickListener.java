package app.learning;

import android.view.View;

import com.calnoto.writing.model.MedalItem;

public class MedalClickListener implements c.d.a.a.a.l.d_2 {

	public final MedalWallFragment holder;

	public MedalClickListener(MedalWallFragment f) {
		this.holder = f;
	}

	@Override
	public void a(c.d.a.a.a.l adapter, View view, int position) {
		// The position indexes holder.medals. The tap starts a network check whose callback shows
		// the dialog.
		MedalItem item = ((MedalItem) (holder.medals.get(position)));
		holder.fetchAchievement(item);
	}
}
