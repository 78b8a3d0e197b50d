// Stands in for the Umeng common SDK (online service, not served here): keeps the context for the other Umeng stand-ins.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.socialize.utils.ContextUtil;
import com.umeng.socialize.utils.DeviceConfigInternal;

/** Umeng start-up. It only records the application context, as the real SDK does for its utils. */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ContextUtil.setContext(app);
        DeviceConfigInternal.context = app;
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
