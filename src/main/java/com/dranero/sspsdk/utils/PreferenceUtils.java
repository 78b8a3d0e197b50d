package com.dranero.sspsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mitano.mobile.chinamilitary.App;

/** The SSP's settings, kept in their own preferences file of the application. */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    private static SharedPreferences prefs() {
        return App.getAppContext().getSharedPreferences("sspsdk", Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String get(String key) {
        return prefs().getString(key, null);
    }
}
