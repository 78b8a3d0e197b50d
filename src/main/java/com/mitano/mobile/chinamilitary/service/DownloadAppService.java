package com.mitano.mobile.chinamilitary.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * Downloads the app that a shuttle splash ad advertises and opens the installer, calling the ad's
 * tracking urls on the way: the "title" list when the download starts, the "message" list when it
 * has finished and the "package" list when the installer opens (the "vendor" list, reported once
 * the package is installed, is called by RSplashActivity's package receiver). Each list is the
 * comma-joined string built by RSplashActivity.
 * Started with {@code DownloadAppService.DownloadBuilder.create(url).with(context, titles,
 * messages, packages, vendors).start()}.
 */
public class DownloadAppService extends IntentService {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_START_TRACKING = "start_tracking";
    private static final String EXTRA_FINISH_TRACKING = "finish_tracking";
    private static final String EXTRA_INSTALL_TRACKING = "install_tracking";
    private static final int NOTIFY_ID = 0x6170;

    private volatile boolean cancelled;

    public DownloadAppService() {
        super("DownloadAppService");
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
        ApkDownloader.track(intent.getStringExtra(EXTRA_START_TRACKING));
        try {
            boolean done = ApkDownloader.download(this, url, apk, NOTIFY_ID, percent -> {
            }, () -> cancelled);
            if (done) {
                ApkDownloader.track(intent.getStringExtra(EXTRA_FINISH_TRACKING));
                ApkDownloader.install(this, apk);
                ApkDownloader.track(intent.getStringExtra(EXTRA_INSTALL_TRACKING));
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        cancelled = true;
        super.onDestroy();
    }

    public static class DownloadBuilder {
        private final String url;
        private Context context;
        private String startTracking;
        private String finishTracking;
        private String installTracking;

        private DownloadBuilder(String url) {
            this.url = url;
        }

        public static DownloadBuilder create(String url) {
            return new DownloadBuilder(url);
        }

        public DownloadBuilder with(Context context, String startTracking, String finishTracking,
                                    String installTracking, String installedTracking) {
            this.context = context;
            this.startTracking = startTracking;
            this.finishTracking = finishTracking;
            this.installTracking = installTracking;
            return this;
        }

        public void start() {
            Intent intent = new Intent(context, DownloadAppService.class);
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra(EXTRA_START_TRACKING, startTracking);
            intent.putExtra(EXTRA_FINISH_TRACKING, finishTracking);
            intent.putExtra(EXTRA_INSTALL_TRACKING, installTracking);
            context.startService(intent);
        }
    }
}
