package com.mitano.mobile.chinamilitary.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.mitano.mobile.chinamilitary.R;

/**
 * Starts the Pangle (TouTiao) ad SDK once for the process and hands out its ad manager, from which
 * the splash, feed and article ads create their TTAdNative.
 */
public class AdSdkHelper {
    private static boolean initialized;

    private AdSdkHelper() {
    }

    /**
     * Initialises the SDK with the app id (R.string.ttad_app_id); later calls do nothing.
     */
    public static synchronized void init(Context context, String appId) {
        if (initialized) {
            return;
        }
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(appId)
                .appName(context.getString(R.string.app_name))
                .build());
        initialized = true;
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}
