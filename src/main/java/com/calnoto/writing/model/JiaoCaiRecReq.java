/*
 * Serializable request holding a book code, a publish code, an idJiaoCai and a type.
 */
package com.calnoto.writing.model;

import java.io.Serializable;

public class JiaoCaiRecReq implements Serializable {


    public String bookCode;
    /**
     * idJiaoCai and type have the same names and types as the fields in JiaoCaiRecRes.
     */
    public int idJiaoCai;
    public String publishCode;
    public int type;

    public String getBookCode() {
        return bookCode;
    }

    public int getIdJiaoCai() {
        return idJiaoCai;
    }

    public String getPublishCode() {
        return publishCode;
    }

    public int getType() {
        return type;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public void setIdJiaoCai(int idJiaoCai) {
        this.idJiaoCai = idJiaoCai;
    }

    public void setPublishCode(String publishCode) {
        this.publishCode = publishCode;
    }

    public void setType(int type) {
        this.type = type;
    }
}
