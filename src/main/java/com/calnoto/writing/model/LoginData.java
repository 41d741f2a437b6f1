/*
 * Holds the single token string of the reply; the getter returns it unchanged, prefix included.
 */
package com.calnoto.writing.model;

import java.io.Serializable;

/**
 * The result of log-in and token refresh: the token, "Bearer …".
 */
public class LoginData implements Serializable {
    public String token;

    public String getToken() {
        return token;
    }
}
