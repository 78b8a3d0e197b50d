// Stands in for the Baidu Mobads SDK (online ad service, not served here): a splash ad that never fills.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/** Requests a splash ad into the container on creation. The stand-in answers onAdFailed on the main looper. */
public class SplashAd {

    public SplashAd(Context context, ViewGroup adsParent, final SplashAdListener listener, String adPlaceId, boolean canClick) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no fill"));
        }
    }
}
