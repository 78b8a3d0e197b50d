package com.mitano.lib_userplatform;

import android.app.Application;

import com.android.volley.VolleyQueueManager;

public class ChinaUserPlatformApplication extends Application {
    private static ChinaUserPlatformApplication instance;
    private VolleyQueueManager queueManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is null until onCreate runs, so getInstance must not be used before the
        // Application is created.
        instance = this;
        // One queue manager is created for the whole process and shared through getQueueManager.
        queueManager = new VolleyQueueManager
                (this);
    }

    public static ChinaUserPlatformApplication getInstance() {
        return instance;
    }

    public VolleyQueueManager getQueueManager() {
        return queueManager;
    }
}
