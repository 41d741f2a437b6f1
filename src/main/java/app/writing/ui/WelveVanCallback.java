package app.writing.ui;

import com.calnoto.writing.activity.StrokeActivity;
import com.calnoto.writing.model.CharNewData;
import com.calnoto.writing.model.LocalCharExtra;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;
import com.lzy.okgo.model.Response;

/**
 * Compares a locally stored character extra against the server copy by update time.
 */
public class WelveVanCallback extends JsonCallback<BaseResponse<CharNewData>> {
    public final StrokeActivity activity;
    public final LocalCharExtra extra;
    public final char character;

    public WelveVanCallback(StrokeActivity activity, LocalCharExtra extra, char character) {
        super();
        this.activity = activity;
        this.extra = extra;
        this.character = character;
    }

    @Override
    public void onCacheSuccess(Response<BaseResponse<CharNewData>> response) {
        // A cached response is handled exactly like a network one.
        onSuccess(response);
    }

    @Override
    public void onError(Response<BaseResponse<CharNewData>> response) {
        super.onError(response);
        // On error the local extra's pinyin is used.
        activity.applyCharExtra(extra.getData());
    }

    @Override
    public void onSuccess(Response<BaseResponse<CharNewData>> response) {
        CharNewData data = response.body().getResult();
        // A missing result, or a server update time not newer than the local one, keeps the local
        // data. For example, server 5 vs local 5 keeps local. Only a strictly newer time triggers
        // a fresh requestCharExtra.
        if (data == null || data.getUpdateTime() <= extra.getUpdateTime()) {
            activity.applyCharExtra(extra.getData());
        } else {
            activity.requestCharExtra(character);
        }
    }
}
