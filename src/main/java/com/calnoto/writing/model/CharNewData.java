/*
 * Serializable pairing of a data string with the time it was updated.
 */
package com.calnoto.writing.model;

import java.io.Serializable;

public class CharNewData implements Serializable{

    public String data;
    /**
     * A Long rather than a long, so it can stay null.
     */
    public Long updateTime;

    public String getData() {
        return data;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

}
