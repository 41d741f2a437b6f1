/*
 * A generic envelope: JsonCallback turns any status other than 0 into an error carrying message,
 * and result is typed by T.
 */
package com.calnoto.writing.net;

import java.io.Serializable;

/**
 * The backend's reply: {"status":0,"message":"…","result":…}; status 0 means success.
 */
public class BaseResponse<T> implements Serializable {
    public int status;
    public String message;
    public T result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
