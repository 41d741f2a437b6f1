/*
 * A plain serializable row with a title, content and date string, each with a getter and a setter;
 * nothing is parsed or checked.
 */
package com.calnoto.writing.model;

import java.io.Serializable;

/**
 * A row of the message list: a message, the reply to it and its time.
 */
public class MessageItem implements Serializable {
    public String title;
    public String content;
    /**
     * Stored as text, so its format is whatever the caller puts in.
     */
    public String date;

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
