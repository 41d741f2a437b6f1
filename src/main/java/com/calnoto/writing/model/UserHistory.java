/*
 * An ORM entity for one practice day. The annotations map it to table UserHistory and its fields
 * to columns _id, date and content, with id as the primary key.
 */
package com.calnoto.writing.model;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

/**
 * One day of practice in user_data.db: the date (yyyy-MM-dd) and the characters written that day.
 */
@Table(name = "UserHistory")
public class UserHistory {
    @Id
    @Column(name = "_id")
    public int id;
    /**
     * Zero-padded yyyy-MM-dd strings sort in date order when compared as plain text.
     */
    @Column(name = "date")
    public String date;
    /**
     * All characters written that day are stored in one column.
     */
    @Column(name = "content")
    public String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
