/*
 * Fetches the latest notice marker and shows or hides the message hint on the main menu. A cached
 * response takes the same path as a fresh one, the token is added as a request parameter before
 * each request, and the result is compared with the value saved under "lastestNotice".
 */
package app.writing.ui;

import android.view.View;

import com.ab.util.AbSharedUtil;
import com.calnoto.writing.R;
import com.calnoto.writing.activity.MainMenuActivity;
import com.calnoto.writing.common.MyApplication;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class LatestNoticeCallback extends JsonCallback<BaseResponse<String>> {
    public final MainMenuActivity activity;

    public LatestNoticeCallback(MainMenuActivity activity) {
        this.activity = activity;
    }

    /**
     * 缓存获取回应数据
     *
     * @param response 回应数据
     */
    @Override
    public void onCacheSuccess(Response<BaseResponse<String>> response) {
        // Routing the cached response through onSuccess gives both sources identical handling.
        onSuccess(response);
    }

    @Override
    public void onStart(Request<BaseResponse<String>, ? extends Request> request) {
        super.onStart(request);
        // Added in onStart so the token is sent with the request.
        request.params("token", MyApplication.getToken());
    }

    /**
     * 从服务器获取回应数据
     *
     * @param response 回应数据
     */
    @Override
    public void onSuccess(Response<BaseResponse<String>> response) {
        String lastestString = response.body().getResult();
        String lastestNotice = AbSharedUtil.getString(activity.getApplication(), "lastestNotice");
        // A null result leaves the hint's visibility as it was.
        if (lastestString != null)
            activity.findViewById(R.id.ivMsgHint).setVisibility(
                    lastestNotice != null && lastestString.compareTo(lastestNotice) > 0 ? View.VISIBLE :
                            View.GONE);
    }
}
