package com.syvolin.shaketool.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyTimeUtils {
    private static long sLast;

    // Time in ms, strictly rising between calls, so two ids made in the same ms still differ.
    private static synchronized long next() {
        long t = System.currentTimeMillis();
        sLast = t > sLast ? t : sLast + 1;
        return sLast;
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String createID() {
        return format("yyyyMMddHHmmssSSS", next());
    }

    public static String createAutoID() {
        return "auto" + createID();
    }

    public static String getCurrentTime() {
        return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    // Today's date: the key of the per-day counters.
    public static String getAlarmTimeDay() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }
}
