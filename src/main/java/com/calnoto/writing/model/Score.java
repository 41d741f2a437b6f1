/*
 * Holds one account's score, character count and level. It is Serializable so it can be passed
 * whole, and UserWithScore holds two of these, one for today and one for history.
 */
package com.calnoto.writing.model;

import java.io.Serializable;

public class Score implements Serializable {
    public String account;
    /**
     * score and charNum are longs, so large totals do not overflow, while level is an int.
     */
    public long score;
    public long charNum;
    public int level;

    public String getAccount() {
        return account;
    }

    public long getCharNum() {
        return charNum;
    }

    public int getLevel() {
        return level;
    }

    public long getScore() {
        return score;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCharNum(long charNum) {
        this.charNum = charNum;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setScore(long score) {
        this.score = score;
    }
}
