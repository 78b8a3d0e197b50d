/*
 * Receives the ad SDK's global app-download callbacks and logs each stage with the app name and a
 * percentage from getProgress. showNotification builds a custom RemoteViews notification for one
 * status code, choosing labels, icon and which view group is visible. It wires three
 * PendingIntents to DownloadActionService, for dismissing, tapping the body and tapping the action
 * button. Each intent carries an "action" code from the constants below plus the download id. The
 * notification is posted under that id, so a later call for the same download replaces it.
 */
package com.mitano.mobile.chinamilitary.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bytedance.sdk.openadsdk.TTAppDownloadInfo;
import com.bytedance.sdk.openadsdk.TTGlobalAppDownloadListener;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.utils.StringUtils;

public class AppDownloadNotifier implements TTGlobalAppDownloadListener {
    private final Context context;
    /**
     * Status codes and ACTION_CANCEL share one int space because they all travel in the same
     * "action" extra, so each value must stay distinct.
     */
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_FINISHED = 3;
    public static final int ACTION_CANCEL = 4;
    public static final int STATUS_FAILED = 5;

    public AppDownloadNotifier(Context context) {
        // Keeps the application context rather than the one passed in, so this long-lived listener
        // never holds a shorter-lived Context such as an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onDownloadActive(TTAppDownloadInfo ttAppDownloadInfos) {
        // The callbacks only write log lines and never post a notification themselves.
        Log.d("TTGlobalDownload", "下载中----" + ttAppDownloadInfos.getAppName() + "---" + getProgress(ttAppDownloadInfos) + "%");
    }

    @Override
    public void onDownloadPaused(TTAppDownloadInfo ttAppDownloadInfos) {
        Log.d("TTGlobalDownload", "暂停----" + ttAppDownloadInfos.getAppName() + "---" + getProgress(ttAppDownloadInfos) + "%");
    }

    @Override
    public void onDownloadFailed(TTAppDownloadInfo ttAppDownloadInfos) {
    }

    @Override
    public void onDownloadFinished(TTAppDownloadInfo ttAppDownloadInfos) {
        Log.d("TTGlobalDownload", "下载完成----" + ttAppDownloadInfos.getAppName() + "---" + getProgress(ttAppDownloadInfos) + "%  file: "+ttAppDownloadInfos.getFileName());
    }

    @Override
    public void onInstalled(String s, String s2, long l, int i) {
        Log.d("TTGlobalDownload", "安装完成----pkgName: " + s);
    }

