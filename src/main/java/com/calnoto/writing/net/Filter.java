package com.calnoto.writing.net;

import java.io.Serializable;

/**
 * A filter of a query: a field, an operator and a value.
 */
public class Filter implements Serializable {
    public String field;
    public String op;
    public String value;
}
