package com.mitano.mobile.chinamilitary.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the taps on the ad download notifications that AppDownloadNotifier builds (extras
 * "action", "id", "internalStatusKey"). Cancelling, or tapping a finished or failed download,
 * removes that download's notification (tag and id are both the download id, as
 * AppDownloadNotifier posts it); pausing and resuming belong to the ad SDK's own downloader and are
 * left to it.
 */
public class DownloadActionService extends IntentService {
    /** AppDownloadNotifier.ACTION_CANCEL and STATUS_FINISHED. */
    private static final int ACTION_CANCEL = 4;
    private static final int STATUS_FINISHED = 3;

    public DownloadActionService() {
        super("DownloadActionService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int action = intent.getIntExtra("action", 0);
        long id = intent.getLongExtra("id", -1);
        if (id < 0) {
            return;
        }
        if (action == ACTION_CANCEL || action == STATUS_FINISHED) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel("" + id, (int) id);
            }
        }
    }
}
