// Stands in for Umeng share (online service, not served here): the context the SDK was started with.
package com.umeng.socialize.utils;

import android.content.Context;

/** The application context recorded by UMConfigure.init or UMShareAPI.get. */
public class ContextUtil {

    private static Context context;

    public static void setContext(Context context) {
        ContextUtil.context = context;
    }

    public static Context getContext() {
        return context;
    }

    public static String getPackageName() {
        return context == null ? "" : context.getPackageName();
    }
}
