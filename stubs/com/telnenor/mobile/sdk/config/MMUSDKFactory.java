// Stands in for the MMU ad SDK's entry point (not served).
package com.telnenor.mobile.sdk.config;

import com.telnenor.mobile.sdk.MMUSDK;

public final class MMUSDKFactory {
    private static final MMUSDK SDK = new MMUSDK();

    public static MMUSDK getMMUSDK() {
        return SDK;
    }
}
