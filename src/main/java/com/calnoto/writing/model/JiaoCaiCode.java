/*
 * Serializable book entry with a code, name, counts, description and type, plus a shared palette
 * of background color resources.
 */
package com.calnoto.writing.model;

import com.calnoto.writing.R;

import java.io.Serializable;

public class JiaoCaiCode implements Serializable {

    /**
     * Holds a color resource id, not a color value, and stays grade_green unless setBgColor is
     * called.
     */
    public int bgColor = R.color.grade_green;
    public String code;
    public int doneCount;
    public String name;

    /**
     * count and doneCount are separate ints; nothing here keeps doneCount within count.
     */
    public int count;
    public String description;
    public int type;

    /**
     * Six resource ids, taken in turn by getBookColor.
     */
    public static int[] colors = new int[]{
            R.color.grade_green,
            R.color.grade_yellow,
            R.color.grade_brow,
            R.color.grade_red,
            R.color.grade_red02,
            R.color.grade_blue,
    };

    /**
     * Cycles through colors by remainder, so index 7 gives 7 % 6 = 1, which is grade_yellow. index
     * must be non-negative, because a negative remainder falls outside the array and throws.
     */
    public static int getBookColor(int index) {
        return colors[index % colors.length];
    }

    public int getBgColor() {
        return bgColor;
    }

    public String getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
