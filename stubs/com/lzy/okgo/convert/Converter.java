/* Stand-in for OkGo's response converter (see com.lzy.okgo.OkGo). */
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
