/*
 * Callback with no arguments, signalled once a download finishes.
 */
package com.dranero.sspsdk.callback;

public interface DownloadFinishNotifyListener {
    void notifyDownloadFinish();
}
