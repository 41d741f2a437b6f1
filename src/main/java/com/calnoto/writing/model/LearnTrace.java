/*
 * Serializable learning position: the current character, the book and publish entries, the unit, a
 * content string and an all-finished flag.
 */
package com.calnoto.writing.model;

import java.io.Serializable;

public class LearnTrace implements Serializable{

    public char getCurChar() {
        return curChar;
    }

    public void setCurChar(char curChar) {
        this.curChar = curChar;
    }

    /**
     * A char, so it holds the zero character until setCurChar is called.
     */
    public char curChar;
    /**
     * book and publish are both JiaoCaiCode. The getters return the stored objects, so changes
     * made to them also affect this trace.
     */
    public JiaoCaiCode book;
    public JiaoCaiCode publish;
    public JiaoCaiUnit unit;
    public String content;
    /**
     * The field is named isAllFinish and is read by isAllFinish(), while its setter is named
     * setAllFinish.
     */
    public boolean isAllFinish;

    public boolean isAllFinish() {
        return isAllFinish;
    }

    public void setAllFinish(boolean allFinish) {
        isAllFinish = allFinish;
    }

    public JiaoCaiCode getBook() {
        return book;
    }

    public String getContent() {
        return content;
    }


    public JiaoCaiCode getPublish() {
        return publish;
    }

    public JiaoCaiUnit getUnit() {
        return unit;
    }


    public void setBook(JiaoCaiCode book) {
        this.book = book;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPublish(JiaoCaiCode publish) {
        this.publish = publish;
    }

    public void setUnit(JiaoCaiUnit unit) {
        this.unit = unit;
    }

}
