/*
 * Extends User with a today Score, a history Score and a nextLevelScore. The class is
 * Serializable, so those fields travel with the object.
 */
package com.calnoto.writing.model;

import java.io.Serializable;

public class UserWithScore extends User implements Serializable {
    public Score todayScore;
    public Score historyScore;
    /**
     * nextLevelScore is a boxed Long and can be null. A caller that assigns it to a plain long
     * throws NullPointerException in that case.
     */
    public Long nextLevelScore;

    public Score getHistoryScore() {
        return historyScore;
    }

    public Long getNextLevelScore() {
        return nextLevelScore;
    }

    public Score getTodayScore() {
        return todayScore;
    }

    public void setHistoryScore(Score historyScore) {
        this.historyScore = historyScore;
    }

    public void setNextLevelScore(Long nextLevelScore) {
        this.nextLevelScore = nextLevelScore;
    }

    public void setTodayScore(Score todayScore) {
        this.todayScore = todayScore;
    }
}
