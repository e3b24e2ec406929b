package com.bridatix.sdk.util;

import java.util.Locale;

/**
 * Durations as clock text: "mm:ss", or "h:mm:ss" from an hour on.
 */
public class TimeUtil {

    /** A time in microseconds. */
    public static String generateTime(long timeUs) {
        // Integer division truncates: 1,999,999 us shows as 00:01.
        return format(timeUs / 1000 / 1000);
    }

    /** A time in milliseconds. */
    public static String msToSecond(int ms) {
        return format(ms / 1000);
    }

    private static String format(long totalSeconds) {
        long seconds = totalSeconds % 60;
        // Minutes wrap at 60 only because hours are shown then: 3725 s gives "1:02:05".
        long minutes = totalSeconds / 60 % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
