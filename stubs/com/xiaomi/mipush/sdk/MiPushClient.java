// Stands in for the Xiaomi MiPush SDK (online push service, not served here): never registered.
package com.xiaomi.mipush.sdk;

import android.content.Context;

/** The MiPush client. The stand-in never registers, so there is no registration id. */
public class MiPushClient {

    /** The registration id, or null while not registered (always, here). */
    public static String getRegId(Context context) {
        return null;
    }
}
