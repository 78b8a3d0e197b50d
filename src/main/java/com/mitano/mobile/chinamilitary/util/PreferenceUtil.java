package com.mitano.mobile.chinamilitary.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.mitano.mobile.chinamilitary.utils.SpUtils;

/** The older version's settings calls, on the same store as SpUtils. */
public final class PreferenceUtil {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SpUtils.FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The stored text, or "" when the key is absent. */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
