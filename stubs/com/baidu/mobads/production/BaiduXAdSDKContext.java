// Stands in for the Baidu Mobads SDK (online ad service, not served here): shut-down.
package com.baidu.mobads.production;

public class BaiduXAdSDKContext {
    public static void exit() {
    }
}
