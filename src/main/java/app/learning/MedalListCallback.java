package app.learning;

import c.i.a.j.g_2;
import com.calnoto.writing.model.MedalItem;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;

import java.util.List;

public class MedalListCallback extends JsonCallback<BaseResponse<List<MedalItem>>> {

	public final MyMedalFragment fragment;

	public MedalListCallback(MyMedalFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onCacheSuccess(g_2<BaseResponse<List<MedalItem>>> response) {
		// Cached data is handled like fresh data, so cached medals show first and are replaced
		// when the network answers.
		onSuccess(response);
	}

	@Override
	public void onSuccess(g_2<BaseResponse<List<MedalItem>>> response) {
		List<MedalItem> items = response.a().getResult();
		fragment.setMedals(items);
	}

}
