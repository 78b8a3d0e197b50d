// Stands in for the Tencent GDT ad SDK (online ad service, not served here): a splash ad that never fills.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/** Requests a splash into the container on creation; the stand-in answers onNoAD on the main looper. */
public class SplashAD {
    public SplashAD(Activity activity, ViewGroup container, String appId, String posId, SplashADListener listener, int fetchDelay) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(5004));
        }
    }
}
