/*
 * ORM entity for the table LocalCharExtra, holding a data string and an update time for each int
 * code.
 */
package com.calnoto.writing.model;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

@Table(name = "LocalCharExtra")
public class LocalCharExtra {
    @Id
    @Column(name = "code")
    public int code;
    @Column(name = "data")
    public String data;
    /**
     * Boxed Long, so the column can hold null.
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
