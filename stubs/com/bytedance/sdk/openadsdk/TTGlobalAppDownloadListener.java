// Stands in for the Pangle (ByteDance) ad SDK (online ad service, not served here): the global app-download
// listener. The stand-in SDK downloads nothing, so it never calls one.
package com.bytedance.sdk.openadsdk;

public interface TTGlobalAppDownloadListener {
    void onDownloadActive(TTAppDownloadInfo info);

    void onDownloadPaused(TTAppDownloadInfo info);

    void onDownloadFailed(TTAppDownloadInfo info);

    void onInstalled(String packageName, String appName, long id, int status);

    void onDownloadFinished(TTAppDownloadInfo info);
}
