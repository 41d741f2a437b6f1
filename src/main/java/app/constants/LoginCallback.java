/*
 * Response handler for a login request. It keeps the MyApplication passed in and, when a reply
 * arrives, persists the token through that application's context rather than an activity's.
 */
package app.constants;

import com.lzy.okgo.model.Response;

import com.calnoto.writing.common.MyApplication;
import com.calnoto.writing.model.LoginData;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;

/**
 * On success, the refreshed token is stored. Errors are left to the base
 * JsonCallback.
 */
public class LoginCallback extends JsonCallback<BaseResponse<LoginData>> {
	public final MyApplication application;

	public LoginCallback(MyApplication app) {
		super();
		application = app;
	}

	@Override
	public void onError(Response<BaseResponse<LoginData>> response) {
		super.onError(response);
	}

	@Override
	public void onSuccess(Response<BaseResponse<LoginData>> response) {
		BaseResponse<LoginData> result = response.body();
		// Neither the body nor the result is checked, so a reply lacking either fails here with a
		// NullPointerException.
		MyApplication.saveToken(application.getApplicationContext(), result.getResult().getToken());
	}
}
