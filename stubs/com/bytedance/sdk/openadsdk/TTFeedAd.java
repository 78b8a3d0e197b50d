// Stands in for the Pangle (ByteDance) ad SDK (online ad service, not served here): a feed ad (none is ever served).
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
