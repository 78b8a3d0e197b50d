// Stands in for the Baidu Mobads SDK (online ad service, not served here): interstitial callbacks.
package com.baidu.mobads;

public interface InterstitialAdListener {
    void onAdReady();

    void onAdPresent();

    void onAdFailed(String reason);

    void onAdDismissed();

    void onAdClick(InterstitialAd ad);
}
