/*
 * ORM entity for the table LocalUnit, holding a data string and an update time for a book and
 * publish pair.
 */
package com.calnoto.writing.model;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Table;

@Table(name = "LocalUnit")
public class LocalUnit {

    /**
     * book and publish are plain text columns, and nothing here makes the pair unique.
     */
    @Column(name = "book")
    public String book;
    @Column(name = "data")
    public String data;
    @Column(name = "publish")
    public String publish;
    /**
     * Boxed Long, so it may be null.
     */
    @Column(name = "updateTime")
    public Long updateTime;

    public String getBook() {
        return book;
    }

    public String getData() {
        return data;
    }

    public String getPublish() {
        return publish;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
