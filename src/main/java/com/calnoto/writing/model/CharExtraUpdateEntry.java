/*
 * Same shape as CharDataUpdateEntry except that code is a String.
 */
package com.calnoto.writing.model;

public class CharExtraUpdateEntry {

    public String code;
    /**
     * Boxed, so it is null until set.
     */
    public Long updateTime;

    public String getCode() {
        return code;
    }

    public Long getUpdateTime() {
        return updateTime;
    }
    public void setCode(String code) {
        this.code = code;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
