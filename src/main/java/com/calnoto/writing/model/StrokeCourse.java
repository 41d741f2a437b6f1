/*
 * Holds two public lists of android Point, posList and negList. Both are null until assigned.
 */
package com.calnoto.writing.model;

import android.graphics.Point;

import java.util.ArrayList;

public class StrokeCourse {
    public ArrayList<Point> posList;
    public ArrayList<Point> negList;
}
