// Stands in for the Tencent GDT ad SDK (online ad service, not served here): splash callbacks.
package com.qq.e.ads.splash;

public interface SplashADListener {
    void onADClicked();

    void onADDismissed();

    void onADPresent();

    void onNoAD(int errorCode);
}
