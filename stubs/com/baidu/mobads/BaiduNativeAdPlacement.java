// Stands in for the Baidu Mobads SDK (online ad service, not served here): a native H5 ad slot.
package com.baidu.mobads;

public class BaiduNativeAdPlacement {
}
