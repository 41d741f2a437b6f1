/*
 * A status-and-message envelope; JsonCallback treats any status other than 0 as an error carrying
 * message.
 */
package com.calnoto.writing.net;

import java.io.Serializable;

/**
 * A reply without a result: {"status":0,"message":"…"}.
 */
public class SimpleResponse implements Serializable {
    public int status;
    public String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
