package com.calnoto.writing.net;

import java.io.Serializable;

/**
 * A filter of a query: a field, an operator and a value.
 */
public class Filter implements Serializable {
    public String field;
    public String op;
    public String value;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
