/*
 * Holder for query parameters: a key, an int type, a list of Filter, a Sort, a Paging, and a free
 * map of extra fields. The setters and getters do no checking.
 */
package com.calnoto.writing.net;

import java.util.List;
import java.util.Map;

public class QueryRequest {

    /**
     * These four constants are string keys, for example "sort_map". This class itself never reads
     * them.
     */
    public static final String KEY_STRING = "key_string";
    public static final String SORT_MAP = "sort_map";
    public static final String GROUP_MAP = "group_map";
    public static final String RANGE_MAP = "range_map";

    public String key;
    public int type;
    public List<Filter> filter;
    public Sort sort;
    public Paging paging;

    /**
     * Maps string keys to arbitrary values. It has no getter or setter, so it is read and written
     * only through the public field.
     */
    public Map<String,Object> fieldsMap;

    public List<Filter> getFilter() {
        return filter;
    }

    public String getKey() {
        return key;
    }

    public Paging getPaging() {
        return paging;
    }

    public Sort getSort() {
        return sort;
    }

    public int getType() {
        return type;
    }

    public void setFilter(List<Filter> filter) {
        this.filter = filter;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }

    public void setSort(Sort sort) {
        this.sort = sort;
    }

    public void setType(int type) {
        this.type = type;
    }
}
