// Stands in for the JPush Android SDK (online push service, not served here): the SDK's callback receiver.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Base of the app's JPush callback receiver. The stand-in SDK sends it nothing. */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // no SDK events
    }
}
