// Stands in for the Tencent GDT ad SDK (online ad service, not served here): banner callbacks.
package com.qq.e.ads.banner;

public abstract class AbstractBannerADListener {
    public abstract void onNoAD(int errorCode);

    public abstract void onADReceiv();

    public void onADExposure() {
    }

    public void onADClicked() {
    }
}
