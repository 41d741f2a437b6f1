/*
 * Pairs an int code with an update time.
 */
package com.calnoto.writing.model;

public class CharDataUpdateEntry {
    public int code;
    /**
     * Boxed Long, so it stays null until set.
     */
    public Long updateTime;

    public int getCode() {
        return code;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
