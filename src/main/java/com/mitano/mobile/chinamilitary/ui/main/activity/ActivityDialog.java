/*
 * Shows a push message as a dialog-styled screen with two layouts in one view: an "alert" layout
 * whose confirm opens a news detail, and a "pop" layout whose confirm runs an action given by the
 * intent. Both onCreate and onNewIntent pass their intent to initEvent. A later push that reaches
 * the running instance therefore refills the texts and replaces the click listeners. The cancel
 * and close handlers, and every handler branch that navigates, end with finish().
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.login.activity.BindPhoneActivity;
import com.mitano.mobile.chinamilitary.ui.news.activity.NewDetailsActivity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class ActivityDialog extends Activity {
    private Button confirmButton, cancelButton,confirmButton2, cancelButton2;
    private ImageView closeImage;
    private TextView titleView, detailsView,titleView2,detailsView2;
    private LinearLayout showLayout,rootLayout,cancelLayout;
    private String pushType;
    Context context;
    /**
     * The alert branch fills and wires its views only while this is true.
     */
    private boolean canShow=true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_push);
        // Kept so that listener callbacks have a Context for building and starting intents.
        context=this;
        initView();
        // initView must run first, because initEvent writes to the view fields that it looks up.
        initEvent(getIntent());
        // Called after the content and texts are set, so the adapter walks the complete view tree.
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d("onNewIntent====");
        // getIntent() still returns the first intent here because setIntent is not called, so the
        // new intent is passed in directly.
        initEvent(intent);
    }

    private void initEvent(Intent intent) {
        Logger.d("onNewIntent===initView=");
        pushType = intent.getStringExtra("pushType");
        Logger.d("onNewIntent===initView======" + pushType);
        // With no push type, no view is changed or wired, so the screen keeps the layout defaults
        // or the previous push's content.
        if (StringUtils.isEmpty(pushType)) {
            return;
        }
        String closed = intent.getStringExtra("closed");
        String title = intent.getStringExtra("title");
        Logger.d("onNewIntent===initView====title==" + title);
        String msgContent = intent.getStringExtra("msgContent");
        String confirmButtonText = intent.getStringExtra("confirmButtonText");
        String cancelButtonText = intent.getStringExtra("cancelButtonText");
        String url = intent.getStringExtra("url");
        String chinaId = intent.getStringExtra("chinaId");

        //不必处理
        if (!StringUtils.isEmpty(closed)) {
            if (closed.equals("0")) {
            }
        }
        //该字段null即不显示 取消
        if (StringUtils.isEmpty(cancelButtonText)) {
            // Empty labels are turned into null, so the pop branch below treats a blank and an
            // absent label the same way.
            cancelButtonText = null;
        }
        // pushType is non-empty at this point, so the switch cannot throw on null. Any value other
        // than "alert" or "pop" changes nothing.
        switch (pushType) {
            //弹出push
            case "alert":
                showLayout.setVisibility(View.VISIBLE);
                rootLayout.setVisibility(View.GONE);
                if(canShow) {
                    titleView.setText(title);
                    detailsView.setText(msgContent);
                    cancelButton.setOnClickListener(this::onCancelClick);
                    // The lambda captures this intent. A later onNewIntent replaces the listener,
                    // so a click always acts on the push that wired it.
                    confirmButton.setOnClickListener(view -> openNewsDetail(intent, chinaId, view));
                }
                break;
            //弹出消息POP
            case "pop":
                showLayout.setVisibility(View.GONE);
                rootLayout.setVisibility(View.VISIBLE);
                titleView2.setText(title);
                detailsView2.setText(msgContent);
                // If either label is missing, the cancel row is hidden and the confirm button gets
                // a fixed label, giving a single-button dialog.
                if (StringUtils.isEmpty(cancelButtonText)||StringUtils.isEmpty(confirmButtonText)) {
                    cancelLayout.setVisibility(View.GONE);
                    confirmButton2.setText("知道了");
                }
                cancelButton2.setOnClickListener(this::onCancel2Click);
                closeImage.setOnClickListener(this::onCloseClick);
                // Uses the "url" extra, not the "weburl" extra that the alert path reads.
                confirmButton2.setOnClickListener(view -> handleAction(intent, url, view));
                break;
        }
    }

    private void initView() {
        titleView = findViewById(R.id.tv_dialog_title);
        titleView2 = findViewById(R.id.tv_dialog_title2);
        closeImage = findViewById(R.id.iv_push_close);
        detailsView = findViewById(R.id.tv_dialog_details);
        detailsView2 = findViewById(R.id.tv_dialog_details2);
        cancelLayout = findViewById(R.id.ll_cancle);
        confirmButton = findViewById(R.id.bt_confirm);
        confirmButton2 = findViewById(R.id.bt_confirm2);
        cancelButton2 = findViewById(R.id.bt_cancle2);
        cancelButton = findViewById(R.id.bt_cancle);
        showLayout = findViewById(R.id.ll_show);
        rootLayout = findViewById(R.id.ll_root);
    }

    private void onCancelClick(View view) {
        finish();
    }

    /**
     * Appends query parameters to the "weburl" extra, using "&" when a "?" appears after the first
     * character and "?" otherwise. For example, "h/p" becomes
     * "h/p?version=274&os=android&type=push_news_alert&token=…&device_id=…&app_code=…", while
     * "h/p?a=1" gets the same suffix starting with "&". An empty or absent URL is passed on
     * unchanged.
     */
    private void openNewsDetail(Intent intent, String chinaId, View view) {
        String url = intent.getStringExtra("weburl");
        if(!StringUtils.isEmpty(url)) {
            if (url.indexOf("?") > 0) {
                url = url + "&version=" + String.valueOf(274) + "&os=android&type=push_news_alert" +
                        "&token=" + SpUtils.getString("token") + "&device_id=" + App.deviceId + "&app_code=" + App.appCode;
            } else {
                url = url + "?version=" + String.valueOf(274) + "&os=android&type=push_news_alert" +
                        "&token=" + SpUtils.getString("token") + "&device_id=" + App.deviceId + "&app_code=" + App.appCode;
            }
        }
        Intent webIntent;
        // The app_code resource picks the target: the native news detail screen for the matching
        // code, otherwise the web view in news mode.
        if ("zhjs".equals(this.getResources().getString(R.string.app_code))) {
            webIntent = new Intent(context, NewDetailsActivity.class);
            webIntent.putExtra("newId", chinaId);
            // The marker is present only when parameters were appended above, so the search-type
            // extra is set only for a non-empty weburl.
            if(url != null && url.contains("type=push_news_alert")){
                webIntent.putExtra("news_push_search_type", "push_news_alert");
            }
        } else {
            webIntent = new Intent(context, WebViewActivity.class);
            webIntent.putExtra("type", "news_type");
        }
        webIntent.putExtra("weburl", url);
        webIntent.putExtra("chinaId", chinaId);
        webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(webIntent);
        // Finishing after the launch keeps this dialog from staying behind the opened screen.
        finish();
    }

    private void onCancel2Click(View view) {
        finish();
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * The "actionType" extra is compared with a constant first, so a null value is safe. "1" opens
     * phone binding, "2" opens the message list, and otherwise a non-empty url opens in the web
     * view. If none of these apply, the dialog stays open.
     */
    private void handleAction(Intent intent, String url, View view) {
        if ("1".equals(intent.getStringExtra("actionType"))){
            ActivityNavigator.launchActivity(context, BindPhoneActivity.class);
            finish();
        }else if("2".equals(intent.getStringExtra("actionType"))){
            ActivityNavigator.launchActivity(context, MessageActivity.class);
            finish();
        }else if (!StringUtils.isEmpty(url)) {
            canShow=true;
            startActivity(new Intent(context, WebViewActivity.class).
                    putExtra("weburl", url));
            finish();
        }
    }



}
