// Stands in for the Baidu Mobads SDK (online ad service, not served here): why a native request failed.
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    LOAD_AD_FAILED, CONFIG_ERROR, INTERNAL_ERROR
}
