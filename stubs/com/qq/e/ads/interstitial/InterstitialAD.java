// Stands in for the Tencent GDT ad SDK (online ad service, not served here): an interstitial that never fills.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Each load answers onNoAD on the main looper; show does nothing, as nothing was received. */
public class InterstitialAD {
    private AbstractInterstitialADListener listener;

    public InterstitialAD(Activity activity, String appId, String posId) {
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(5004));
        }
    }

    public void show() {
    }
}
