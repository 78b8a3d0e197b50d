// Stands in for the Pangle (ByteDance) ad SDK (online ad service, not served here): the shared error callback.
package com.bytedance.sdk.openadsdk.common;

public interface CommonListener {
    void onError(int code, String message);
}
