// Stands in for the LinkedME deep-link SDK (online service, not served here): no link ever arrives.
package com.microquation.linkedme.android;

import android.content.Context;

/**
 * The deep-link client. It keeps its settings (immediate handling, the activity that would
 * receive a link) but, with no LinkedME server, never opens that activity.
 */
public class LinkedME {

    private static LinkedME instance;

    private final Context context;
    private final String key;
    private boolean immediate;
    private String handleActivity;

    private LinkedME(Context context, String key) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.key = key;
    }

    public static synchronized LinkedME getInstance(Context context, String key) {
        if (instance == null) {
            instance = new LinkedME(context, key);
        }
        return instance;
    }

    /** The instance made by {@link #getInstance(Context, String)}, or null before that. */
    public static LinkedME getInstance() {
        return instance;
    }

    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }

    public void setHandleActivity(String activityClassName) {
        this.handleActivity = activityClassName;
    }
}
