// Stands in for the Tencent GDT ad SDK (online ad service, not served here): interstitial callbacks.
package com.qq.e.ads.interstitial;

public abstract class AbstractInterstitialADListener {
    public abstract void onNoAD(int errorCode);

    public abstract void onADReceive();

    public void onADExposure() {
    }

    public void onADClosed() {
    }

    public void onADClicked() {
    }
}
