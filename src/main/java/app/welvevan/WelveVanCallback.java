/*
 * For a character already stored locally, decides whether to download it again. The reply's update
 * time is compared with the stored one. The stored data is delivered unless the server's copy is
 * newer, and it is also delivered when the request fails.
 */
package app.welvevan;

import com.lzy.okgo.model.Response;

import com.calnoto.writing.model.CharNewData;
import com.calnoto.writing.model.LocalCharInfo;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;

public class WelveVanCallback extends JsonCallback<BaseResponse<CharNewData>> {

	public final NetWelveVan cache;
	public final LocalCharInfo localInfo;
	public final char code;
	public final CharDataCallback callback;

	public WelveVanCallback(NetWelveVan cache, LocalCharInfo localInfo, char code,
			CharDataCallback callback) {
		this.cache = cache;
		this.localInfo = localInfo;
		this.code = code;
		this.callback = callback;
	}

	@Override
	public void onCacheSuccess(Response<BaseResponse<CharNewData>> response) {
		// A cached reply goes through the same comparison as a fresh one.
		onSuccess(response);
	}

	@Override
	public void onError(Response<BaseResponse<CharNewData>> response) {
		super.onError(response);
		cache.deliverCached(code, localInfo.getData(), callback);
	}

	@Override
	public void onSuccess(Response<BaseResponse<CharNewData>> response) {
		CharNewData newData = response.body().getResult();
		// Only a strictly newer time triggers a full download: a stored time of 100 and a server
		// time of 120 cause a refetch, while equal times reuse the stored data.
		if (newData.getUpdateTime() > localInfo.getUpdateTime()) {
			cache.fetchFromNet(code, callback);
		} else {
			cache.deliverCached(code, localInfo.getData(), callback);
		}
	}
}
