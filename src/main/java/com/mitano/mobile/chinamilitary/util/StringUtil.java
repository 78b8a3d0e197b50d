package com.mitano.mobile.chinamilitary.util;

import android.text.Html;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Text helpers of the older version. */
public final class StringUtil {
    /** A title from the server as plain text (entities decoded, surrounding space trimmed). */
    public static String formatTitle(String title) {
        if (title == null) return "";
        return Html.fromHtml(title).toString().trim();
    }

    public static String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
