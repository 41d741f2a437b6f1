package com.calnoto.writing.net;

import java.io.Serializable;

/**
 * A filter of a query; the app sets none.
 */
public class Filter implements Serializable {
}
