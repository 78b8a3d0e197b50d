// Stands in for the Baidu Mobads SDK (online ad service, not served here): splash callbacks with the landing-page close.
package com.baidu.mobads;

public interface SplashLpCloseListener extends SplashAdListener {
    void onLpClosed();
}
