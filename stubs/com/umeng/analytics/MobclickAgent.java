// Stands in for Umeng analytics (online statistics service, not served here): records nothing.
package com.umeng.analytics;

import android.content.Context;

/** Page and session statistics; the stand-in sends nothing. */
public class MobclickAgent {

    public static void onPageStart(String viewName) {
    }

    public static void onPageEnd(String viewName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
