package com.mitano.mobile.chinamilitary.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mitano.mobile.chinamilitary.net.RxBus;

import java.io.File;
import java.io.IOException;

/**
 * Downloads a new version of the app (or any APK a page hands over) and opens the installer.
 * Progress goes to the notification bar and to the "updata_pb" event that the update dialogs of
 * HomeFragment and SettingActivity follow: 101 when the download starts (show the dialog), then
 * the percent done, 100 at the end (close it). Stopping the service stops the download.
 * Started with {@code UpdateService.DownloadBuilder.create(url).with(context).start()}.
 */
public class UpdateService extends IntentService {
    public static final String EXTRA_URL = "url";
    private static final int NOTIFY_ID = 0x7570;

    private volatile boolean cancelled;

    public UpdateService() {
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        File apk = ApkDownloader.targetFile(this, url);
        RxBus.getInstance().post("updata_pb", 101);
        try {
            boolean done = ApkDownloader.download(this, url, apk, NOTIFY_ID,
                    percent -> RxBus.getInstance().post("updata_pb", percent), () -> cancelled);
            if (done) {
                ApkDownloader.install(this, apk);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // closes the progress dialog
            RxBus.getInstance().post("updata_pb", 100);
        }
    }

    @Override
    public void onDestroy() {
        cancelled = true;
        super.onDestroy();
    }

    /**
     * {@code create(url).with(context).start()} starts the download.
     */
    public static class DownloadBuilder {
        private final String url;
        private Context context;

        private DownloadBuilder(String url) {
            this.url = url;
        }

        public static DownloadBuilder create(String url) {
            return new DownloadBuilder(url);
        }

        public DownloadBuilder with(Context context) {
            this.context = context;
            return this;
        }

        public void start() {
            Intent intent = new Intent(context, UpdateService.class);
            intent.putExtra(EXTRA_URL, url);
            context.startService(intent);
        }
    }
}
