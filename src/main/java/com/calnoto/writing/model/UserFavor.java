/*
 * Row type that the ORM maps to the UserFavor table. It links an int code to a favorable flag.
 */
package com.calnoto.writing.model;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

@Table(name = "UserFavor")
public class UserFavor {
    /**
     * code is the primary key, so saving a second row with the same code conflicts with the first.
     */
    @Id
    @Column(name = "code")
    public int code;

    /**
     * favorable is a boxed Boolean and may be null, so unboxing it without a check can throw.
     */
    @Column(name = "favorable")
    public Boolean favorable;

    public int getCode() {
        return code;
    }

    public Boolean getFavorable() {
        return favorable;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFavorable(Boolean favorable) {
        this.favorable = favorable;
    }
}
