/*
 * The callback contract used by BannerSDK, PlaqueSDK and TailSDK, which call every method except
 * onEAdLoading.
 */
package com.dranero.sspsdk.old;

@Deprecated
public interface EAdLoadListener {

    void onEAdLoadSuccess(int code, String msg, String tag);

    void onEAdLoadFailed(int code, String msg, String tag);

    void onEAdLoading(int reqType, String msg, String tag);

    void eAdShow();

    void eAdClicked();

    void eAdClosed();
}
