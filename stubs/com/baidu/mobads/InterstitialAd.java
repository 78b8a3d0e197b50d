// Stands in for the Baidu Mobads SDK (online ad service, not served here): an interstitial that never fills.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Each load answers onAdFailed on the main looper; showAd does nothing, as nothing was loaded. */
public class InterstitialAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String adPlaceId) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no fill"));
        }
    }

    public void showAd(Activity activity) {
    }
}
