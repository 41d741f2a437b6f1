package com.calnoto.writing.net;

import java.io.Serializable;

/**
 * The sort of a query; the app sets none.
 */
public class Sort implements Serializable {
}
