package com.mitano.mobile.chinamilitary.service;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads an APK with a progress notification and opens the system installer on it; shared by
 * UpdateService (app updates) and DownloadAppService (apps advertised on the splash screen).
 */
class ApkDownloader {
    /** Reports the percent done (0..100) while the file arrives. */
    interface ProgressListener {
        void onProgress(int percent);
    }

    /** Tells the download loop to stop (the service was stopped). */
    interface CancelSignal {
        boolean isCancelled();
    }

    private static final String CHANNEL_ID = "MyChannelId";

    static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10000, TimeUnit.MILLISECONDS)
            .readTimeout(30000, TimeUnit.MILLISECONDS)
            .build();

    private ApkDownloader() {
    }

    /**
     * The file the url is saved to: the last path segment (".apk" added when missing) in the
     * app's external download folder, or its files folder when there is no external storage.
     */
    static File targetFile(Context context, String url) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = "download";
        }
        if (!name.endsWith(".apk")) {
            name = name + ".apk";
        }
        return new File(dir, name);
    }

    /**
     * Downloads url into target, showing the progress in notification notifyId and passing it to
     * listener. Returns false when the download was cancelled.
     */
    static boolean download(Context context, String url, File target, int notifyId,
                            ProgressListener listener, CancelSignal cancel) throws IOException {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(target.getName())
                .setContentText("正在下载")
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setProgress(100, 0, false);
        if (manager != null) {
            manager.notify(notifyId, builder.build());
        }
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
        File part = new File(target.getPath() + ".part");
        Request request = new Request.Builder().url(url).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed: HTTP " + response.code());
            }
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancel.isCancelled()) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent && percent < 100) {
                        lastPercent = percent;
                        listener.onProgress(percent);
                        builder.setProgress(100, percent, false);
                        if (manager != null) {
                            manager.notify(notifyId, builder.build());
                        }
                    }
                }
            }
        } finally {
            if (manager != null) {
                manager.cancel(notifyId);
            }
        }
        if (cancel.isCancelled()) {
            part.delete();
            return false;
        }
        if (target.exists()) {
            target.delete();
        }
        if (!part.renameTo(target)) {
            throw new IOException("cannot move " + part + " to " + target);
        }
        listener.onProgress(100);
        return true;
    }

    /**
     * Opens the system installer on the APK (through the app's FileProvider from Android 7 on).
     */
    static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Calls each tracking url of a comma-joined list; answers and failures are ignored.
     */
    static void track(String urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls.split(",")) {
            if (url.trim().isEmpty()) {
                continue;
            }
            try (Response ignored = CLIENT.newCall(new Request.Builder().url(url.trim()).build()).execute()) {
                // only the call matters
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
