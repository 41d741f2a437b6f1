/*
 * Passes the medal list from the response to MyMedalFragment.setMedals.
 */
package app.learning;

import com.lzy.okgo.model.Response;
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
	public void onCacheSuccess(Response<BaseResponse<List<MedalItem>>> response) {
		// Cached responses go through the same path as network ones, so setMedals may run twice
		// for one request, first with cached data.
		onSuccess(response);
	}

	@Override
	public void onSuccess(Response<BaseResponse<List<MedalItem>>> response) {
		List<MedalItem> items = response.body().getResult();
		fragment.setMedals(items);
	}

}
