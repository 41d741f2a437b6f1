/* Stand-in for OkGo's header map (see com.lzy.okgo.OkGo). */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    /** A null key or value is ignored. */
    public void put(String key, String value) {
        if (key != null && value != null) headersMap.put(key, value);
    }

    public void putAll(HttpHeaders headers) {
        headersMap.putAll(headers.headersMap);
    }
}
