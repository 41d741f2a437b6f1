/*
 * Serializable unit record with six string fields and three int fields, each group declared on a
 * single line.
 */
package com.calnoto.writing.model;

import java.io.Serializable;

public class JiaoCaiUnit implements Serializable {

    /**
     * All six strings start as null until they are set.
     */
    public String unit, book, easy, hard, publish, modifyTime;
    /**
     * The ints start at 0. The fields times and type, along with modifyTime above, match the
     * fields of the same names in JiaoCaiRecRes.
     */
    public int id, times, type;

    public String getBook() {
        return book;
    }

    public String getEasy() {
        return easy;
    }

    public String getHard() {
        return hard;
    }

    public int getId() {
        return id;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getPublish() {
        return publish;
    }

    public int getTimes() {
        return times;
    }

    public int getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public void setEasy(String easy) {
        this.easy = easy;
    }

    public void setHard(String hard) {
        this.hard = hard;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
