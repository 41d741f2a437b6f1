/*
 * Network callback for OkGo string responses whose success handler does nothing, so the response
 * body is received and dropped.
 */
package app.net;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class EmptySuccessCallback extends StringCallback {
    public final NetService config;

    public EmptySuccessCallback(NetService config) {
        super();
        this.config = config;
    }

    @Override
    public void onSuccess(Response<String> response) {
    }
}
