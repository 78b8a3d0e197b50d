// Stands in for the JPush Android SDK (online push service, not served here): default notification style.
package cn.jpush.android.api;

import android.content.Context;

/** The style of the notifications a push would show; kept by JPushInterface, never used to show one. */
public class BasicPushNotificationBuilder {

    protected final Context context;

    public BasicPushNotificationBuilder(Context context) {
        this.context = context;
    }
}
