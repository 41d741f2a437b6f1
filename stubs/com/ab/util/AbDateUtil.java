/* Stand-in for andbase's AbDateUtil (see com.ab.activity.AbActivity). */
package com.ab.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AbDateUtil {
    public static String getStringByFormat(Date date, String format) {
        return date == null ? null : new SimpleDateFormat(format).format(date);
    }

    /** Null when the text is null or does not parse. */
    public static Date getDateByFormat(String text, String format) {
        if (text == null) return null;
        try {
            return new SimpleDateFormat(format).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getCurrentDate(String format) {
        return getStringByFormat(new Date(), format);
    }
}
