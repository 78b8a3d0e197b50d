// Stands in for Umeng share (online service, not served here): device configuration holder.
package com.umeng.socialize.utils;

import android.content.Context;

/** Holds the application context recorded by UMConfigure.init or UMShareAPI.get. */
public class DeviceConfigInternal {
    public static Context context;
}
