/*
 * Serializable bean holding a phrase, pinyin and radical as strings, plus an int structType.
 */
package com.calnoto.writing.model;

import java.io.Serializable;

public class CharExtra  implements Serializable{

    public String phrase;
    public String pinyin;
    public String radical;
    /**
     * Defaults to 0 when never set, while the strings default to null.
     */
    public int structType;

    public String getPhrase() {
        return phrase;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getRadical() {
        return radical;
    }

    public int getStructType() {
        return structType;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setRadical(String radical) {
        this.radical = radical;
    }

    public void setStructType(int structType) {
        this.structType = structType;
    }
}
