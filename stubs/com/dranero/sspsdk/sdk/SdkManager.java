// Stands in for the SSP ad SDK core (com.dranero.sspsdk, an outside ad service whose core is not in the tree): the SDK's singleton.
package com.dranero.sspsdk.sdk;

import com.dranero.sspsdk.network.tools.SdkImageLoader;

public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    private final SdkImageLoader imageLoader = new SdkImageLoader();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public SdkImageLoader getSdkImageLoader() {
        return imageLoader;
    }
}
