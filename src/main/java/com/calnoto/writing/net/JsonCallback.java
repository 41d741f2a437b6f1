/*
 * Is meant for anonymous subclasses that name a concrete type argument. convertResponse reads that
 * argument by reflection, has Gson decode the body stream into it, and rejects either kind of
 * envelope whose status is not 0.
 */
package com.calnoto.writing.net;

import app.net.GsonUtils;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses the reply body as the subclass's type argument with Gson. A reply whose status is not 0
 * becomes an error carrying the backend's message.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // Works only when the direct superclass is JsonCallback with a concrete argument, for
        // example new JsonCallback<BaseResponse<LoginData>>(){}. A raw subclass yields no
        // ParameterizedType, and the cast throws.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T data = GsonUtils.fromJson(new JsonReader(response.body().charStream()), type);
        // Both envelope types are checked; any other T is returned with no status check.
        if (data instanceof BaseResponse && ((BaseResponse) data).getStatus() != 0) {
            // The message becomes the exception's text and is thrown out of the conversion instead
            // of returning data.
            throw new IllegalStateException(((BaseResponse) data).getMessage());
        }
        if (data instanceof SimpleResponse && ((SimpleResponse) data).getStatus() != 0) {
            throw new IllegalStateException(((SimpleResponse) data).getMessage());
        }
        return data;
    }
}
