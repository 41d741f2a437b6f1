/*
 * Plain holder for six request values: a token, channel, API version, version code, package name
 * and device, each with a getter and setter that do no checking.
 */
package com.calnoto.writing.model;

public class ReqLog {
    public String token;
    public String channel;
    public int apiVersion;
    public int versionCode;
    public String packageName;
    /**
     * Here device is an int, while RequestBody keeps its device value as a String, so the two
     * types cannot be copied into each other without conversion.
     */
    public int device;

    public int getApiVersion() {
        return apiVersion;
    }

    public String getChannel() {
        return channel;
    }

    public int getDevice() {
        return device;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getToken() {
        return token;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setApiVersion(int apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
