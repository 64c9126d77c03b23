/*
 * Formats the current time with a pattern and turns millisecond durations into clock-style
 * strings.
 */
package com.sytero.library.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public static String getCurrentTime(String pattern) {
        // A new formatter on each call avoids sharing a SimpleDateFormat between threads. An
        // invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** 毫秒转 mm:ss，满一小时为 H:mm:ss */
    public static String stringForTime(int timeMs) {
        // Integer division drops the leftover milliseconds: 3725999 ms is 3725 s, giving 1:02:05.
        // Hours don't wrap, so 90000000 ms gives 25:00:00.
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        // Under an hour, e.g. 65000 ms gives "01:05".
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
