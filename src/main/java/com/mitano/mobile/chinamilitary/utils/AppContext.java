package com.mitano.mobile.chinamilitary.utils;

import android.content.Context;

/**
 * Holds the application Context, set once by App.onCreate.
 */
public final class AppContext {

    private static Context context;

    private AppContext() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static Context getContext() {
        return context;
    }
}
