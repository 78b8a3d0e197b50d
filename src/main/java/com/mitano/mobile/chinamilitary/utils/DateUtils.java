package com.mitano.mobile.chinamilitary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day strings ("yyyy-MM-dd") for the daily counters, and the article time: the server's
 * "yyyy-MM-dd HH:mm:ss" read and shown as "yyyy-MM-dd HH:mm".
 */
public final class DateUtils {

    private static final String DAY_PATTERN = "yyyy-MM-dd";
    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String SHOW_PATTERN = "yyyy-MM-dd HH:mm";

    private DateUtils() {
    }

    public static String getToday() {
        return getDateOffset(0);
    }

    /** The day {@code days} days from today (negative: before today). */
    public static String getDateOffset(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).format(calendar.getTime());
    }

    public static String getDateForDays(int days) {
        return getDateOffset(days);
    }

    public static Date parseDate(String text) throws ParseException {
        return new SimpleDateFormat(SERVER_PATTERN, Locale.CHINA).parse(text);
    }

    public static Date parseTime(String text) throws ParseException {
        return parseDate(text);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(SHOW_PATTERN, Locale.CHINA).format(date);
    }

    public static String formatTime(Date date) {
        return formatDate(date);
    }
}