    /**
     * Returns whole percent as current over total bytes, truncated: 512 of 2048 bytes gives 0.25
     * and then 25. A null info gives 0, and a negative result is raised to 0. If either getter
     * throws, the catch leaves percent at 0.
     */
    private int getProgress(final TTAppDownloadInfo ttAppDownloadInfos) {
        if (ttAppDownloadInfos == null) {
            return 0;
        }
        double percent = 0;
        try {
            percent = ((double) ttAppDownloadInfos.getCurrBytes()) / ttAppDownloadInfos.getTotalBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int progress = (int) (percent * 100);
        return progress < 0 ? 0 : progress;
    }

    private void showNotification(int status, final TTAppDownloadInfo ttAppDownloadInfos) {
        if (ttAppDownloadInfos == null)
            return;
        NotificationCompat.Builder nb = new NotificationCompat.Builder(context);
        RemoteViews normalView = new RemoteViews(context.getPackageName(), R.layout.download_notification_layout);
        int drawableResId = android.R.drawable.stat_sys_warning;
        String size = "";
        String desc = "";
        String action = "";
        // action sent when the notification itself is tapped
        int nextState = ACTION_CANCEL;
        // action sent when the action button is tapped
        int nextStatus = STATUS_DOWNLOADING;
        // A status outside the four cases keeps the defaults above: empty texts, the warning icon,
        // cancel on a body tap and downloading on the button.
        switch (status) {
            // While downloading, the button sends STATUS_PAUSED and the paused case sends
            // STATUS_DOWNLOADING back, so the button toggles between the two.
            case STATUS_DOWNLOADING:
                nextState = ACTION_CANCEL;
                nextStatus = STATUS_PAUSED;
                size = StringUtils.formatFileSize(ttAppDownloadInfos.getCurrBytes()) + "/" + StringUtils.formatFileSize(ttAppDownloadInfos.getTotalBytes());
                desc = "正在下载";
                action = "暂停";
                normalView.setViewVisibility(R.id.download_success, View.GONE);
                normalView.setViewVisibility(R.id.download_text, View.VISIBLE);
                drawableResId = android.R.drawable.stat_sys_download;
                break;
            case STATUS_PAUSED:
                nextState = ACTION_CANCEL;
                nextStatus = STATUS_DOWNLOADING;
                size = StringUtils.formatFileSize(ttAppDownloadInfos.getCurrBytes()) + "/" + StringUtils.formatFileSize(ttAppDownloadInfos.getTotalBytes());
                desc = "暂停";
                action = "继续";
                normalView.setViewVisibility(R.id.download_success, View.GONE);
                normalView.setViewVisibility(R.id.download_text, View.VISIBLE);
                drawableResId = android.R.drawable.stat_sys_warning;
                break;
            // Failed and finished both show the success group with only the total size, and hide
            // the action button. That leaves the body tap, which sends STATUS_FINISHED.
            case STATUS_FAILED:
                nextState = STATUS_FINISHED;
                nextStatus = STATUS_FINISHED;
                size = StringUtils.formatFileSize(ttAppDownloadInfos.getTotalBytes());
                desc = "下载失败";
                action = "重新下载";
                normalView.setViewVisibility(R.id.download_success, View.VISIBLE);
                normalView.setViewVisibility(R.id.download_text, View.GONE);
                normalView.setViewVisibility(R.id.action, View.GONE);
                drawableResId = android.R.drawable.stat_sys_warning;
                break;
            case STATUS_FINISHED:
                nextState = STATUS_FINISHED;
                nextStatus = STATUS_FINISHED;
                size = StringUtils.formatFileSize(ttAppDownloadInfos.getTotalBytes());
                desc = "点击安装";
                action = "安装";
                normalView.setViewVisibility(R.id.download_success, View.VISIBLE);
                normalView.setViewVisibility(R.id.download_text, View.GONE);
                normalView.setViewVisibility(R.id.action, View.GONE);
                drawableResId = android.R.drawable.stat_sys_download_done;
                break;
        }
        Intent deleteIntent = new Intent(context, DownloadActionService.class);
        deleteIntent.putExtra("action", ACTION_CANCEL);
        deleteIntent.putExtra("id", ttAppDownloadInfos.getId());
        // Extras are not part of PendingIntent matching, so a fresh uptime-based request code
        // keeps this intent from reusing an earlier one with the same target.
        nb.setDeleteIntent(PendingIntent.getService(context, (int) SystemClock.uptimeMillis(), deleteIntent, 0));
        Intent contentIntent = new Intent(context, DownloadActionService.class);
        contentIntent.putExtra("action", nextState);
        contentIntent.putExtra("id", ttAppDownloadInfos.getId());
        contentIntent.putExtra("internalStatusKey", ttAppDownloadInfos.getInternalStatusKey());
        // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take this call's extras
        // instead of keeping stale ones.
        nb.setContentIntent(PendingIntent.getService(context, (int) SystemClock.uptimeMillis(), contentIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        nb.setAutoCancel(true);
        normalView.setImageViewResource(R.id.icon, drawableResId);
        normalView.setTextViewText(R.id.desc, ttAppDownloadInfos.getAppName());
        // The numeric id is appended to both labels. For id 7 in the paused state, desc becomes
        // the paused text followed by 7.
        action += ttAppDownloadInfos.getId();
        desc += ttAppDownloadInfos.getId();
        normalView.setTextViewText(R.id.download_size, size);
        normalView.setTextViewText(R.id.download_status, desc);
        // Size and status go into both text groups because the status decides which group is
        // visible.
        normalView.setTextViewText(R.id.download_success_size, size);
        normalView.setTextViewText(R.id.download_success_status, desc);
        normalView.setTextViewText(R.id.action, action);
        Intent intent = new Intent(context, DownloadActionService.class);
        intent.putExtra("action", nextStatus);
        intent.putExtra("id", ttAppDownloadInfos.getId());
        intent.putExtra("internalStatusKey", ttAppDownloadInfos.getInternalStatusKey());
        nb.setAutoCancel(true);
        // The request code is the download id cast to int, so each download has one button
        // PendingIntent whose extras are refreshed on every call. Ids that are equal after the int
        // cast share it.
        normalView.setOnClickPendingIntent(R.id.action, PendingIntent.getService(context, (int) ttAppDownloadInfos.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
        //设置status bar的icon
        nb.setSmallIcon(drawableResId);
        nb.setContent(normalView);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // The tag and numeric id both come from the download id, and posting the same pair
            // again replaces the shown notification instead of adding one.
            manager.notify("" + ttAppDownloadInfos.getId(), (int) ttAppDownloadInfos.getId(), nb.build());
        }
    }

}
