// Stands in for the Pangle (ByteDance) ad SDK (online ad service, not served here): one app download's state.
package com.bytedance.sdk.openadsdk;

public class TTAppDownloadInfo {
    private final long id;
    private final String appName;
    private final String fileName;
    private final long currBytes;
    private final long totalBytes;
    private final int internalStatusKey;

    public TTAppDownloadInfo(long id, String appName, String fileName, long currBytes, long totalBytes,
            int internalStatusKey) {
        this.id = id;
        this.appName = appName;
        this.fileName = fileName;
        this.currBytes = currBytes;
        this.totalBytes = totalBytes;
        this.internalStatusKey = internalStatusKey;
    }

    public long getId() {
        return id;
    }

    public String getAppName() {
        return appName;
    }

    public String getFileName() {
        return fileName;
    }

    public long getCurrBytes() {
        return currBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public int getInternalStatusKey() {
        return internalStatusKey;
    }
}
