/*
 * Serializable holder for one submission: a character count, a content string, a score, and start
 * and end time values. Every field is public and is also exposed through a plain getter and
 * setter.
 */
package com.calnoto.writing.model;

import java.io.Serializable;

public class ScoreBoardReq implements Serializable {
    public long charNum;
    public String content;
    public long score;
    /**
     * The time values are raw longs. Nothing here checks that startTime comes before endTime.
     */
    public long startTime;
    public long endTime;

    public long getCharNum() {
        return charNum;
    }

    public String getContent() {
        return content;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getScore() {
        return score;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setCharNum(long charNum) {
        this.charNum = charNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
