package com.calnoto.writing.net;

import java.io.Serializable;

/**
 * The sort of a query: a field and the direction.
 */
public class Sort implements Serializable {
    public String field;
    public boolean asc;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public boolean getAsc() {
        return asc;
    }

    public void setAsc(boolean asc) {
        this.asc = asc;
    }
}
