package app.net;

import http.callback.StringCallback;
import http.model.HttpResponse;

public class EmptySuccessCallback extends StringCallback {
    public final NetService config;

    public EmptySuccessCallback(NetService config) {
        super();
        this.config = config;
    }

    /**
     * Does nothing on success; the response body is discarded.
     */
    @Override
    public void onSuccess(HttpResponse<String> arg0) {
    }
}
