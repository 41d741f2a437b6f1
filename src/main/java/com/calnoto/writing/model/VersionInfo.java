/*
 * A read-only serializable record of a release: an integer version code, a file name, a download
 * URL and release notes.
 */
package com.calnoto.writing.model;

import java.io.Serializable;

/**
 * The latest release: version code, apk file name, its URL and what is new.
 */
public class VersionInfo implements Serializable {
    /**
     * Being an int, it compares numerically with another version code.
     */
    public int version;
    public String name;
    public String url;
    public String info;

    public int getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getInfo() {
        return info;
    }
}
