/*
 * Handles a tap on a push notification by reading the payload from the intent's data URI or, if
 * that is empty, the "JMessageExtra" extra, and finishing at once when neither holds text.
 * Otherwise it starts MainActivity, parses the payload as JSON, reports the open to JPush and
 * stores chinaId in SpUtils. It then routes on pushType inside n_extras: "web" builds a URL with
 * query parameters and opens WebViewActivity, NewDetailsActivity or MessageActivity, while "alert"
 * and "index" reopen MainActivity with extras. It finishes itself once routing is done or parsing
 * fails.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.news.activity.NewDetailsActivity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.PushMessageHandler;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenClickActivity extends Activity {

    private static final String TAG = "OpenClickActivity";

    /**
     * Top-level keys of the notification JSON; the app's own routing fields sit in the nested
     * n_extras object.
     */
    private static final String MSG_ID_KEY = "msg_id";
    private static final String ROM_TYPE_KEY = "rom_type";
    private static final String N_TITLE_KEY = "n_title";
    private static final String N_CONTENT_KEY = "n_content";
    private static final String N_EXTRAS_KEY = "n_extras";

    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bare TextView is the only content, since the activity finishes as soon as it has
        // dispatched the notification.
        textView = new TextView(this);
        setContentView(textView);
        handleNotificationIntent();
    }

    private void handleNotificationIntent() {
        Log.d(TAG, "用户点击打开了通知");

        String data = null;
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }

        // The extras bundle is read only when the data URI is absent or empty, so a URI payload
        // wins.
        if (TextUtils.isEmpty(data) &&
                getIntent().getExtras() != null) {
            data = getIntent().getExtras().getString("JMessageExtra");
        }

        Log.w(TAG, "msg content is " + data);
        if (TextUtils.isEmpty(data)) {
            finish();
            return;
        }

        // MainActivity is launched before parsing, so the user still reaches it if the JSON is
        // bad; CLEAR_TOP removes activities above an existing MainActivity in its task.
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);

        /***********************************************************************************************
         * 以下的if-else分支是有关跳转到应用内特定页面的实现逻辑
         *
         */
        try {
            JSONObject resJson = new JSONObject(data);

            String msgId = resJson.optString(MSG_ID_KEY);
            // optInt yields 0 when rom_type is missing, and the value is narrowed to a byte for
            // the reporting call.
            byte rom_type = (byte) resJson.optInt(ROM_TYPE_KEY);
            JPushInterface.reportNotificationOpened(this, msgId, rom_type);

            // getJSONObject throws when n_extras is missing, which skips all routing after the
            // open has already been reported.
            JSONObject n_extras = resJson.getJSONObject(N_EXTRAS_KEY);

            String webUrl = n_extras.optString("webUrl");
            String pushType = n_extras.optString("pushType");
            String title = n_extras.optString("title");
            String msgType = n_extras.optString("msgType");
            String msgContent = n_extras.optString("msgContent");
            String chinaId = n_extras.optString("chinaId");
            // optString gives an empty string for a missing chinaId, so an empty value is still
            // written to preferences.
            SpUtils.putString("chinaId", chinaId);
            String actionType = n_extras.optString("actionType");
            Intent intent;
            if ("web".equals(pushType)) {
                ActivityNavigator.finishAllActivities();
                // actionType "2" starts MessageActivity before the URL check, so it opens even
                // when webUrl turns out empty.
                if ("2".equals(actionType)) {
                    Intent messageIntent = new Intent(OpenClickActivity.this, MessageActivity.class);
                    messageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(messageIntent);
                }
                if (StringUtils.isEmpty(webUrl)) {
                    finish();
                    return;
                }
                if (!StringUtils.isEmpty(webUrl)) {
                    // A "?" after the first character means the URL already has a query, so
                    // parameters are appended with "&". For example, "a/b?id=1" becomes
                    // "a/b?id=1&version=274&os=android&type=push_news&token=…&device_id=…".
                    if (webUrl.indexOf("?") > 0) {
                        webUrl = webUrl + "&version=" + String.valueOf(274) + "&os=android&type=push_news&token=" + SpUtils.getString("token") + "&device_id=" + App.deviceId;
                    } else {
                        // Income URLs without a query get the same parameters except
                        // type=push_news.
                        if (webUrl.contains("user/income")) {
                            webUrl = webUrl + "?version=" + String.valueOf(274) + "&os=android&token=" + SpUtils.getString("token") + "&device_id=" + App.deviceId;
                        } else {
                            webUrl = webUrl + "?version=" + String.valueOf(274) + "&os=android&type=push_news&token=" + SpUtils.getString("token") + "&device_id=" + App.deviceId;
                        }
                    }
                }

                // 反馈页和收益页走webview，其余按应用类型选择新闻详情页或webview.
                if (webUrl.contains("my_feedback") || webUrl.contains("user/income")) {
                    intent = new Intent(OpenClickActivity.this, WebViewActivity.class);
                } else {
                    // Builds for the "zhjs" app code open the native details page. Every URL that
                    // reaches this branch had type=push_news added above, so the search-type extra
                    // is set.
                    if ("zhjs".equals(getResources().getString(R.string.app_code))) {
                        intent = new Intent(OpenClickActivity.this, NewDetailsActivity.class);
                        intent.putExtra("newId", chinaId);
                        if (webUrl.contains("type=push_news")) {
                            intent.putExtra("news_push_search_type", "push_news");
                        }
                    } else {
                        intent = new Intent(OpenClickActivity.this, WebViewActivity.class);
                        intent.putExtra("type", "news_type");
                    }
                }
                // chinaId and weburl go onto whichever intent the branches above chose.
                intent.putExtra("chinaId", chinaId);
                intent.putExtra("weburl", webUrl);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            } else if ("alert".equals(pushType)) {
                // Sets the static flag in PushMessageHandler before MainActivity receives the
                // alert fields.
                PushMessageHandler.alertShown = true;
                Logger.log("alert");
                intent = new Intent(OpenClickActivity.this, MainActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("msgContent", msgContent);
                intent.putExtra("chinaId", chinaId);
                intent.putExtra("weburl", webUrl);
                intent.putExtra("pushType", pushType);
                intent.putExtra("msgType", msgType);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("type", "news_type");
                startActivity(intent);
            } else if ("index".equals(pushType)) {
                intent = new Intent(OpenClickActivity.this, MainActivity.class);
                // "index" pushes reopen MainActivity with data 0 and the chinaId.
                intent.putExtra("data", 0);
                intent.putExtra("chinaId", chinaId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

        } catch (JSONException e) {
            // A parse error is only logged, and control falls through to finish.
            Log.e(TAG, "parse notification error");
        }

        finish();
    }
}
