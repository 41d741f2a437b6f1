/*
 * Builds a vertical layout in code: a seven-column grid of weekday names above a seven-column grid
 * of days, driven by one SignDateAdapter. setSignedData passes a month and its signed days to the
 * adapter, and setOnSignedSuccess hands the listener straight to it.
 */
package com.calnoto.writing.sign;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;

import app.galdator.CalendarDay;
import app.galdator.SignDateAdapter;
import app.galdator.SignListener;
import app.galdator.WeekHeaderAdapter;

import java.util.Date;
import java.util.List;

/**
 * A month calendar: the weekday header above the month's days, signed days marked.
 */
public class SignDateView extends LinearLayout {
    public final SignDateAdapter adapter;

    public SignDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        GridView weekHeader = new GridView(context);
        // Seven columns, one per weekday, so each day cell lines up under its header.
        weekHeader.setNumColumns(7);
        weekHeader.setAdapter(new WeekHeaderAdapter(context));
        addView(weekHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        GridView days = new GridView(context);
        days.setNumColumns(7);
        // Starts from the current date until setSignedData supplies another month.
        adapter = new SignDateAdapter(context, new Date());
        days.setAdapter(adapter);
        addView(days, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSignedSuccess(SignListener listener) {
        adapter.setListener(listener);
    }

    public void setSignedData(Date month, List<CalendarDay> days) {
        adapter.updateData(month, days);
    }
}
