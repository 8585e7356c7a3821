/*
 * Logs each message with the milliseconds since the previous call and since startTime, then makes
 * the current time the new reference; calls at 1000 and 1250 log 250ms since last measure.
 */
package app.ui.helpers;

import consent.ui.AppLog;

public final class TimeMeasure {

    public static long startTime;
    public static long lastMeasureTime;

    public static final void logTimeMeasure(String message) {
        long currentTimestamp = System.currentTimeMillis();
        AppLog.infoDetailed(
                new StringBuilder("TIME MEASUREMENT - ")
                .append(currentTimestamp - lastMeasureTime)
                .append("ms since last measure - ")
                .append(currentTimestamp - startTime)
                .append("ms since start -- Log : ")
                .append(message)
                .toString(), null, 2);
        lastMeasureTime = currentTimestamp;
    }
}
