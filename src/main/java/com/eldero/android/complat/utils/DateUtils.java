package com.eldero.android.complat.utils;

/**
 * 同 TimeUtils
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static String format(long millis) {
        return TimeUtils.format(millis);
    }

    public static String formatDate(long millis) {
        return TimeUtils.formatDate(millis);
    }
}
