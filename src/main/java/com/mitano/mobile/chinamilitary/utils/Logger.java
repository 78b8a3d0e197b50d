package com.mitano.mobile.chinamilitary.utils;

import android.util.Log;

import com.mitano.mobile.chinamilitary.BuildConfig;

/**
 * Log helper of the app: one-argument calls log under the app's tag, two-argument calls under
 * the given tag. Messages are written only in debug builds.
 */
public final class Logger {

    public static final String TAG = "chinamilitary";

    public static boolean enabled = BuildConfig.DEBUG;

    private Logger() {
    }

    private static void write(int priority, String tag, Object msg) {
        if (!enabled) {
            return;
        }
        Log.println(priority, tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static void v(Object msg) {
        write(Log.VERBOSE, TAG, msg);
    }

    public static void v(String tag, Object msg) {
        write(Log.VERBOSE, tag, msg);
    }

    public static void verbose(Object msg) {
        write(Log.VERBOSE, TAG, msg);
    }

    public static void verbose(String tag, Object msg) {
        write(Log.VERBOSE, tag, msg);
    }

    public static void d(Object msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void d(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void debug(Object msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void debug(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void log(Object msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void log(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void print(Object msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void printWithTag(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void i(Object msg) {
        write(Log.INFO, TAG, msg);
    }

    public static void i(String tag, Object msg) {
        write(Log.INFO, tag, msg);
    }

    public static void info(Object msg) {
        write(Log.INFO, TAG, msg);
    }

    public static void info(String tag, Object msg) {
        write(Log.INFO, tag, msg);
    }

    public static void w(Object msg) {
        write(Log.WARN, TAG, msg);
    }

    public static void w(String tag, Object msg) {
        write(Log.WARN, tag, msg);
    }

    public static void warn(Object msg) {
        write(Log.WARN, TAG, msg);
    }

    public static void warn(String tag, Object msg) {
        write(Log.WARN, tag, msg);
    }

    public static void e(Object msg) {
        write(Log.ERROR, TAG, msg);
    }

    public static void e(String tag, Object msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void error(Object msg) {
        write(Log.ERROR, TAG, msg);
    }

    public static void error(String tag, Object msg) {
        write(Log.ERROR, tag, msg);
    }
}
