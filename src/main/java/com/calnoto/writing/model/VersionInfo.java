package com.calnoto.writing.model;

import java.io.Serializable;

/**
 * The latest release: version code, apk file name, its URL and what is new.
 */
public class VersionInfo implements Serializable {
    public int version;
    public String name;
    public String url;
    public String info;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
