// Stands in for the JPush Android SDK (online push service, not served here): custom-layout notification style.
package cn.jpush.android.api;

import android.content.Context;

/** A notification style with its own layout and the ids of its icon, title and text views. */
public class CustomPushNotificationBuilder extends BasicPushNotificationBuilder {

    private final int layoutId;
    private final int iconViewId;
    private final int titleViewId;
    private final int textViewId;

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconViewId, int titleViewId, int textViewId) {
        super(context);
        this.layoutId = layoutId;
        this.iconViewId = iconViewId;
        this.titleViewId = titleViewId;
        this.textViewId = textViewId;
    }
}
