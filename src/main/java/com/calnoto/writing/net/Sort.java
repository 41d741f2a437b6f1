package com.calnoto.writing.net;

import java.io.Serializable;

/**
 * The sort of a query: a field and the direction.
 */
public class Sort implements Serializable {
    public String field;
    public boolean asc;
}
