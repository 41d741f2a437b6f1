/* Stand-in for OkGo's request base (see com.lzy.okgo.OkGo): builds the OkHttp call and runs it. */
package com.lzy.okgo.request.base;

import android.graphics.Bitmap;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {
    protected String url;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();
    protected CacheMode cacheMode;
    protected String cacheKey;
    protected long cacheTime;
    protected int retryCount;

    public Request(String url) {
        this.url = url;
        OkGo okGo = OkGo.getInstance();
        headers.putAll(okGo.getCommonHeaders());
        params.putAll(okGo.getCommonParams());
        cacheMode = okGo.getCacheMode();
        cacheTime = okGo.getCacheTime();
        retryCount = okGo.getRetryCount();
    }

    /** A null value is dropped. */
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R cacheMode(CacheMode mode) {
        cacheMode = mode;
        return (R) this;
    }

    public R cacheKey(String key) {
        cacheKey = key;
        return (R) this;
    }

    public R cacheTime(long time) {
        cacheTime = time;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    protected abstract okhttp3.Request.Builder newRequest();

    /** The URL with the string params appended, each URL-encoded. */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /**
     * Calls onStart, then answers from the cache (IF_NONE_CACHE_REQUEST) or the network. Every
     * answer reaches the callback on the main thread, followed by onFinish. 404 and 5xx replies
     * are errors.
     */
    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        final OkGo okGo = OkGo.getInstance();
        // With a null cacheKey this stub skips the cache entirely, even under
        // IF_NONE_CACHE_REQUEST, while OkGo falls back to the URL with its params as the key.
        final boolean useCache = cacheMode == CacheMode.IF_NONE_CACHE_REQUEST && cacheKey != null;
        if (useCache) {
            final Object cached = okGo.getCached(cacheKey);
            if (cached != null) {
                deliver(callback, Response.success((T) cached, 200), true);
                return;
            }
        }
        okhttp3.Request.Builder builder = newRequest();
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        okGo.getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            int tries = 0;

            @Override
            public void onFailure(Call call, IOException e) {
                if (e instanceof SocketTimeoutException && tries < retryCount) {
                    tries++;
                    call.clone().enqueue(this);
                    return;
                }
                deliver(callback, Response.<T>error(e, -1), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                int code = raw.code();
                try {
                    if (code == 404 || code >= 500) {
                        deliver(callback, Response.<T>error(new IOException(
                                "the server answered HTTP " + code), code), false);
                        return;
                    }
                    T body = callback.convertResponse(raw);
                    if (useCache && !(body instanceof Bitmap)) {
                        okGo.putCached(cacheKey, body, cacheTime);
                    }
                    deliver(callback, Response.success(body, code), false);
                } catch (Throwable t) {
                    deliver(callback, Response.<T>error(t, code), false);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response, final boolean fromCache) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (response.getException() != null) {
                    callback.onError(response);
                } else if (fromCache) {
                    callback.onCacheSuccess(response);
                } else {
                    callback.onSuccess(response);
                }
                callback.onFinish();
            }
        });
    }
}
