/*
 * Serializable reply carrying an idJiaoCai, a type, a modify time and a count.
 */
package com.calnoto.writing.model;

import java.io.Serializable;

public class JiaoCaiRecRes implements Serializable {

    public int idJiaoCai;
    /**
     * Kept as a raw String; nothing here parses it.
     */
    public String modifyTime;
    //    - 次数
    public int times;
    public int type;

    public int getIdJiaoCai() {
        return idJiaoCai;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public int getTimes() {
        return times;
    }

    public int getType() {
        return type;
    }

    public void setIdJiaoCai(int idJiaoCai) {
        this.idJiaoCai = idJiaoCai;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setType(int type) {
        this.type = type;
    }
}
