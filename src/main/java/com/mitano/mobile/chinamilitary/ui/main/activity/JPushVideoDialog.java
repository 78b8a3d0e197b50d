/*
 * Activity shown as a dialog for a pushed video notice. handleIntent reads extras from the launch
 * intent, and again from each intent passed to onNewIntent, then sets the title and wires the
 * buttons. Cancel finishes the dialog. Confirm opens VideoDetailsActivity in a new task with the
 * chinaId, a "weburl" extended with query parameters and a fixed type, then finishes.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.video.activity.VideoDetailsActivity;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class JPushVideoDialog extends Activity {
    private TextView titleView;
    private Button confirmButton;
    private Button cancelButton;
    private String pushType;
    Context context;
    private ImageView picView;
    private boolean showDialog = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_push);
        context = this;
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        confirmButton = (Button) findViewById(R.id.bt_confirm);
        cancelButton = (Button) findViewById(R.id.bt_cancle);
        picView = (ImageView) findViewById(R.id.iv_pic);
        // Runs only after the views are found, since it writes to the title and both buttons.
        handleIntent(getIntent());
        // Applied after setContentView so the adaptation reaches the inflated views.
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d("onNewIntent====");
        // The new intent goes straight to handleIntent; getIntent() still returns the first one,
        // because setIntent is not called.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        Logger.d("onNewIntent===initView=");
        pushType = intent.getStringExtra("pushType");
        Logger.d("onNewIntent===initView======" + pushType);
        // An intent without pushType changes nothing, so the title and listeners from the previous
        // push stay active.
        if (pushType != null) {
            String closed = intent.getStringExtra("closed");
            String title = intent.getStringExtra("title");
            Logger.d("onNewIntent===initView====title==" + title);
            String msgContent = intent.getStringExtra("msgContent");
            String confirmButtonText = intent.getStringExtra("confirmButtonText");
            String cancelButtonText = intent.getStringExtra("cancelButtonText");
            String url = intent.getStringExtra("url");
            String chinaId = intent.getStringExtra("chinaId");
            if (!StringUtils.isEmpty(closed)) {
                "0".equals(closed);
            }
            StringUtils.isEmpty(cancelButtonText);
            if (showDialog) {
                titleView.setText(title);
                cancelButton.setOnClickListener(this::onCancelClicked);
                // The lambda captures this intent and chinaId, so confirm uses the values of the
                // push that last bound the listener.
                confirmButton.setOnClickListener((view) -> {
                    openVideoDetail(intent, chinaId, view);
                });

            }
        }
    }

    private void onCancelClicked(View v) {
        finish();
    }

    private void openVideoDetail(Intent intent, String chinaId, View v) {
        Intent videoIntent = new Intent(context, VideoDetailsActivity.class);

        String webUrl = intent.getStringExtra("weburl");

        // A null or empty weburl is forwarded as is, with no parameters.
        if (!StringUtils.isEmpty(webUrl)) {
            // Chooses the separator: "a/b?id=5" becomes "a/b?id=5&version=...", while "a/b"
            // becomes "a/b?version=..."; both branches append version, os, type, token, device_id
            // and app_code.
            if (webUrl.indexOf("?") > 0) {
                webUrl = webUrl + "&version=" + String.valueOf(274) + "&os=android&type=" + "push_news_alert" + "&token=" + SpUtils.getString("token") + "&device_id=" + App.deviceId + "&app_code=" + App.appCode;
            } else {
                webUrl = webUrl + "?version=" + String.valueOf(274) + "&os=android&type=" + "push_news_alert" + "&token=" + SpUtils.getString("token") + "&device_id=" + App.deviceId + "&app_code=" + App.appCode;
            }
        }

        videoIntent.putExtra("chinaId", chinaId);
        videoIntent.putExtra("weburl", webUrl);
        videoIntent.putExtra("type", "news_type");
        videoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(videoIntent);
        // Closing here removes the dialog once the details screen has been started.
        finish();
    }

}
