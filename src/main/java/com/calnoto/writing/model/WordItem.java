/*
 * Serializable pair of one char and a boolean isWrite flag. The fields are declared after their
 * accessors.
 */
package com.calnoto.writing.model;

import java.io.Serializable;

public class WordItem implements Serializable {
    public char getC() {
        return c;
    }

    public boolean isWrite() {
        return isWrite;
    }

    public void setC(char c) {
        this.c = c;
    }

    public void setWrite(boolean write) {
        isWrite = write;
    }

    public char c;
    public boolean isWrite;
}
