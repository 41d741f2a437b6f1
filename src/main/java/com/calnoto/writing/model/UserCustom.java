/*
 * An ORM entity for one custom list. The annotations map the class to table UserCustom and its
 * fields to columns _id, title and content, with id as the primary key.
 */
package com.calnoto.writing.model;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

/**
 * A custom character list in user_data.db: its title and its characters.
 */
@Table(name = "UserCustom")
public class UserCustom {
    /**
     * Primary key column _id; it holds Java's default 0 until set.
     */
    @Id
    @Column(name = "_id")
    public int id;
    @Column(name = "title")
    public String title;
    /**
     * All characters of the list are stored in this one text column.
     */
    @Column(name = "content")
    public String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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
}
