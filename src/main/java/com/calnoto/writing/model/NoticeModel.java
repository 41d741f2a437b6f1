/*
 * A serializable notice with a title, content, an int data type and a creation time; only the
 * title and content have setters.
 */
package com.calnoto.writing.model;

import java.io.Serializable;

/**
 * A system notice. Datatype 1 means the content is the id of a stroke-order page.
 */
public class NoticeModel implements Serializable {
    public String title;
    public String content;
    /**
     * Only the value 1 has a stated meaning, and this class never checks the value itself.
     */
    public int datatype;
    public String createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDatatype() {
        return datatype;
    }

    public String getCreateTime() {
        return createTime;
    }
}
