package com.mitano.mobile.chinamilitary.utils;

import java.util.regex.Pattern;

/**
 * String checks used across the screens.
 */
public final class StringUtils {

    private static final Pattern END_PUNCTUATION = Pattern.compile("\\p{P}$");

    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** True for null or text of blanks only. */
    public static boolean isBlank(Object s) {
        return s == null || s.toString().trim().length() == 0;
    }

    /** True for null, "" and a zero count such as "0". */
    public static boolean isEmptyOrZero(Object s) {
        if (s == null) {
            return true;
        }
        String text = s.toString().trim();
        if (text.length() == 0) {
            return true;
        }
        try {
            return Double.parseDouble(text) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A mainland mobile number, checked as CommonUtils.isMobileNumber does. */
    public static boolean isMobile(String s) {
        return s != null && CommonUtils.isMobileNumber(s);
    }

    /** True when the last character is a punctuation mark (ASCII or full-width). */
    public static boolean endsWithPunctuation(String s) {
        return s != null && END_PUNCTUATION.matcher(s).find();
    }

    /** A byte count for display, one decimal above bytes: 1536 gives "1.5KB". */
    public static String formatFileSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024d;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(java.util.Locale.US, "%.1f%s", size, units[unit]);
    }
}
