/*
 * A serializable pair of a book name and an integer count, filled by JiaoCaiCountCallback from the
 * book and count keys of each entry.
 */
package com.calnoto.writing.model;

import java.io.Serializable;

/**
 * A count per book: characters of a book, or characters studied in it.
 */
public class BookCount implements Serializable {
    public String book;
    public int count;

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
