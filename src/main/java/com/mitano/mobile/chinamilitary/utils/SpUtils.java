package com.mitano.mobile.chinamilitary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mitano.mobile.chinamilitary.App;

/**
 * The app's settings store: one SharedPreferences file, read and written through static calls
 * keyed by name. A value is read back in the type the caller asks for, whatever type it was
 * stored in (an int stored by put can be read with getString, a number string with getInt).
 */
public final class SpUtils {

    public static final String FILE_NAME = "chinamilitary_sp";

    private SpUtils() {
    }

    private static SharedPreferences sp() {
        return App.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores a String, Integer, Boolean, Long or Float as that type, anything else as its text. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static void putInt(String key, int value) {
        put(key, value);
    }

    public static void putLong(String key, long value) {
        put(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        put(key, value);
    }

    /** The stored value as text, or "" when the key is absent. */
    public static String getString(String key) {
        Object value = sp().getAll().get(key);
        return value == null ? "" : value.toString();
    }

    public static String get(String key) {
        return getString(key);
    }

    /** The stored value as an int, or 0 when the key is absent or not a number. */
    public static int getInt(String key) {
        Object value = sp().getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /** The stored value as a long, or 0 when the key is absent or not a number. */
    public static long getLong(String key) {
        Object value = sp().getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
        return 0L;
    }

    /** The stored value as a boolean, or false when the key is absent. */
    public static Boolean getBoolean(String key) {
        Object value = sp().getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return Boolean.valueOf(((String) value).trim());
        }
        return Boolean.FALSE;
    }

    public static boolean contains(String key) {
        return sp().contains(key);
    }

    public static boolean hasValue(String key) {
        return contains(key);
    }
}
