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
    public String createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
