/*
 * Carries one feedback exchange: token, token type and message have setters, while the reply and
 * the time have only getters.
 */
package com.calnoto.writing.model;

import java.io.Serializable;

/**
 * A feedback message of the user and the reply to it.
 */
public class Feedback implements Serializable {
    /**
     * Token and token type can be set but have no getters.
     */
    public String token;
    /**
     * An int code whose values are not defined in this class.
     */
    public int tokenType;
    public String message;
    public String response;
    public String createTime;

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResponse() {
        return response;
    }

    public String getCreateTime() {
        return createTime;
    }
}
