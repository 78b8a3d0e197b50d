// Stands in for the MMU ad SDK's welcome (splash) ad listener, which no registry serves.
package com.telnenor.listener;

import com.telnenor.config.MMUAdInfo;

public interface MMUWelcomeListener {
    void onWelcomeSucceed();

    void onWelcomeError(String errorMsg);

    void onWelcomeClose();

    void onWelcomeClickAd();

    void onWelcomeRealClickAd();

    void onRequestAdSuccess(MMUAdInfo adInfo);
}
