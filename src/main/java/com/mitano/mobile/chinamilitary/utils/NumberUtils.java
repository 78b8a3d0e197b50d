package com.mitano.mobile.chinamilitary.utils;

import java.util.regex.Pattern;

/**
 * Number checks on server strings.
 */
public final class NumberUtils {

    private static final Pattern DIGITS = Pattern.compile("[0-9]+");

    private NumberUtils() {
    }

    /** True when the text is one or more digits only (a count such as "12", not "1.2万"). */
    public static boolean isNumeric(String text) {
        return text != null && DIGITS.matcher(text).matches();
    }
}
