/*
 * Static app-wide stopwatch: startTimers sets the baseline, and markLap or logLap shift lastMark
 * into previousMark before taking the current time, so a lap is the time between the last two
 * marks.
 */
package app.net;

import android.util.Log;

import java.util.Calendar;

public class TimeUtil {
    static public long startTime = 0;
    static public long previousMark = 0;
    static public long lastMark = 0;
    static public void markLap() {
        previousMark = lastMark;
        lastMark = System.currentTimeMillis();
    }

    static public long elapsedSinceLap() {
        // After resetTimers without startTimers, the first lap is measured from zero, giving the
        // full epoch time.
        return lastMark - previousMark;
    }

    static public int getDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Get system UTC time. (without timezone effects)
     * @return Now UTC time in milliseconds since Jan 1, 1970.
     */
    static public long getUtcMillis(){
        Calendar calendar = Calendar.getInstance();

        // Epoch milliseconds, the same as System.currentTimeMillis, independent of the time zone.
        return calendar.getTimeInMillis();
    }

    static public void resetTimers() {
        startTime = 0;
        previousMark = 0;
        lastMark = 0;
    }

    static public void startTimers() {
        startTime = System.currentTimeMillis();
        previousMark = lastMark = startTime;
    }

    static public void logLap(String logTag) {
        previousMark = lastMark;
        lastMark = System.currentTimeMillis();
        Log.i("TimeUtil", logTag + ": t2-t1=" + (lastMark - previousMark) + "ms" + " t2-t0=" + (lastMark - startTime) + "ms");
    }
}
