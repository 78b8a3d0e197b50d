// Stands in for the Pangle (ByteDance) ad SDK (online ad service, not served here): SDK entry; its loaders never fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Starts the SDK and hands out the manager. The manager's loaders have no ad server: each
 * feed or splash load answers onError(20001, "no ad") on the main looper.
 */
public class TTAdSdk {

    /** Pangle's "no ad to return" code. */
    public static final int ERROR_NO_AD = 20001;

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return NO_FILL;
        }
    };

    private static final TTAdNative NO_FILL = new TTAdNative() {
        @Override
        public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError(ERROR_NO_AD, "no ad"));
            }
        }

        @Override
        public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError(ERROR_NO_AD, "no ad"));
            }
        }
    };

    public static TTAdManager init(Context context, TTAdConfig config) {
        return MANAGER;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
