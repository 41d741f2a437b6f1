/*
 * Page position for list requests, set once by the constructor; nothing keeps page at 1 or above
 * or the size positive.
 */
package com.calnoto.writing.net;

import java.io.Serializable;

/**
 * A page of a list: page number from 1 and page size.
 */
public class Paging implements Serializable {
    public int page;
    public int pageSize;

    public Paging(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }
}
