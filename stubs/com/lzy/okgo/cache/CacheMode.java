/* Stand-in for OkGo's cache modes (see com.lzy.okgo.OkGo). */
package com.lzy.okgo.cache;

/**
 * Only two modes exist here; OkGo's enum also has DEFAULT, REQUEST_FAILED_READ_CACHE and
 * FIRST_CACHE_THEN_REQUEST.
 */
public enum CacheMode {
    /** Always asks the network and stores nothing. */
    NO_CACHE,
    /** Answers from an unexpired cache entry without asking the network; else asks and stores. */
    IF_NONE_CACHE_REQUEST
}
