/*
 * ORM entity for the table LocalCharInfo with the same three columns as LocalCharExtra: an id
 * code, a data string and an update time.
 */
package com.calnoto.writing.model;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

/**
 * 本地汉字信息
 */
@Table(name = "LocalCharInfo")
public class LocalCharInfo {

    @Id
    @Column(name = "code")
    public int code;

    @Column(name = "data")
    public String data;
    /**
     * A Long rather than a long, so an unset time stays null.
     */
    @Column(name = "updateTime")
    public Long updateTime;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
