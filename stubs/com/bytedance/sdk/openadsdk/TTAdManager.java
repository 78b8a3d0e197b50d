// Stands in for the Pangle (ByteDance) ad SDK (online ad service, not served here): the SDK's factory.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
