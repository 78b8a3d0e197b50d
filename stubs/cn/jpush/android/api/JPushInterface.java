// Stands in for the JPush Android SDK (online push service, not served here): registers and delivers nothing.
package cn.jpush.android.api;

import android.content.Context;

/**
 * The JPush entry points the app calls. Nothing reaches a push server: no registration id is
 * ever assigned (getRegistrationID answers ""), aliases and notification styles go nowhere, and
 * no message or notification is delivered.
 */
public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setPushNotificationBuilder(Integer notificationBuilderId, BasicPushNotificationBuilder builder) {
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
    }
}
