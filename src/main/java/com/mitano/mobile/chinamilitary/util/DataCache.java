package com.mitano.mobile.chinamilitary.util;

import android.content.Context;

/** The older version's process-wide cache holder. */
public final class DataCache {
    private static DataCache instance;
    private final Context context;

    private DataCache(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DataCache getInstance(Context context) {
        if (instance == null) {
            instance = new DataCache(context);
        }
        return instance;
    }
}
