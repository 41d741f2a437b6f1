/*
 * Serializable record of an int code with its stroke count, a description and a list of bytes.
 */
package com.calnoto.writing.model;

import java.io.Serializable;
import java.util.List;

public class CharOrgData implements Serializable {
    public int strokeNum;
    public String description;
    /**
     * Held as a List of boxed Byte. getData and setData pass the same list object, so edits made
     * through one reference show through the other.
     */
    public List<Byte> data;
    public int code;

    public int getCode() {
        return code;
    }

    public List<Byte> getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public int getStrokeNum() {
        return strokeNum;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<Byte> data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStrokeNum(int strokeNum) {
        this.strokeNum = strokeNum;
    }
}
