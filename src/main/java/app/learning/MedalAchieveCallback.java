/*
 * Handles the server's progress check for one medal and shows the result in a ContentDialog. A
 * finished medal is marked got and its partial result cleared, while an unfinished one stores its
 * progress and shows it as a percentage. The medal also becomes the fragment's selectedMedal,
 * which the share button handler reads.
 */
package app.learning;

import android.support.v4.app.FragmentActivity;

import app.ad.AdManager;
import com.lzy.okgo.model.Response;
import com.blankj.utilcode.util.SpanUtils;
import com.calnoto.writing.R;
import com.calnoto.writing.model.AchieveResult;
import com.calnoto.writing.model.MedalItem;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;

public class MedalAchieveCallback extends JsonCallback<BaseResponse<AchieveResult>> {

	public final MedalWallFragment fragment;
	public final MedalItem medal;

	public MedalAchieveCallback(MedalWallFragment fragment, MedalItem medal) {
		this.fragment = fragment;
		this.medal = medal;
	}

	@Override
	public void onSuccess(Response<BaseResponse<AchieveResult>> response) {
		AchieveResult result = response.body().getResult();
		SpanUtils ss = new SpanUtils();
		String title = medal.getDescription();
		if (result.isDone()) {
			medal.setGot(true);
			medal.setResult(null);
			title += "  " + fragment.getString(R.string.got);
		} else if (result.getTotal() != 0) {
			medal.setResult(result);
			// Integer percent rounded down: cur 3 of total 8 gives 300 / 8 = 37%. The total check
			// above avoids dividing by zero, and with total 0 the title is the bare description.
			int percent = result.getCur() * 100 / result.getTotal();
			title += " " + percent + "%";
		}
		fragment.selectedMedal = medal;
		ContentDialog dialog = ContentDialog.create(fragment.getActivity(), ((FragmentActivity) fragment.getActivity())
				.getSupportFragmentManager()).setIcon(medal.getIcon()).setTitle(title).setPositiveText(
						fragment.getString(android.R.string.ok));

		// A share button is offered only for a finished medal and only when AdManager is not in
		// dev mode.
		if (result.isDone()){
			if (!AdManager.getInstance().isDevMode()){
				dialog.setNeutralText(fragment.getString(R.string.share));
			}
		}
		dialog.showDialog();
		fragment.adapter.notifyDataSetChanged();
	}

}
