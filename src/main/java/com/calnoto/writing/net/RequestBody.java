/*
 * Serializable holder for token, appVersion, device and queryDate. All four are Strings with plain
 * getters and setters.
 */
package com.calnoto.writing.net;

import java.io.Serializable;

public class RequestBody<T> implements Serializable {
    public String token;
    public String appVersion;
    /**
     * appVersion and device are Strings here, while ReqLog stores versionCode and device as ints.
     */
    public String device;
    public String queryDate;

    public String getAppVersion() {
        return appVersion;
    }

    public String getDevice() {
        return device;
    }

    public String getQueryDate() {
        return queryDate;
    }

    public String getToken() {
        return token;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
