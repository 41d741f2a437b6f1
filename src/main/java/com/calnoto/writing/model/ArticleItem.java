/*
 * Holds one article as plain serializable string fields with read-only getters; nothing is parsed
 * or checked here.
 */
package com.calnoto.writing.model;

import java.io.Serializable;

/**
 * An article: title, description, icon path on the backend, link and time (yyyy-MM-dd HH:mm:ss).
 */
public class ArticleItem implements Serializable {
    public String title;
    public String description;
    public String url;
    public String link;
    /**
     * Kept as a string, so any parsing or sorting by time is left to the caller.
     */
    public String createTime;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }

    public String getCreateTime() {
        return createTime;
    }
}
