/*
 * Runs the launch splash screen: a five-second skip countdown, remote config and a house ad image,
 * an optional splash ad from one of three sources chosen by the config, and then the move on to
 * the main or guide screen. The skip controls and the completed progress ring call enterMain and
 * finish directly. The countdown's end and the ad callbacks go through finishIfLoaded, which
 * shares the isRun flag with onPause and onResume so that leaving waits until this screen is back
 * in the foreground, for example after an ad opened another screen. applyConfig saves most server
 * settings under SpUtils keys. The shuttle ad path builds its own HTTP clients, fires tracking
 * URLs and keeps vendor URLs in venderarr for the package-install receiver.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.AdStreamManager;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ad.AdSdkHelper;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.api.ApiService;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.model.BaseResponse;
import com.mitano.mobile.chinamilitary.model.Response;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.service.DownloadAppService;
import com.mitano.mobile.chinamilitary.service.DownloadZipService;
import com.mitano.mobile.chinamilitary.service.UpdateService;
import com.mitano.mobile.chinamilitary.tracking.SimInfoUtils;
import com.mitano.mobile.chinamilitary.ui.login.bean.GetAdEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.GetConfigEntity;
import com.mitano.mobile.chinamilitary.ui.main.view.CircleProgressbar;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.DateUtils;
import com.mitano.mobile.chinamilitary.utils.CommonUtils;
import com.mitano.mobile.chinamilitary.utils.DeviceUtils;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.NetworkUtils;
import com.mitano.mobile.chinamilitary.utils.PopupDataHolder;
import com.mitano.mobile.chinamilitary.utils.ScreenUtils;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class RSplashActivity extends BaseActivity {
    @BindView(R.id.iv_splash)
    ImageView iv_splash;
    @BindView(R.id.tv_jump2)
    TextView tv_jump2;
    @BindView(R.id.tv_jump3)
    TextView tv_jump3;
    @BindView(R.id.ll_jump)
    RelativeLayout ll_jump;
    @BindView(R.id.iv_show_load)
    ImageView iv_show_load;
    @BindView(R.id.bottomRl)
    RelativeLayout rl_iv_footer;
    /**
     * Set once a skip control or the house ad has been clicked; progressListener checks it so the
     * finished ring does not start a second navigation.
     */
    private boolean isStartActivity = false;
    /**
     * Seconds left on the countdown. The timer task decrements it once a second and the handler
     * shows it, so starting from 5 the label reads 4, 3, 2 and 1, then the bare text at about five
     * seconds.
     */
    private int i = 5;
    /**
     * Runs timerTask on its own background thread. Once cancelled, at the countdown's end or on an
     * ad click in showBaiduAd, it cannot schedule again.
     */
    Timer timer = new Timer();
    /**
     * Second condition in progressListener; the ring's completion only navigates while this is
     * true.
     */
    private boolean canClick = false;
    List<String> list = new ArrayList();
    /**
     * Position in the ad slot id list, read from indexAd when the activity is constructed.
     * showBaiduAd and showTouTiaoAd wrap it to 0 when it runs past the list and save the next
     * value, so successive launches rotate through the ids.
     */
    private int index = SpUtils.getInt("indexAd");
    /**
     * Comma-joined vendor URLs with a trailing comma, taken from the last shuttle download click;
     * packageReceiver splits it and fires each URL.
     */
    private String venderarr = "";
    /**
     * Gate shared by finishIfLoaded, onPause and onResume: false while paused, true once resumed
     * or once a finishIfLoaded call has been deferred.
     */
    public boolean isRun = false;
    private CircleProgressbar mCircleProgressbar;
    /**
     * Created in initHandlers and null until then.
     */
    private TimerTask timerTask;

    @Override
    public int getLayoutId() {

        return R.layout.splash;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        registerReceiver();
        // Applied in onCreate, so it is in place before showBaiduAd, which only runs after the
        // config response arrives.
        AdSettings.setSupportHttps(true);
        AdStreamManager.restoreStreamList();
    }

    @Override
    public void initView() {
        // App.emulatorFlag is a string code: "1" on an emulator, "2" otherwise.
        if (DeviceUtils.isEmulator(context)) {
            App.emulatorFlag = "1";
        } else {
            App.emulatorFlag = "2";
        }
        //获取配置
        loadConfig();
        // Both requests start before the brought-to-front check below, so they are sent even when
        // this instance finishes at once; rxManager holds their subscriptions.
        loadAdConfig();

        // FLAG_ACTIVITY_BROUGHT_TO_FRONT is set when an existing task is brought forward rather
        // than freshly launched. The splash then closes before any countdown is set up.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        //全屏模式，不显示通知bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        reportPushInfo();
        // The countdown started here leaves the splash when no ad callback does.
        setupSkipButton();
    }

    /*
    上报推送信息
     */
    private void reportPushInfo() {

        // All three values are read before the request, so the call carries the stored pushInfo
        // even though it is overwritten right after.
        String imei = DeviceUtils.getDeviceInfoJson(context);
        String pushInfo = SpUtils.getString("pushInfo");
        String ChinaId = SpUtils.getString("chinaId");
        rxManager.addDisposable(
                ApiClient.getApi().initApp(
                        imei,
                        pushInfo,
                        ChinaId
                )
                        .compose(SchedulerUtils.schedulersTransformer())
                        .subscribe(RSplashActivity::onAdLoaded, RSplashActivity::onPushError)
        );
        // Reset as soon as the request is built, not on success, so the next launch sends "0"
        // unless new push info has been stored by then.
        SpUtils.put("pushInfo", "0");
    }

    private static void onAdLoaded(GetAdEntity ent) throws Exception {

    }

    /**
     * An error consumer, even an empty one, keeps RxJava from sending the failure to its global
     * error handler. The other empty error handlers here work the same way.
     */
    private static void onPushError(Throwable ee) throws Exception {

    }

    // 第一次调用只做标记，第二次调用才进入主页
    private void finishIfLoaded() {
        Log.d("test", "this.hasWindowFocus():" + hasWindowFocus());
        // Trace: onResume sets isRun true, so when the countdown ends the first call navigates at
        // once. If an ad opened another screen, onPause reset it to false, so the ad callback only
        // sets it true and onResume later calls back here to navigate.
        if (isRun) {
            // In this class splash_activity is stored as false on each exit and as true only when
            // the house ad is clicked in onAdClicked2.
            SpUtils.put("splash_activity", false);
            enterMain();
            finish();
        } else {
            isRun = true;
        }
    }


    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Two countdowns run side by side. The ring animates over 5 * 1000 ms and reports to
     * progressListener, while timer drives the seconds label and calls finishIfLoaded at zero.
     */
    public void setupSkipButton() {

        mCircleProgressbar = (CircleProgressbar) findViewById(R.id.tv_jump);
        mCircleProgressbar.setOutLineColor(Color.TRANSPARENT);
        mCircleProgressbar.setInCircleColor(Color.parseColor("#e1e5eb"));
        mCircleProgressbar.setProgressColor(Color.parseColor("#626971"));
        mCircleProgressbar.setProgressLineWidth(5);
        mCircleProgressbar.setProgressType(CircleProgressbar.ProgressType.COUNT);
        mCircleProgressbar.setTimeMillis(5 * 1000);
        mCircleProgressbar.start();
        // Must come before timer.schedule: timerTask is created by initHandlers, and scheduling a
        // null task throws.
        initHandlers();
        // First tick after 1000 ms, then every 1000 ms.
        timer.schedule(timerTask, 1000, 1000);
        ll_jump.setOnClickListener(this::onSkipClicked);
        mCircleProgressbar.setOnClickListener(this::onJumpClicked);
        // Progress type 1 is the tag that progressListener checks before reacting to 100 percent.
        mCircleProgressbar.setProgressListener(1, progressListener);
    }

    /**
     * Both skip targets, the layout and the ring, do the same thing. isStartActivity is set first
     * so the ring finishing later cannot navigate again.
     */
    private void onSkipClicked(View v) {
        isStartActivity = true;
        SpUtils.put("splash_activity", false);
        enterMain();
        finish();
    }

    private void onJumpClicked(View v) {
        isStartActivity = true;
        SpUtils.put("splash_activity", false);
        enterMain();
        finish();
    }

    private void loadAdConfig() {
        Logger.info("startPage===111");
        rxManager.addDisposable(
                ApiClient.getApi().getAd()
                        .compose(SchedulerUtils.schedulersTransformer())
                        .subscribe(this::showAdImage, RSplashActivity::onAdError)
        );
    }

    private static void onAdError(Throwable ee) throws Exception {

    }

    private void showAdImage(GetAdEntity getAdEntity) throws Exception {

        // Each guard returns quietly and leaves the layout's default image: a null body, a code
        // other than 100, no data, or an empty list. Only the first list entry is used, and a
        // click target is added only when its url is non-empty.
        if (getAdEntity == null) {
            return;
        }
        if (getAdEntity.getCode() != 100) {
            return;
        }

        if (getAdEntity.getData() == null) {
            return;
        }
        if (getAdEntity.getData().getList() == null || getAdEntity.getData().getList().size() == 0) {
            return;
        }
        if (getAdEntity.getData().getList().get(0).getImgUrl() != null) {
            // DiskCacheStrategy.RESOURCE caches the final decoded image on disk, so a later launch
            // with the same URL can reuse it.
            RequestBuilder requestBuilder = Glide.with(context).load(getAdEntity.getData().getList().get(0).getImgUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            requestBuilder.into(iv_splash);
            if (getAdEntity.getData().getList().get(0).getUrl() != null && !StringUtils.isEmpty(getAdEntity.getData().getList().get(0).getUrl())) {

                iv_splash.setOnClickListener(v -> onAdClicked2(getAdEntity, v));

            }
        }
    }

    /**
     * The entry's type picks the action. "1" opens the url in WebViewActivity with token and
     * from=beginAd appended, "2" opens it unchanged, "3" downloads it through UpdateService and
     * enters the main screen. Other types only set the flags.
     */
    private void onAdClicked2(GetAdEntity getAdEntity, View v) {
        SpUtils.put("splash_activity", true);
        // Set before navigating so that the ring's completion does not also enter the main screen.
        isStartActivity = true;
        String url = getAdEntity.getData().getList().get(0).getUrl();
        // weburl stores the raw url, before any token is appended.
        SpUtils.put("weburl", url);
        if ("1".equals(getAdEntity.getData().getList().get(0).getType())) {
            if (url.indexOf("?") > 0) {
                url = url + "&token=" + SpUtils.getString("token") + "&from=beginAd";
            } else {
                url = url + "?token=" + SpUtils.getString("token") + "&from=beginAd";
            }
            startActivity(new Intent(context, WebViewActivity.class).putExtra("Activity", "Splash").putExtra("weburl", url));
        } else if ("2".equals(getAdEntity.getData().getList().get(0).getType())) {
            startActivity(new Intent(context, WebViewActivity.class).putExtra("Activity", "Splash").putExtra("weburl", url));
        } else if ("3".equals(getAdEntity.getData().getList().get(0).getType())) {
            UpdateService.DownloadBuilder.create(url).with(context).start();
            ToastUtils.showShortToast("开始下载，请在通知栏查看进度");
            // Unlike the other exits, this one does not call finish.
            enterMain();

        }
    }

    //处理跳过文字。

    Handler handler = new Handler();

    /**
     * The no-argument Handler binds to the Looper of the thread calling initHandlers, so
     * handleMessage runs there and may touch views. timerTask runs on the Timer's background
     * thread and only posts messages.
     */
    void initHandlers() {
        handler = new Handler(){
            public void handleMessage(android.os.Message msg) {
                if (msg.what  == 1) {  //判断发送的消息

                    if (null == tv_jump3) {
                        return;
                    }
                    // The task keeps decrementing on late ticks, so i can drop below zero.
                    // Clamping it here keeps the label from showing a negative count.
                    if (i <= 0) {
                        i = 0;
                    }

                    if (i != 0) {

                        tv_jump3.setText("跳过广告(" + i + "s)");

                    } else {
                        tv_jump3.setText("跳过广告");

                    }


                    Logger.debug("跳过" + "===" + i);
                    // At zero the Timer is cancelled so no more ticks arrive. finishIfLoaded then
                    // either navigates now or leaves that to the next onResume.
                    if (i <= 0) {

                        timer.cancel();
                        Logger.log("RSplashActivity", "timer.cancel();" + "===" + "jumpWhenCanClick");

                        finishIfLoaded();
                    }
                }
            }

        };
        timerTask = new TimerTask() {
            public void run() {
                if (i <= 0) {
                    timerTask.cancel();
                }
                i--;
                // Each tick posts what = 1, the only message value the handler reacts to.
                android.os.Message message = new android.os.Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
    }

    // 用于进度展示
    private CircleProgressbar.OnProgressListener progressListener = (int type, int percent) -> {
        // Reacts only to the ring's completion (type 1 at 100 percent). It navigates only when no
        // click has started navigation and canClick is true.
        if (type == 1 && percent == 100) {
            if (!isStartActivity && canClick) {

                SpUtils.put("splash_activity", false);
                Logger.log("RSplashActivity", "progressListener===" + "isStartActivity");
                enterMain();
                finish();
            }

        }
    };

    /**
     * Failures go to onConfigError and are ignored, and that includes exceptions thrown inside
     * applyConfig; the stored settings then stay as they were.
     */
    public void loadConfig() {
        rxManager.addDisposable(
                ApiClient.getApi().getConfig()
                        .compose(SchedulerUtils.schedulersTransformer())
                        .subscribe(this::applyConfig, RSplashActivity::onConfigError)
        );
    }

    private static void onConfigError(Throwable ee) throws Exception {

    }

    private void applyConfig(GetConfigEntity getConfigEntity) throws Exception {
        // Only code 100 is applied. The steps write keys in order, so an exception part way, such
        // as a non-numeric push_authority_days, stops the rest and leaves the later keys from the
        // previous run.
        if (getConfigEntity.getCode() == 100) {
            // A status that differs from the stored one stamps the current time under
            // holiday_special_effects before the new status is saved.
            if (!getConfigEntity.getData().getHoliday_special_effects_status().equals(SpUtils.getString("holiday_special_effects_status"))) {
                SpUtils.put("holiday_special_effects", String.valueOf(System.currentTimeMillis()));
            }
            SpUtils.put("holiday_special_effects_status", getConfigEntity.getData().getHoliday_special_effects_status());
            SpUtils.put("is_show_ad_open", getConfigEntity.getData().getIs_show_ad_open());

            SpUtils.put("pic_breviary", getConfigEntity.getData().getPic_breviary());

            SpUtils.put("is_show_ad_stream", getConfigEntity.getData().getIs_show_ad_stream());

            SpUtils.put("tarck_host", getConfigEntity.getData().getTracking_url());
            SpUtils.put("config_read_num", getConfigEntity.getData().getPraise_of_read_num());

            SpUtils.put("ad_open_union", getConfigEntity.getData().getAd_open_union());

            SpUtils.put("ad_stream_union", getConfigEntity.getData().getAd_stream_union());

            SpUtils.put("is_show_ad_content_list2_58", getConfigEntity.getData().getIs_show_ad_content_list2_58());

            SpUtils.put("ad_content_list2_58_type", getConfigEntity.getData().getAd_content_list2_58_type());

            SpUtils.put("ad_content_list2_58_id", getConfigEntity.getData().getAd_content_list2_58_id());

            // Trace: stored 0 and server 100 store 100, and the check below is then false, so
            // nothing downloads. Stored 100 and server 101 clear the cached news html and start
            // DownloadZipService for version 101. A server value below the stored one never
            // downloads.
            if (SpUtils.getInt("static_template_version") != getConfigEntity.getData().getStatic_template_version()) {
                if (100 == getConfigEntity.getData().getStatic_template_version()) {
                    SpUtils.put("static_template_version", 100);
                }
            }
            if (SpUtils.getInt("static_template_version") < getConfigEntity.getData().getStatic_template_version()) {
                App.getNewsHtmlEntityDao2().deleteAll();
                Intent mIntent = new Intent(this, DownloadZipService.class);
                mIntent.putExtra("zipurl", getConfigEntity.getData().getStatic_template_url());
                mIntent.putExtra("staticVersion", getConfigEntity.getData().getStatic_template_version());
                startService(mIntent);
            }

            // An ad is requested only when is_show_ad_open is "1". ad_open_union 0 picks
            // showBaiduAd, 1 picks showTouTiaoAd and 4 picks requestShuttleAd, with ad_open_list
            // as the slot ids for the first two; any other value shows none.
            if ("1".equals(getConfigEntity.getData().getIs_show_ad_open())) {
                switch (getConfigEntity.getData().getAd_open_union()) {
                    case 0:
                        showBaiduAd(getConfigEntity.getData().getAd_open_list());
                        break;
                    case 1:
                        showTouTiaoAd(getConfigEntity.getData().getAd_open_list());
                        break;
                    case 4:
                        requestShuttleAd();
                        break;
                    default:
                        break;
                }
            }

            AdStreamManager.saveStreamList(
                    getConfigEntity.getData().getAd_stream_list()
            );
            Logger.debug("readNUm---------" + getConfigEntity.getData().getPraise_of_read_num());
            // storage, intall_list and message take the server status on every run. phone_state,
            // sms, location and contacts take it only while nothing is stored, so once set the
            // local value wins. Unknown names are skipped.
            for (int i = 0; i < getConfigEntity.getData().getPermission_list().size(); i++) {
                switch (getConfigEntity.getData().getPermission_list().get(i).getName()) {
                    case "permission_storage":
                        SpUtils.put("permission_storage", getConfigEntity.getData().getPermission_list().get(i).getStatus());
                        break;
                    case "permission_phone_state":
                        String permission_phone_state = SpUtils.getString("permission_phone_state");
                        if (StringUtils.isEmpty(permission_phone_state)) {
                            permission_phone_state = getConfigEntity.getData().getPermission_list().get(i).getStatus();
                        }
                        SpUtils.put("permission_phone_state", permission_phone_state);
                        break;
                    case "permission_sms":
                        String permission_sms = SpUtils.getString("permission_sms");
                        if (StringUtils.isEmpty(permission_sms)) {
                            permission_sms = getConfigEntity.getData().getPermission_list().get(i).getStatus();
                        }
                        SpUtils.put("permission_sms", permission_sms);
                        break;
                    case "permission_location":
                        String permission_location = SpUtils.getString("permission_location");
                        if (StringUtils.isEmpty(permission_location)) {
                            permission_location = getConfigEntity.getData().getPermission_list().get(i).getStatus();
                        }
                        SpUtils.put("permission_location", permission_location);
                        break;
                    case "permission_intall_list":
                        SpUtils.put("permission_intall_list", getConfigEntity.getData().getPermission_list().get(i).getStatus());
                        break;
                    case "permission_message":
                        SpUtils.put("permission_message", getConfigEntity.getData().getPermission_list().get(i).getStatus());
                        break;
                    case "permission_contacts":
                        String permission_contacts = SpUtils.getString("permission_contacts");
                        if (StringUtils.isEmpty(permission_contacts)) {
                            permission_contacts = getConfigEntity.getData().getPermission_list().get(i).getStatus();
                        }
                        SpUtils.put("permission_contacts", permission_contacts);
                        break;
                    default:
                        break;
                }

                Logger.debug("getPermission_list---------" + getConfigEntity.getData().getPermission_list().get(i).getName());

                Logger.debug("getPermission_1111---------" + getConfigEntity.getData().getPermission_list().get(i).getStatus());
            }

            // A stored version_code below 274 turns is_read_show on; nothing here turns it off
            // again.
            if (274 > SpUtils.getInt("version_code")) {
                SpUtils.put("is_read_show", true);
                Logger.debug("readNUm----tttt--");

            }

            Logger.debug("zhjs====getTracking_url" + "========" + getConfigEntity.getData().getTracking_url());

            int push_authority_days = SpUtils.getInt("push_authority_days");
            // 0 means the days were never set, so these values are taken from the server once and
            // kept on later runs. If the server sends no days the value stays 0 and the step
            // repeats on the next launch.
            if (0 == push_authority_days) {

                String push_authority_dayss = getConfigEntity.getData().getPush_authority_days();
                if (!TextUtils.isEmpty(push_authority_dayss)) {
                    SpUtils.put("push_authority_days", Integer.parseInt(getConfigEntity.getData().getPush_authority_days()));
                }
                String push_authority_times = getConfigEntity.getData().getPush_authority_times();
                if (!TextUtils.isEmpty(push_authority_times)) {
                    SpUtils.put("push_authority_time", Integer.parseInt(getConfigEntity.getData().getPush_authority_times()));
                }
                // The offset is days minus one, so with 3 days the date offset by 2 is stored as
                // push_days.
                String strPushNum = DateUtils.getDateOffset(SpUtils.getInt("push_authority_days") - 1);
                SpUtils.put("push_days", strPushNum);
            }



            // An empty popup list clears the holder rather than keeping an earlier list.
            if (getConfigEntity.getData().getPopup_list().size() > 0) {
                PopupDataHolder.setPopupList(getConfigEntity.getData().getPopup_list());
            } else {
                PopupDataHolder.clear();
            }

            String strHot = "";

            // Joins every term with a trailing comma: ["a","b"] gives "a,b,".
            for (int i = 0; i < getConfigEntity.getData().getHot_search().size(); i++) {
                strHot += getConfigEntity.getData().getHot_search().get(i) + ",";
            }

            SpUtils.put("hot_news", strHot);
            Logger.debug("Hot_search" + "====" + "Hot_search().size()" + getConfigEntity.getData().getHot_search().size() + "=" + "hot_index" + "=" + SpUtils.getInt("hot_index"));

            // hot_index rotates through the terms. With 3 terms a stored 0 becomes 1, 1 becomes 2,
            // and 2 wraps to 0. A single term resets it to 0, and so does an empty list, since its
            // size minus one is -1.
            if(getConfigEntity.getData().getHot_search().size() == 1){
                SpUtils.put("hot_index", 0);

            }else {
                if (getConfigEntity.getData().getHot_search().size() - 1 <= SpUtils.getInt("hot_index")) {
                    //最后一个
                    SpUtils.put("hot_index", 0);

                } else {
                    //不是最后一个
                    SpUtils.put("hot_index", SpUtils.getInt("hot_index") + 1);
                }

            }
            SpUtils.put("hot_number", getConfigEntity.getData().getHot_search_scroll_interval());
        }
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    long lastBackPressTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The first ACTION_DOWN of the back key is consumed and sent to exitOnDoubleBack instead
        // of the default back handling. Repeats and other keys go to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                exitOnDoubleBack();
                return true;
            }
            return super.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    private void exitOnDoubleBack() {
        // Trace: a press at 0 ms shows the toast and records the time. Another at 1500 ms is
        // within 2000 ms and takes the else branch. One at 2500 ms would show the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            getApplication().onTerminate();
        }
    }

    /**
     * Starts the next screen but does not finish this one; callers add finish where the splash
     * should go away. Meanwhile the skip area is hidden and the loading image is shown, rotated by
     * 180 degrees.
     */
    public void enterMain() {
        ll_jump.setVisibility(View.GONE);
        iv_show_load.setVisibility(View.VISIBLE);
        iv_show_load.animate().rotation(180);
        String para = getResources().getString(R.string.app_code);
        // Only the app_code "zhjs" checks first_launch: true goes to MainActivity and otherwise to
        // GuideActivity. Every other code goes straight to MainActivity.
        if ("zhjs".equals(para)) {
            if (SpUtils.getBoolean("first_launch")) {
                startActivity(new Intent(context, MainActivity.class));
            } else {
                startActivity(new Intent(context, GuideActivity.class));
            }
        } else {
            startActivity(new Intent(context, MainActivity.class));
        }
    }

    //百度开屏
    public void showBaiduAd(List<String> baiduList) {
        // Wraps a stale saved index. With 3 ids and a saved 3, index resets to 0, ids[0] is used
        // and 1 is saved for the next launch.
        if (index >= baiduList.size()) {
            index = 0;
        }
        RelativeLayout splashContainer = (RelativeLayout) findViewById(R.id.adsRl);
        SplashLpCloseListener listener = new SplashLpCloseListener() {
            @Override
            public void onLpClosed() {
                Logger.log("RSplashActivity", "lp页面关闭lp页面关闭");
                // Closing the landing page, dismissal and failure all hand over to finishIfLoaded,
                // which waits for onResume if the landing page paused this screen.
                finishIfLoaded();
            }

            @Override
            public void onAdDismissed() {
                Logger.log("RSplashActivity", "onAdDismissed");
                // 开屏展示结束的回调
                finishIfLoaded();
            }

            @Override
            public void onAdFailed(String s) {
                // 展示失败的回调
                Logger.log("RSplashActivity", "onAdFailed" + "===" + s);
                finishIfLoaded();
            }

            @Override
            public void onAdPresent() {
                // 广告栏被曝光时的回调
                Logger.log("RSplashActivity", "onAdPresent");
            }

            @Override
            public void onAdClick() {
                // 广告栏被点击时的回调
                Logger.log("RSplashActivity", "onAdClick");
                // A click stops the countdown for good, so leaving the splash then depends on the
                // dismiss or landing-page callbacks.
                timer.cancel();
            }
        };
        SplashAd splashAd = new SplashAd(this, splashContainer, listener, baiduList.get(index), true);
        // Advanced as soon as the request is made, whether or not the ad shows.
        index++;
        SpUtils.put("indexAd", index);
    }

    //头条开屏
    private TTAdNative mTTAdNative;

    private void showTouTiaoAd(List<String> list) {
        if (index >= list.size()) {
            index = 0;
        }
        RelativeLayout splashContainer = (RelativeLayout) findViewById(R.id.adsRl);
        // Recreated on each call from the shared ad manager.
        mTTAdNative = AdSdkHelper.getAdManager().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(list.get(index)) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.debug("开屏广告加载错误：" + message);
                // Load errors and the 3000 ms timeout passed below both fall back to
                // finishIfLoaded, so the splash can still move on.
                finishIfLoaded();
            }

            @Override
            public void onTimeout() {
                Logger.debug("开屏广告加载超时");
                finishIfLoaded();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Logger.debug("开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                //把SplashView 添加到ViewGroup中
                splashContainer.removeAllViews();
                // removeAllViews just above leaves a single splash view in the container. With the
                // SDK's own countdown turned off below, this screen's timer decides when the ad
                // ends unless the user skips.
                splashContainer.addView(view);
                //不使用SDK的倒计时
                ad.setNotAllowSdkCountdown();

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.debug("开屏广告点击 onAdClicked ");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.debug("开屏广告展示 onAdShow ");
                    }

                    @Override
                    public void onAdSkip() {
                        Logger.debug("开屏广告跳过 onAdSkip ");
                        // Skip and time-over both leave through finishIfLoaded; clicks and shows
                        // are only logged.
                        finishIfLoaded();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Logger.debug("开屏广告倒计时结束 onAdTimeOver ");
                        finishIfLoaded();
                    }
                });
            }
        }, 3000);
        // Saved at request time, so the next launch uses the next id even if this load fails.
        index++;
        SpUtils.put("indexAd", index);
    }

    /**
     * 请求shuttle开屏广告
     */
    public void requestShuttleAd() {

        // Builds the request body field by field, posts it as JSON through a one-off Retrofit
        // client and hands the reply to handleShuttleAd. If a put throws JSONException, the stack
        // trace is printed and the body is still sent with the fields added so far.
        Interceptor jsonInterceptor = RSplashActivity::jsonHeaderInterceptor;
        JSONObject params = new JSONObject();
        try {
            long time = System.currentTimeMillis();
            String strTime = time + "";
            final String adSpotId = getResources().getString(R.string.shuttle_adspotid);
            final String appId = getResources().getString(R.string.shuttle_appid);
            final String appKey = getResources().getString(R.string.shuttle_appkey);
            params.put("version", "2.0");
            params.put("time", strTime);
            // token is the md5 of appId + appKey + strTime, the same millisecond string sent under
            // time.
            params.put("token", DeviceUtils.md5(appId + appKey + strTime, null));
            // reqid is a random UUID with its dashes removed, 32 hex characters.
            params.put("reqid", UUID.randomUUID().toString().replace("-", ""));
            params.put("appid", appId);
            final String appver = "v2.7.4".replace("v", "");
            params.put("appver", appver);
            params.put("adspotid", adSpotId);
            params.put("impsize", "1");
            params.put("ip", App.clientIp);
            params.put("ua", App.userAgent);
            // Without a stored Latitude a fixed coordinate pair is sent; otherwise both stored
            // strings are parsed as doubles.
            if (TextUtils.isEmpty(SpUtils.getString("Latitude"))) {
                params.put("lat", 39.932092);
                params.put("lon", 116.396643);
            } else {
                params.put("lat", Double.parseDouble(SpUtils.getString("Latitude")));
                params.put("lon", Double.parseDouble(SpUtils.getString("Longitude")));
            }
            int width = ScreenUtils.getScreenWidth(this);
            int height = ScreenUtils.getScreenHeight(this);
            params.put("sw", width);
            params.put("sh", height);
            final int ppi = getResources().getDisplayMetrics().densityDpi;
            params.put("ppi", ppi);
            params.put("make", Build.MANUFACTURER);
            params.put("model", Build.MODEL);
            params.put("os", 2);
            String osv = Build.VERSION.RELEASE;
            // Normalizes to major.minor: "10" becomes "10.0", "8.1.0" is cut at the second dot to
            // "8.1", and "9.0" is left as it is.
            if (osv.indexOf(".") == -1) {
                osv += ".0";
            } else if (osv.indexOf(".", osv.indexOf(".") + 1) > 0) {
                osv = osv.substring(0, osv.indexOf(".", osv.indexOf(".") + 1));
            }
            params.put("osv", osv);
            params.put("imei", App.imei);
            params.put("mac", CommonUtils.getMacAddress3(this).toUpperCase());
            params.put("androidid", App.deviceId);
            params.put("imsi", SimInfoUtils.getImsi(this));
            params.put("carrier", NetworkUtils.getCarrier(this));
            params.put("network", NetworkUtils.getNetworkType(App.getAppContext()));
            params.put("devicetype", DeviceUtils.getScreenSizeLevel(this));
            JSONObject extParams = new JSONObject();
            extParams.put("ext.hasgp", false);
            extParams.put("ext.applist", "");
            extParams.put("ext.adw", 0);
            extParams.put("ext.adh", 0);
            Logger.debug("loadShuttleAD===" + "object" + "=" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new client for each request, with 10 s connect and read timeouts and the header
        // interceptor.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .addInterceptor(jsonInterceptor)
                .build();
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .serializeNulls()
                .create();
        new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(getResources().getString(R.string.shuttle_host))
                .build()
                .create(ApiService.class)
                .sendShuttle(RequestBody.create(MediaType.parse("application/json"), params.toString()))
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(this::handleShuttleAd, RSplashActivity::logShuttleError);
    }

    private static okhttp3.Response jsonHeaderInterceptor(Interceptor.Chain chain
    ) throws IOException {
        // header() replaces any existing value, so each request goes out with a JSON Content-Type
        // and App's userAgent.
        return chain.proceed(chain.request().newBuilder()
                .header("Content-Type", "application/json;charset=UTF-8")
                .header("User-Agent", App.userAgent)
                .build());
    }


    private void handleShuttleAd(Response response
    ) throws Exception {
        if (response == null) {
            return;
        }

        Logger.debug("loadShuttleAD===" + "getCode" + "=" + response.getCode());
        // Only code 200 goes on, and only the first record is used. It reports a display event,
        // fires each keyword URL for tracking, loads the first badge name as the image URL, then
        // wires up click and touch handling.
        if (200 != response.getCode()) {
            return;
        }
        reportAdEvent(response.getRecords().get(0), "display");
        for (int i = 0; i < response.getRecords().get(0).getKeywords().size(); i++) {
            sendTrackingUrl(response.getRecords().get(0).getKeywords().get(i));
        }
        RequestBuilder requestBuilder = Glide.with(context).load(response.getRecords().get(0).getBadges().get(0).getName()).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        requestBuilder.into(iv_splash);
        iv_splash.setOnClickListener(v -> onShuttleAdClick(response, v));
        // recordTouch returns false, so the view still handles the gesture and fires the click.
        // ACTION_UP is recorded before the click is delivered, so onShuttleAdClick sees the
        // coordinates of the current tap.
        iv_splash.setOnTouchListener(this::recordTouch);
    }

    private void onShuttleAdClick(Response response, View v) {
        reportAdEvent(response.getRecords().get(0), "click");
        String temp;
        for (int i = 0; i < response.getRecords().get(0).getAttachments().size(); i++) {
            temp = response.getRecords().get(0).getAttachments().get(i);
            // Macro replacement: an attachment ending "x=__DOWN_X__" after a press at x 120 is
            // sent as "x=120". All four placeholders get the last recorded coordinates.
            temp = temp.replace("__DOWN_X__", "" + downX)
                    .replace("__DOWN_Y__", "" + downY)
                    .replace("__UP_X__", "" + upX)
                    .replace("__UP_Y__", "" + upY);
            sendTrackingUrl(temp);
        }

        // Status 1 opens content. With no region the cover URL opens in WebViewActivity; with a
        // region the tag URLs are fired and region is opened with ACTION_VIEW. Any other status
        // downloads the cover unless installState is 1.
        if (1 == response.getRecords().get(0).getStatus()) {
            if (TextUtils.isEmpty(response.getRecords().get(0).getRegion())) {
                startActivity(new Intent(context, WebViewActivity.class).putExtra("Activity", "Splash")
                        .putExtra("weburl", response.getRecords().get(0).getCover()));
            } else {
                try {
                    for (int i = 0; i < response.getRecords().get(0).getTags().size(); i++) {
                        temp = response.getRecords().get(0).getTags().get(i);
                        temp = temp.replace("__DOWN_X__", "" + downX)
                                .replace("__DOWN_Y__", "" + downY)
                                .replace("__UP_X__", "" + upX)
                                .replace("__UP_Y__", "" + upY);
                        sendTrackingUrl(temp);
                    }
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(response.getRecords().get(0).getRegion());
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) {
                    startActivity(new Intent(context, WebViewActivity.class).putExtra("Activity", "Splash")
                            .putExtra("weburl", response.getRecords().get(0).getCover()));
                    e.printStackTrace();
                }
            }
        } else if (response.getRecords().get(0).getStats().getInstallState() != 1) {
            //下载
            String titleStr = "";
            // Each list is joined with a trailing comma, e.g. titles ["A","B"] give "A,B,".
            for (int m = 0; m < response.getRecords().get(0).getStats().getTitles().size(); m++) {
                titleStr += response.getRecords().get(0).getStats().getTitles().get(m) + ",";
            }
            String msgStr = "";
            for (int m = 0; m < response.getRecords().get(0).getStats().getMessages().size(); m++) {
                msgStr += response.getRecords().get(0).getStats().getMessages().get(m) + ",";
            }
            String dwPakStr = "";
            for (int m = 0; m < response.getRecords().get(0).getStats().getPackageNames().size(); m++) {
                dwPakStr += response.getRecords().get(0).getStats().getPackageNames().get(m) + ",";
            }
            // Reset before joining, so only this click's vendors are kept for packageReceiver.
            venderarr = "";
            for (int m = 0; m < response.getRecords().get(0).getStats().getVendors().size(); m++) {
                venderarr += response.getRecords().get(0).getStats().getVendors().get(m) + ",";
            }

            DownloadAppService.DownloadBuilder.create(response.getRecords().get(0).getCover())
                    .with(context, titleStr, msgStr, dwPakStr, venderarr)
                    .start();
            ToastUtils.showShortToast("开始下载，请在通知栏查看进度");
        }

    }

    // 按下和抬起时的手势坐标
    private int downX, downY;
    private int upX, upY;

    // 记录手势坐标
    private boolean recordTouch(View v, MotionEvent event) {
        // Coordinates are relative to iv_splash and truncated to int.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                upX = (int) event.getX();
                upY = (int) event.getY();
                break;
        }
        return false;
    }

    private static void logShuttleError(Throwable throwable
    ) throws Exception {
        Logger.debug("loadShuttleAD====" + throwable.toString());
    }

    private BroadcastReceiver packageReceiver;

    /**
     * 注册广播
     */
    private void registerReceiver() {
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any package install fires every vendor URL from the last download click;
                // "u1,u2," gives two URLs because split drops the trailing empty string. A
                // replacement is received but does nothing, and removal is registered but not
                // handled.
                if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                    String[] packsname = venderarr.split(",");
                    for (int i = 0; i < packsname.length; i++) {
                        sendTrackingUrl(packsname[i]);
                    }
                } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
                }
            }
        };
        IntentFilter intent = new IntentFilter();
        intent.addAction(Intent.ACTION_PACKAGE_ADDED);
        intent.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intent.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, so the filter needs this scheme to match
        // them.
        intent.addDataScheme("package");
        registerReceiver(packageReceiver, intent);
    }


    private void reportAdEvent(Response.Record records, String action) {
        // Each report gets a fresh 32-character id, and the first badge's level is sent as a
        // string along with the action, "display" or "click".
        rxManager.addDisposable(
                ApiClient.getApi()
                        .reportAdAction(
                                UUID.randomUUID().toString().replaceAll("-", ""),
                                records.getContent(),
                                records.getContent(),
                                records.getContent(),
                                records.getBadges().get(0).getLevel() + "",
                                action
                        )
                        .compose(SchedulerUtils.schedulersTransformer())
                        .subscribe(RSplashActivity::onReportResponse, RSplashActivity::onReportError)
        );
    }

    private void sendTrackingUrl(String url) {

        // Each tracking hit builds its own client and Retrofit instance. Retrofit.Builder needs a
        // base URL to build even though the URL to fetch is passed to fetchFileByUrl. The body is
        // ignored and failures are swallowed.
        Interceptor jsonInterceptor = RSplashActivity::jsonHeaderInterceptorAd;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .addInterceptor(jsonInterceptor)
                .build();

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .serializeNulls()
                .create();

        new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(getResources().getString(R.string.shuttle_host))
                .build()
                .create(ApiService.class)
                .fetchFileByUrl(url)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(RSplashActivity::onTrackResponse, RSplashActivity::onTrackError);
    }

    private static okhttp3.Response jsonHeaderInterceptorAd(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Content-Type", "application/json;charset=UTF-8")
                .header("User-Agent", App.userAgent)
                .build());
    }

    private static void onReportResponse(BaseResponse body) throws Exception {

    }

    private static void onReportError(Throwable throwable) throws Exception {

    }

    private static void onTrackResponse(ResponseBody body) throws Exception {
    }


    @Override
    protected void onPause() {
        super.onPause();
        // While paused, a finishIfLoaded call only marks isRun instead of navigating.
        isRun = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If an ad callback deferred navigation while the screen was paused, isRun is true now and
        // this call enters the main screen; otherwise only the flag is set.
        if (isRun) {
            finishIfLoaded();
        }
        isRun = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration made in onCreate.
        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);
        }
    }

    private static void onTrackError(Throwable throwable) throws Exception {

    }
}
