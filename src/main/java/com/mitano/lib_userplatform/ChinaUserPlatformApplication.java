package com.mitano.lib_userplatform;

import android.app.Application;

import android.content.Context;

import com.android.volley.VolleyQueueManager;
import com.mitano.lib_userplatform.bean.UserInfo;

public class ChinaUserPlatformApplication extends Application {
    private static ChinaUserPlatformApplication instance;
    private VolleyQueueManager queueManager;
    private UserInfo userInfo;
    private boolean sessionSignedIn;
    private String sessionAction;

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

    /** The signed-in user's info; null clears it. */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** Starts the platform session: whether a user is signed in, and the action it begins with ("login"). */
    public void initSession(Context context, boolean signedIn, String action) {
        sessionSignedIn = signedIn;
        sessionAction = action;
    }
}
