/*
 * Callback that receives a DownloadResult when a file download finishes or fails.
 */
package com.dranero.sspsdk.callback;

import com.dranero.sspsdk.network.download.DownloadResult;

public interface DownloadFileListener {

    void notifyDownloadFinish(DownloadResult result);

    void notifyDownloadError(DownloadResult result);

}
