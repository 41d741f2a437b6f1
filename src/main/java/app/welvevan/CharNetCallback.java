/*
 * Handles a reply that carries a character's full stroke data. It saves the data and its update
 * time into the local character table, then passes the data to NetWelveVan, which parses it and
 * delivers it to the waiting CharDataCallback.
 */
package app.welvevan;

import com.lzy.okgo.model.Response;

import com.calnoto.writing.model.CharNewData;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;

public class CharNetCallback extends JsonCallback<BaseResponse<CharNewData>> {

	public final NetWelveVan cache;
	public final char code;
	public final CharDataCallback callback;

	public CharNetCallback(NetWelveVan cache, char code, CharDataCallback callback) {
		this.cache = cache;
		this.code = code;
		this.callback = callback;
	}

	@Override
	public void onError(Response<BaseResponse<CharNewData>> response) {
		callback.onError();
	}

	@Override
	public void onSuccess(Response<BaseResponse<CharNewData>> response) {
		CharNewData newData = response.body().getResult();

		// The save happens even when callback is null, so the local copy is refreshed either way.
		cache.getCharDao().startWritableDatabase(false);
		cache.getCharDao().saveOrUpdate(code, newData.getData(), newData.getUpdateTime());
		cache.getCharDao().closeDatabase();
		
		if (callback != null) {
			cache.deliverCached(code, newData.getData(), callback);
		}
	}
}
