/*
 * Serializable record of one entry in a list: a character count, a score and a creation date.
 */
package com.calnoto.writing.model;

import java.io.Serializable;

public class SignListBean implements Serializable{

    public long charNum;
    /**
     * The date is kept as a String and is neither parsed nor checked here.
     */
    public String createDate;
    public long score;

    public long getCharNum() {
        return charNum;
    }

    public String getCreateDate() {
        return createDate;
    }

    public long getScore() {
        return score;
    }

    public void setCharNum(long charNum) {
        this.charNum = charNum;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setScore(long score) {
        this.score = score;
    }
}
