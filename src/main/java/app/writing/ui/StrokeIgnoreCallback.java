/*
 * Response callback for a StrokeActivity request whose body carries no data. Success does nothing,
 * and errors and other events get JsonCallback's inherited handling.
 */
package app.writing.ui;

import com.calnoto.writing.activity.StrokeActivity;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;
import com.lzy.okgo.model.Response;

public class StrokeIgnoreCallback extends JsonCallback<BaseResponse<Void>> {
    public final StrokeActivity activity;

    public StrokeIgnoreCallback(StrokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<BaseResponse<Void>> response) {
    }
}
