// Stands in for the SSP ad SDK's entry point (com.dranero.sspsdk, an outside ad service whose core is not in the tree): it keeps the app id and key it is started with and serves no ads.
package com.dranero.sspsdk.old;

import android.content.Context;

public class YjfSDK {
    private static YjfSDK instance;
    private int appId;
    private String appKey;

    public static synchronized YjfSDK getInstance(Context context) {
        if (instance == null) {
            instance = new YjfSDK();
        }
        return instance;
    }

    public void initInstance(int appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
