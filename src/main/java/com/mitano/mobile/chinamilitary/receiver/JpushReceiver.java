/*
 * Handles JPush broadcast intents by action. Registration, connection, rich-push and
 * notification-arrived intents are only logged. A custom message raises the launcher badge count.
 * When ActivityDialog or MainActivity is on top, it opens a screen chosen by the pushType in its
 * EXTRA JSON. An opened notification stores a flag, posts a close request and brings MainActivity
 * forward, then dispatchPushExtras opens a further screen chosen by the same JSON; both routing
 * paths save chinaId in SpUtils before launching, and bundleToString only feeds the logs.
 */
package com.mitano.mobile.chinamilitary.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.net.RequestManager;
import com.mitano.mobile.chinamilitary.ui.main.activity.ActivityDialog;
import com.mitano.mobile.chinamilitary.ui.main.activity.JPushVideoDialog;
import com.mitano.mobile.chinamilitary.ui.main.activity.MainActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.MessageActivity;
import com.mitano.mobile.chinamilitary.ui.news.activity.NewDetailsActivity;
import com.mitano.mobile.chinamilitary.ui.video.activity.VideoDetailsActivity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.ActivityUtils;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.PushMessageHandler;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.umeng.socialize.utils.ContextUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "JPush";

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every branch below reads its data from this bundle of the intent's extras.
        Bundle bundle = intent.getExtras();
        Logger.debug("onReceive==========000000000=intent.getAction()===" + intent.getAction());
        Logger.debug("JpushReceiver===自定义接收器====intent.getAction()===" + intent.getAction() + ", extras: " + bundleToString(bundle));
        Logger.info(LOG_TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

        // Actions are compared by string equality in this order; one that matches none reaches the
        // final else and is only logged.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

            Logger.info(LOG_TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Logger.info(LOG_TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            Logger.info(LOG_TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
            try {
                // The count is read, incremented and written back before it is shown. It rises by
                // one for every custom message, including one later dropped because another screen
                // is on top or because it has no extra data.
                SpUtils.put("badgenumber", SpUtils.getInt("badgenumber") + 1);
                ActivityUtils.launchWithBadge(SpUtils.getInt("badgenumber"), context.getPackageName() + ".ui.main.activity.NewSplashActivity");

                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Only the most recent task is examined. The message is routed further only when
                // that task's top activity is ActivityDialog or MainActivity. Any exception thrown
                // in this try block, including from the badge calls, is swallowed, and processing
                // continues at the extra-data check.
                if (am.getRunningTasks(1).size() >= 0) {
                    ActivityManager.RunningTaskInfo runningTaskInfo = am.getRunningTasks(1).get(0);
                    runningTaskInfo.topActivity.getClassName();
                    Logger.info("info===" + runningTaskInfo.topActivity.getClassName() + "====" + context.getClass().getName() + "---" + ContextUtil.getPackageName());
                    Logger.debug("JpushReceiver===自定义接收器====getClassName===" + runningTaskInfo.topActivity.getClassName() + "====" + context.getClass().getName() + "---" + ContextUtil.getPackageName());

                    // only go on when the dialog or MainActivity is on top
                    if (!"com.mitano.mobile.chinamilitary.ui.main.activity.ActivityDialog".equals(runningTaskInfo.topActivity.getClassName())
                            && !"com.mitano.mobile.chinamilitary.ui.main.activity.MainActivity".equals(runningTaskInfo.topActivity.getClassName())) {
                        return;
                    }
                }
            } catch (Exception e) {

            }

            // Without EXTRA JSON there is nothing to route on, so the message ends here after the
            // badge update.
            if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                Log.i(LOG_TAG, "This message has no Extra data");
                return;
            }

            try {
                // optString returns an empty string for a missing key, so a payload without
                // pushType selects the "" case of the switch below.
                JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                final String weburl = json.optString("webUrl");
                final String pushType = json.optString("pushType");
                final String title = json.optString("title");
                final String msgType = json.optString("msgType");
                final String msgContent = json.optString("msgContent");
                final String closed = json.optString("closed");
                final String actionType = json.optString("actionType");
                final String cancelButtonText = json.optString("cancelButtonText");
                final String confirmButtonText = json.optString("confirmButtonText");
                final String chinaId = json.optString("chinaId");
                json.optString("rom_type");
                // The latest chinaId is saved even when pushType matches no case.
                SpUtils.put("chinaId", chinaId);
                // Same key as weburl; the pop and video dialogs receive the link under the extra
                // name "url", the alert and web paths under "weburl".
                final String url = json.optString("webUrl");

                // alert opens MainActivity, pop opens ActivityDialog, an empty pushType opens
                // JPushVideoDialog, and web opens ActivityDialog only in the foreground; any other
                // value opens nothing.
                switch (pushType) {
                    case "alert":

                        Intent alertIntent = new Intent(context, MainActivity.class);
                        alertIntent.putExtra("title", title);
                        alertIntent.putExtra("msgContent", msgContent);
                        alertIntent.putExtra("weburl", weburl);
                        alertIntent.putExtra("pushType", pushType);
                        alertIntent.putExtra("chinaId", chinaId);
                        alertIntent.putExtra("msgType", msgType);
                        // FLAG_ACTIVITY_NEW_TASK is required because the context handed to a
                        // receiver is not an activity.
                        alertIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(alertIntent);
                        break;
                    case "pop":
                        Logger.debug("JPush=====ActivityDialog======000");

                        Intent popIntent = new Intent(context, ActivityDialog.class);
                        popIntent.putExtra("title", title);
                        popIntent.putExtra("chinaId", chinaId);
                        popIntent.putExtra("msgContent", msgContent);
                        popIntent.putExtra("url", url);
                        popIntent.putExtra("pushType", pushType);
                        popIntent.putExtra("msgType", msgType);
                        popIntent.putExtra("closed", closed);
                        popIntent.putExtra("actionType", actionType);
                        popIntent.putExtra("cancelButtonText", cancelButtonText);
                        popIntent.putExtra("confirmButtonText", confirmButtonText);
                        popIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Logger.debug("JPush=====ActivityDialog======1111");
                        context.startActivity(popIntent);
                        break;
                    // Reached when pushType is absent or empty; the same fields as in the pop case
                    // are forwarded, under the same extra names, to the video dialog.
                    case "":
                        Logger.debug("JPush=====ActivityDialog===0000===44444444");
                        Intent videoDialogIntent = new Intent(context, JPushVideoDialog.class);
                        videoDialogIntent.putExtra("title", title);
                        videoDialogIntent.putExtra("chinaId", chinaId);
                        videoDialogIntent.putExtra("msgContent", msgContent);
                        videoDialogIntent.putExtra("url", url);
                        videoDialogIntent.putExtra("pushType", pushType);
                        videoDialogIntent.putExtra("msgType", msgType);
                        videoDialogIntent.putExtra("closed", closed);
                        videoDialogIntent.putExtra("actionType", actionType);
                        videoDialogIntent.putExtra("cancelButtonText", cancelButtonText);
                        videoDialogIntent.putExtra("confirmButtonText", confirmButtonText);
                        videoDialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Logger.debug("JPush=====ActivityDialog====1111==4444444");

                        context.startActivity(videoDialogIntent);
                        break;
                    case "web":
                        // A web message without a chinaId, or one that arrives while the app is in
                        // the background, opens nothing here.
                        if (!StringUtils.isEmpty(chinaId)) {

                            Logger.debug("onNewIntent====chinaId==" + chinaId);
                            if (!App.isAppInBackground(context)) {
                                Logger.debug("onNewIntent====处于前台");
                                Intent dialogIntent = new Intent(context, ActivityDialog.class);
                                dialogIntent.putExtra("title", title);
                                dialogIntent.putExtra("msgContent", msgContent);
                                dialogIntent.putExtra("weburl", weburl);
                                // pushType is sent as "alert" instead of "web", and the link goes
                                // under "weburl" as in the alert case, not "url" as in the pop
                                // case.
                                dialogIntent.putExtra("pushType", "alert");

                                dialogIntent.putExtra("chinaId", chinaId);
                                dialogIntent.putExtra("msgType", msgType);
                                dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(dialogIntent);
                            }
                        }

                        break;
                    default:
                        break;
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Logger.info(LOG_TAG, "[MyReceiver] 接收到推送下来的通知");
            Logger.info(LOG_TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Logger.info(LOG_TAG, "[MyReceiver] 用户点击打开了通知");
            Logger.debug("JpushReceiver===自定义接收器====用户点击打开了通知===");
            // Stores "1" under pushInfo before MainActivity is started, so the value is already
            // present when that activity runs.
            SpUtils.put("pushInfo", "1");
            RequestManager mManager = new RequestManager();
            // Posts a request named push_close through a new RequestManager each time a
            // notification is opened.
            mManager.post("push_close", "push_close");


            // MainActivity starts first, with all notification extras copied. CLEAR_TOP removes
            // any activities above an existing MainActivity in its task. dispatchPushExtras may
            // then start another activity on top.
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.putExtras(bundle);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mainIntent);

            Logger.debug("JpushReceiver===自定义接收器====用户点击打开了通知=1111111111111==");
            dispatchPushExtras(context, bundle);


        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Logger.debug("onReceive==========ACTION_RICHPUSH_CALLBACK=");
            Logger.info(LOG_TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            Logger.debug("onReceive==========ACTION_CONNECTION_CHANGE=");
            // Defaults to false when the extra is missing, so a missing value is logged as
            // disconnected.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Logger.info(LOG_TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Logger.debug("onReceive=======else===Unhandled=" + intent.getAction());

            Logger.info(LOG_TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        // Builds one log line per extra key. NOTIFICATION_ID and CONNECTION_CHANGE are read with
        // their int and boolean getters, EXTRA is expanded into one line per JSON field, and every
        // other key is read as a string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA adds no line at all instead of an empty value.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(LOG_TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        // Each line keeps the outer key and shows the inner field; for example,
                        // EXTRA {"pushType":"web"} gives "key:cn.jpush.android.EXTRA, value:
                        // [pushType - web]".
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(LOG_TAG, "Get message extra JSON error!");
                }

            } else {
                // Bundle.getString returns null for a value stored under another type, so such
                // keys log as "null".
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Scans the extras for EXTRA and routes by its pushType. web may open MessageActivity and/or a
     * page for the link, alert and index open MainActivity, and an empty pushType opens
     * VideoDetailsActivity; other values only save chinaId.
     */
    private static void dispatchPushExtras(Context context, Bundle bundle) {
        Logger.debug("JpushReceiver===自定义接收器==== 打印所有的 intent extra 数据===");
        for (String key : bundle.keySet()) {


            if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(LOG_TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    final String weburl = json.optString("webUrl");
                    final String pushType = json.optString("pushType");
                    final String title = json.optString("title");
                    final String msgType = json.optString("msgType");
                    final String msgContent = json.optString("msgContent");
                    final String chinaId = json.optString("chinaId");
                    json.optString("rom_type");
                    SpUtils.put("chinaId", chinaId);
                    final String actionType = json.optString("actionType");
                    Logger.info("weburl======"+weburl+chinaId);
                    Logger.info("chinaId======"+chinaId);
                    Logger.debug("JpushReceiver===自定义接收器====用户点击打开了通知=weburl==="+weburl+"=chinaId="+chinaId+"=pushType="+pushType);
                    switch (pushType) {
                        case "web":
                            // Runs for every web push before either launch below, even when weburl
                            // turns out to be empty.
                            ActivityNavigator.finishAllActivities();
                            // With actionType "2", MessageActivity is started, and a non-empty
                            // weburl then starts a second activity after it.
                            if (actionType.equals("2")) {
                                Intent messageIntent = new Intent(context, MessageActivity.class);
                                messageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(messageIntent);
                            }

                            // An empty weburl returns from the whole method, possibly after
                            // MessageActivity has already been started.
                            if (StringUtils.isEmpty(weburl)) {
                                return;
                            } else {
                                final String url;
                                if (!StringUtils.isEmpty(weburl)) {
                                    // indexOf > 0 detects an existing query string, so the
                                    // parameters are joined with "&". For example, "news/1?a=b"
                                    // becomes
                                    // "news/1?a=b&version=274&os=android&type=push_news&token=…&device_id=…".
                                    // A "?" at index 0 does not count.
                                    if (weburl.indexOf("?") > 0) {
                                        url = weburl + "&version=" + String.valueOf(274) + "&os=android&type=push_news" + "&token=" + SpUtils.getString("token") + "&device_id=" + App.deviceId;
                                    } else {
                                        // A user/income link without a query gets no
                                        // type=push_news. For example, "user/income" becomes
                                        // "user/income?version=274&os=android&token=…&device_id=…".
                                        if (weburl.contains("user/income")) {//收益详情后面参数"user/income?xx=xx",不用&
                                            url = weburl + "?version=" + String.valueOf(274) + "&os=android&token=" + SpUtils.getString("token") + "&device_id=" + App.deviceId;

                                        } else {
                                            url = weburl + "?version=" + String.valueOf(274) + "&os=android&type=push_news" + "&token=" + SpUtils.getString("token") + "&device_id=" + App.deviceId;

                                        }
                                    }
                                } else {
                                    url = weburl;
                                }

                                Intent intent;
                                // Links containing my_feedback or user/income always open in
                                // WebViewActivity. Other links depend on the app_code resource:
                                // "zhjs" opens NewDetailsActivity keyed by chinaId, and any other
                                // value opens WebViewActivity with type news_type.
                                if (url.contains("my_feedback") || url.contains("user/income")) {
                                    intent = new Intent(context, WebViewActivity.class);

                                } else {
                                    if ("zhjs".equals(context.getResources().getString(R.string.app_code))) {
                                        intent = new Intent(context, NewDetailsActivity.class);
                                        intent.putExtra("newId", chinaId);
                                        // Set when the built URL carries type=push_news, which
                                        // every form built above except the user/income one does.
                                        if (url.contains("type=push_news")) {
                                            intent.putExtra("news_push_search_type", "push_news");
                                        }
                                    } else {
                                        intent = new Intent(context, WebViewActivity.class);
                                        intent.putExtra("type", "news_type");
                                    }

                                }
                                // Added for whichever activity was chosen; weburl carries the
                                // rebuilt URL with the appended parameters, not the raw link.
                                intent.putExtra("chinaId", chinaId);
                                intent.putExtra("weburl", url);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);

                            }
                            break;
                        case "alert":
                            // Sets the static PushMessageHandler.alertShown flag before
                            // MainActivity is started.
                            PushMessageHandler.alertShown = true;

                            Logger.info("alert");
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("msgContent", msgContent);
                            intent.putExtra("chinaId", chinaId);
                            intent.putExtra("weburl", weburl);
                            intent.putExtra("pushType", pushType);
                            intent.putExtra("msgType", msgType);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Unlike the custom-message alert path in onReceive, this launch also
                            // passes type news_type.
                            intent.putExtra("type", "news_type");
                            context.startActivity(intent);
                            break;
                        case "":
                            // Only data 0 and chinaId are passed; no URL reaches the video screen.
                            Intent videoIntent = new Intent(context, VideoDetailsActivity.class);
                            videoIntent.putExtra("data", 0);
                            videoIntent.putExtra("chinaId", chinaId);
                            videoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(videoIntent);
                            break;
                        case "index":
                            // Opens MainActivity with data 0 and chinaId but no title or link.
                            Intent indexIntent = new Intent(context, MainActivity.class);
                            indexIntent.putExtra("data", 0);
                            indexIntent.putExtra("chinaId", chinaId);
                            indexIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            context.startActivity(indexIntent);
                            break;
                    }


                } catch (JSONException e) {
                    // Malformed JSON is logged, and the loop continues with the remaining keys, so
                    // nothing beyond MainActivity is opened.
                    Log.e(LOG_TAG, "Get message extra JSON error!");
                }

            }
        }
    }
}
