package com.mitano.mobile.chinamilitary.ui.main.activity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.baidu.mobads.BaiduManager;
import com.baidu.mobads.production.BaiduXAdSDKContext;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.mitano.mobile.chinamilitary.AdStreamManager;
import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.model.BaseResponse;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.theme.ActivityUtils;
import com.mitano.mobile.chinamilitary.theme.DeviceInfo;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.login.activity.BindPhoneActivity;
import com.mitano.mobile.chinamilitary.ui.login.activity.WxLoginActivity;
import com.mitano.mobile.chinamilitary.ui.login.bean.GetAdEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.GetConfigEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.LoginEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.MessageNumEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.TabIconEntity;
import com.mitano.mobile.chinamilitary.ui.main.fragment.HomeFragment;
import com.mitano.mobile.chinamilitary.ui.main.fragment.ImageFragment;
import com.mitano.mobile.chinamilitary.ui.main.fragment.MyFragment;
import com.mitano.mobile.chinamilitary.ui.main.fragment.WarFragment;
import com.mitano.mobile.chinamilitary.ui.main.fragment.WebViewFragment;
import com.mitano.mobile.chinamilitary.ui.main.view.WaveView;
import com.mitano.mobile.chinamilitary.ui.news.activity.NewDetailsActivity;
import com.mitano.mobile.chinamilitary.ui.square.fragment.SquareFragment;
import com.mitano.mobile.chinamilitary.ui.webview.NewWebActivity;
import com.mitano.mobile.chinamilitary.ui.webview.WebShareActivity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.ApkChannelReader;
import com.mitano.mobile.chinamilitary.utils.CacheManager;
import com.mitano.mobile.chinamilitary.utils.DateUtils;
import com.mitano.mobile.chinamilitary.utils.DialogUtils;
import com.mitano.mobile.chinamilitary.utils.LocationHelper;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.PopupDataHolder;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StatusBarHelper;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.mitano.mobile.chinamilitary.view.RefreshTabView;
import com.mitano.mobile.chinamilitary.view.SelectorImageView;
import com.mitano.mobile.chinamilitary.view.TabIconView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.microquation.linkedme.android.LinkedME;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public class MainActivity extends WebShareActivity {
    /**
     * tab的个数
     */
    public static final int TAB_COUNT = 4;
    /**
     * 首页
     */
    public static final int HOME_INDEX = 0;
    private static final int CLICK_INTERVAL2 = 1000;
    /**
     * tab集合
     */
    private List<SelectorImageView> tabIcons;
    private TabIconEntity tabIconEntity;
    /**
     * tab集合文字
     */
    private List<TextView> tabTexts;
    /**
     * fragment的tag
     */
    private List<String> fragmentTags;
    private int currentIndex = 0;
    private ImageView currentTabIcon;
    private Handler waveHandler;
    private Runnable waveRunnable;
    private WaveView waveView;
    Animation tipAnimation = null;
    @BindView(R.id.ll_line)
    LinearLayout ll_line;
    /*消息数量*/
    private TextView messageNumText;
    @BindView(R.id.iv_red)
    ImageView ivRed;
    Intent webIntent = getIntent();
    /*是否开启推送的弹窗*/
    private boolean showPushDialog = true;
    private String pushType;
    private boolean nightMode;
    @BindView(R.id.top_warpper)
    View top_warpper;
    @BindView(R.id.vv_line)
    View vv_line;
    @BindView(R.id.ll_main_view)
    LinearLayout ll_main_view;
    Dialog shareDialog;
    Dialog newPushDialog;
    /*阅读次数弹窗*/
    Dialog readNumDialog;
    Dialog pushOnDialog, loginPopupDialog;
    public final static String appDetailsSettingsAction = "android.settings.APPLICATION_DETAILS_SETTINGS";
    private String myType;

    @Override
    public int getLayoutId() {
        applyTheme();
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        new StatusBarHelper.GuideBuilder(this)
                .setMode(3)
                .setTopView(top_warpper)
                .build().apply();
        return R.layout.activity_main3;
    }

    public void applyTheme() {
        nightMode = ActivityUtils.applyTheme(this, R.style.AppThemeLight, R.style.AppThemeDark);
    }


    private long lastTabClickTime = 0;

    @Override
    protected void onStart() {
        super.onStart();
        if (!TextUtils.isEmpty(getResources().getString(R.string.baidu_mobad_app_id))) {
            BaiduManager.init(context);
        }
        com.mitano.mobile.chinamilitary.utils.ActivityUtils.setComponentState(0, App.getAppContext().getPackageName() + ".ui.main.activity.NewSplashActivity");
        // The WeChat authorisation is removed on every start.
        UMShareAPI.get(context).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
    }

    @Override
    public void initData() {
        JPushInterface.init(getApplicationContext());
        new RxPermissions(this)
                .requestEach(Manifest.permission.READ_PHONE_STATE)
                .subscribe(permissionResult -> onQqPermissionResult(permissionResult));
        showPopup(true);
        showAgreementDialog();
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
        top_warpper.setOnClickListener(view -> loadTabIcons());
        loadTabIcons();
        SpUtils.put("splash_activity", false);
        //判断中间时间段是否归零
        if (!StringUtils.isEmpty(SpUtils.getString("token")) && !StringUtils.isEmpty(SpUtils.getString("push_days"))) {
            if (!SpUtils.getString("push_days").equals(DateUtils.getToday())) {
                SpUtils.put("today_count", 0);
                SpUtils.put("push_frist_days", DateUtils.getToday());
            } else {
                SpUtils.put("today_count", SpUtils.getInt("today_count") + 1);
            }
        }
        Logger.debug("token==" + (StringUtils.isEmpty(SpUtils.getString("token")) ? "" : "******"));
        AdStreamManager.restoreStreamList();
        // The lists are created here, before any tab callback can use them. An earlier list is
        // kept.
        tabIcons = tabIcons == null ? new ArrayList<>() : tabIcons;
        tabTexts = tabTexts == null ? new ArrayList<>() : tabTexts;
        fragmentTags = fragmentTags == null ? new ArrayList<>() : fragmentTags;
        pushType = getIntent().getStringExtra("pushType");
        if (!StringUtils.isEmpty(pushType)) {
            DialogUtils.createPushDialog(MainActivity.this, getIntent().getStringExtra("title"), getIntent().getStringExtra("msgContent"), "去看看", "知道",
                    (dialog, which) -> {
                        if (which == Dialog.BUTTON_POSITIVE) {//确定
                            webIntent = new Intent(context, WebViewActivity.class);
                            webIntent.putExtra("weburl", getIntent().getStringExtra("weburl"));
                            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(webIntent);
                        }
                    }).show();
        }
        if ("1".equals(SpUtils.getString("pushInfo"))) {
            loadPushAd();
        }
        // "0" is changed to "2", then one upload happens. "1" uploads on every start. "2" or
        // anything else never uploads.
        if ("1".equals(SpUtils.getString("permission_intall_list")) || "0".equals(SpUtils.getString("permission_intall_list"))) {
            if ("0".equals(SpUtils.getString("permission_intall_list")))
                SpUtils.put("permission_intall_list", "2");
            uploadInstalledApps();
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            requestLocationPermission();
        }
    }

    /**
     * Only the phone-state result is looked at here; the granted value is read but not used.
     */
    private static void onQqPermissionResult(Permission permissionResult) throws Exception {
        if (permissionResult.name.equals(Manifest.permission.READ_PHONE_STATE)) {
            boolean granted = permissionResult.shouldShowRequestPermissionRationale;
        }
    }

    private void loadTabIcons() {
        rxManager.addDisposable(ApiClient.getApi()
                .getTabIcons()
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(this::onTabIconsLoaded, this::onTabIconsError));
    }

    private void onTabIconsLoaded(TabIconEntity entity) throws Exception {
        // The tab bar is built only once. Clicks on top_warpper call loadTabIcons again, and any
        // later result is dropped once tabIcons has entries, so the views and fragments are not
        // duplicated. Such a result is not cached either.
        if (tabIcons.size() > 0) {
            return;
        }
        CacheManager.getInstance().put("tab_icon_list", entity);
        // Code 100 is the only success code; other codes are cached but leave the bar empty.
        if (entity.getCode() == 100) {
            showTabIcons(entity);
        }
    }

    private void onTabIconsError(Throwable throwable) throws Exception {
        // Same one-time guard as on success: a failure after the bar exists changes nothing.
        if (tabIcons.size() > 0) {
            return;
        }
        // The fallback order is the last cached server list first, then a list built into the app
        // for the current app_code.
        TabIconEntity entity = (TabIconEntity) CacheManager.getInstance().getAsObject("tab_icon_list");
        if (entity != null) {
            showTabIcons(entity);
        } else {
            String cacheData = null;
            if ("zhjs".equals(getResources().getString(R.string.app_code))) {
                cacheData = "{\"code\":\"100\",\"data\":{\"list\":[{\"defaultColor\":\"#A6A6A6\",\"defaultIcon\":\"https://static.example/static/Public/tabIcon/ch_mil/defaultIndex.png\",\"cateId\":\"\",\"name\":\"首页\",\"refreshStatus\":\"1\",\"tag\":\"index\",\"clickIcon\":\"https://static.example/static/Public/tabIcon/ch_mil/clickIndex.png\",\"refreshIcon\":\"https://static.example/static/Public/tabIcon/refresh.png\",\"clickColor\":\"#FF4440\"},{\"defaultColor\":\"#A6A6A6\",\"defaultIcon\":\"https://static.example/static/Public/tabIcon/ch_mil/defaultVideo.png\",\"cateId\":\"317\",\"name\":\"视频\",\"refreshStatus\":\"0\",\"tag\":\"video\",\"clickIcon\":\"https://static.example/static/Public/tabIcon/ch_mil/clickVideo.png\",\"refreshIcon\":\"\",\"clickColor\":\"#FF4440\"},{\"defaultColor\":\"#A6A6A6\",\"defaultIcon\":\"https://static.example/static/Public/tabIcon/ch_mil/defaultSquare.png\",\"cateId\":\"\",\"name\":\"广场\",\"refreshStatus\":\"0\",\"tag\":\"square\",\"clickIcon\":\"https://static.example/static/Public/tabIcon/ch_mil/clickSquare.png\",\"refreshIcon\":\"\",\"clickColor\":\"#FF4440\"},{\"defaultColor\":\"#A6A6A6\",\"defaultIcon\":\"https://static.example/static/Public/tabIcon/ch_mil/defaultAtlas.png\",\"cateId\":\"314\",\"name\":\"图集\",\"refreshStatus\":\"0\",\"tag\":\"atlas\",\"clickIcon\":\"https://static.example/static/Public/tabIcon/ch_mil/clickAtlas.png\",\"refreshIcon\":\"\",\"clickColor\":\"#FF4440\"},{\"defaultColor\":\"#A6A6A6\",\"defaultIcon\":\"https://static.example/static/Public/tabIcon/ch_mil/defaultUser.png\",\"cateId\":\"\",\"name\":\"我的\",\"refreshStatus\":\"0\",\"tag\":\"user\",\"clickIcon\":\"https://static.example/static/Public/tabIcon/ch_mil/clickUser.png\",\"refreshIcon\":\"\",\"clickColor\":\"#FF4440\"}]},\"message\":\"\"}";
            } else if ("zhxw".equals(getResources().getString(R.string.app_code))) {
                cacheData = "{\"code\":\"100\",\"data\":{\"list\":[{\"defaultColor\":\"#A6A6A6\",\"defaultIcon\":\"https://static.example/static/Public/tabIcon/ch_news/defaultIndex.png\",\"cateId\":\"\",\"name\":\"首页\",\"refreshStatus\":\"1\",\"tag\":\"index\",\"clickIcon\":\"https://static.example/static/Public/tabIcon/ch_news/clickIndex.png\",\"refreshIcon\":\"https://static.example/static/Public/tabIcon/refresh.png\",\"clickColor\":\"#FF4440\"},{\"defaultColor\":\"#A6A6A6\",\"defaultIcon\":\"https://static.example/static/Public/tabIcon/ch_news/defaultHot.png\",\"cateId\":\"500\",\"name\":\"热点\",\"refreshStatus\":\"0\",\"tag\":\"original\",\"clickIcon\":\"https://static.example/static/Public/tabIcon/ch_news/clickHot.png\",\"refreshIcon\":\"\",\"clickColor\":\"#FF4440\"},{\"defaultColor\":\"#A6A6A6\",\"defaultIcon\":\"https://static.example/static/Public/tabIcon/ch_news/defaultAtlas.png\",\"cateId\":\"503\",\"name\":\"图集\",\"refreshStatus\":\"0\",\"tag\":\"atlas\",\"clickIcon\":\"https://static.example/static/Public/tabIcon/ch_news/clickAtlas.png\",\"refreshIcon\":\"\",\"clickColor\":\"#FF4440\"},{\"defaultColor\":\"#A6A6A6\",\"defaultIcon\":\"https://static.example/static/Public/tabIcon/ch_news/defaultUser.png\",\"cateId\":\"\",\"name\":\"我的\",\"refreshStatus\":\"0\",\"tag\":\"user\",\"clickIcon\":\"https://static.example/static/Public/tabIcon/ch_news/clickUser.png\",\"refreshIcon\":\"\",\"clickColor\":\"#FF4440\"}]},\"message\":\"\"}";
            }
            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.create();
            TabIconEntity homeEntity = gson.fromJson(cacheData, TabIconEntity.class);
            showTabIcons(homeEntity);
        }
    }

    /**
     * Builds one view per list entry, in list order. tabIcons, tabTexts and the entity list share
     * positions. fragmentTags only matches those positions when every entry's tag is one
     * createFragments handles.
     */
    private void showTabIcons(TabIconEntity entity) {
        Logger.debug("getTabIconList=========showTabIconList============");
        tabIconEntity = entity;
        // The fragments must exist before any click listener can call selectTab, because
        // switchFragment looks them up by tag.
        createFragments();
        for (int i = 0; i < entity.getData().getList().size(); i++) {
            final int index = i;
            if ("1".equals(entity.getData().getList().get(i).getRefreshStatus())) {
                RefreshTabView tabView = new RefreshTabView(context);
                // Width 0 with weight 1 splits the bar equally. -1 is MATCH_PARENT for the height.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 1f);
                // The negative scaled top margin raises the refresh tab above the top edge of the
                // bar.
                params.topMargin = ScreenAdapterTools.getInstance().loadCustomAttrValue(-80);
                tabView.setText(entity.getData().getList().get(i).getName());
                tabView.setIconUrls(entity.getData().getList().get(i).getDefaultIcon()
                        , entity.getData().getList().get(i).getClickIcon());
                // waveView and currentTabIcon keep the last refresh-style tab built. The wave and
                // icon swaps below all act on that tab.
                waveView = tabView.getWave();
                tabIcons.add(tabView.getIvIcon());
                tabTexts.add(tabView.getTvText());
                currentTabIcon = tabView.getIvIcon();
                tabView.setOnClickListener(view -> {
                    refreshMessageNum();
                    // Tapping the refresh tab that is already selected asks the content to refresh
                    // and shows the refresh icon, instead of switching tabs.
                    if (currentIndex == index) {
                        rxManager.post("refresh_index", "refresh_index");
                        // The signature is keyed to holiday_special_effects, so a change of that
                        // value makes Glide reload the icon instead of reusing its cached one.
                        Glide.with(context).load(tabIconEntity.getData().getList().get(currentIndex).getRefreshIcon())
                                .signature(new ObjectKey(SpUtils.getString("holiday_special_effects")))
                                .into(currentTabIcon);
                        tipAnimation = AnimationUtils.loadAnimation(this, R.anim.tip);
                        tabIcons.get(index).startAnimation(tipAnimation);
                        // A running wave is stopped and its timer removed, so the 5 s toggle does
                        // not restart it after the tap.
                        if (waveView.getVisibility() == View.VISIBLE) {
                            waveView.stop();
                            if (null != waveHandler)
                                waveHandler.removeCallbacks(waveRunnable);
                            waveView.setVisibility(View.GONE);
                        }
                    } else {
                        tabIcons.get(index).startAnimation(AnimationUtils.loadAnimation(context, R.anim.aa));
                        selectTab(index);
                        showPopup(true);
                    }
                });
                ll_line.addView(tabView, params);
            } else {
                TabIconView tabIcon = new TabIconView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 1f);
                tabIcon.setText(entity.getData().getList().get(i).getName());
                tabIcon.setIconUrls(entity.getData().getList().get(i).getDefaultIcon()
                        , entity.getData().getList().get(i).getClickIcon());
                tabIcons.add(tabIcon.getIvIcon());
                tabTexts.add(tabIcon.getTvText());
                if ("user".equals(entity.getData().getList().get(i).getTag()))
                    messageNumText = tabIcon.getTvMessageNum();
                tabIcon.setOnClickListener(view -> {
                    switch (entity.getData().getList().get(index).getTag()) {
                        case "original":
                        case "video":
                            // A second tap within CLICK_INTERVAL2 (1000 ms) only reselects and
                            // does not post refresh_data. Taps at 0 ms and 600 ms give one refresh
                            // at most. lastTabClickTime is shared with the square tab.
                            if ((System.currentTimeMillis() - lastTabClickTime) < CLICK_INTERVAL2) {
                                tabIcons.get(index).startAnimation(AnimationUtils.loadAnimation(context, R.anim.aa));
                                refreshMessageNum();
                                selectTab(index);
                                showPopup(true);
                                lastTabClickTime = System.currentTimeMillis();
                                break;
                            }
                            // Tapping the tab already showing posts a refresh; tapping another tab
                            // only switches.
                            if (currentIndex == index) {
                                rxManager.post("refresh_data", "refresh_data");
                            }
                            tabIcons.get(index).startAnimation(AnimationUtils.loadAnimation(context, R.anim.aa));
                            refreshMessageNum();
                            selectTab(index);
                            showPopup(true);
                            lastTabClickTime = System.currentTimeMillis();
                            break;
                        case "atlas":
                            if (currentIndex == index) {
                                rxManager.post("image_refresh_cate", "image_refresh_cate");
                            }
                            tabIcons.get(index).startAnimation(AnimationUtils.loadAnimation(context, R.anim.aa));
                            refreshMessageNum();
                            selectTab(index);
                            showPopup(true);
                            break;
                        case "user":
                            tabIcons.get(index).startAnimation(AnimationUtils.loadAnimation(context, R.anim.aa));
                            refreshMessageNum();
                            selectTab(index);
                            showPopup(true);
                            break;
                        // The task tab opens a separate screen and never changes currentIndex.
                        case "task":
                            refreshMessageNum();
                            Intent taskIntent = new Intent(context, NewWebActivity.class);
                            startActivity(taskIntent);
                            break;
                        case "square":
                            // Taps within 1000 ms of the last accepted tap are dropped entirely.
                            // The time is not updated on a dropped tap, so the first tap after the
                            // gap goes through.
                            if ((System.currentTimeMillis() - lastTabClickTime) < CLICK_INTERVAL2) {
                                return;
                            }
                            lastTabClickTime = System.currentTimeMillis();
                            if (currentIndex == index) {
                                rxManager.post("refresh_cate_square", "refresh_cate_square");
                            }
                            tabIcons.get(index).startAnimation(AnimationUtils.loadAnimation(context, R.anim.aa));
                            refreshMessageNum();
                            selectTab(index);
                            showPopup(true);
                            break;
                        default:
                            break;
                    }
                });
                ll_line.addView(tabIcon, params);
            }
        }
        // Colours are applied only after every tab view exists, because applyThemeColors indexes
        // tabIcons by list position.
        applyThemeColors();
        // After building, selection always starts at position 0, whatever currentIndex held
        // before.
        resetTabSelection();
    }

    private void uploadInstalledApps() {
        List<String> mList = new ArrayList<>();
        JSONArray installed = new JSONArray();
        for (android.content.pm.PackageInfo info : getPackageManager().getInstalledPackages(0)) installed.put(info.packageName);
        SpUtils.put("applist", installed);
        String strJson = SpUtils.getString("applist");
        if (!TextUtils.isEmpty(strJson)) {
            try {
                JSONArray jsonObject = new JSONArray(strJson);
                for (int i = 0; i < jsonObject.length(); i++) {
                    mList.add(jsonObject.optString(i));
                    Logger.debug("http====" + mList.get(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (mList.size() > 0) {
            rxManager.addDisposable(ApiClient.getApi().reportAppList(mList)
                    .compose(SchedulerUtils.schedulersTransformer())
                    .subscribe(MainActivity::onInstalledAppsUploaded, MainActivity::onUploadAppListError));
        }
    }

    private static void onInstalledAppsUploaded(BaseResponse response) throws Exception {
        response.getCode();
    }

    private static void onUploadAppListError(Throwable throwable) throws Exception {
    }

    private void logShowDialog() {
        Logger.debug("MainActivity===ShowDialog");
    }

    @Override
    public void initView() {
        rxManager.observeEvent("theme_night", o -> {
            applyThemeColors();
        });
        Logger.debug("RegistrationID==" + JPushInterface.getRegistrationID(context));
        rxManager.observeEvent("refresh_index", o -> onLoginRefreshEvent(o));
        rxManager.observeEvent("to_login", o -> onToLoginEvent(o));
        rxManager.observeEvent("is_show_message", o -> onShowMessageEvent(o));
        rxManager.observeEvent("is_show_message_no", o -> hideMessageNum(o));
        rxManager.observeEvent("start_wave", o -> {
            showWaveEffect();
        });
        rxManager.observeEvent("stop_wave", o -> {
            resetWaveEffect();
        });
        rxManager.observeEvent("red_bag_dialgo", o -> {
            logShowDialog();
        });
        rxManager.observeEvent("read_time", o -> {
            handlePushUrl((String) o);
        });
        rxManager.observeEvent("footer_refresh_cate", o -> {
            resetWaveEffect();
        });
        rxManager.observeEvent("red_money_dialgo", o -> {
            markRedBagReady();
        });
    }

    private void applyThemeColors() {
        if (!ThemeManager.getInstance().isNightMode()) {
            vv_line.setBackgroundResource(R.color.x4);
            ll_main_view.setBackgroundResource(R.color.toast_white);
            ll_line.setBackgroundResource(R.color.toast_white);
            for (int i = 0; i < tabIcons.size(); i++)
                tabIcons.get(i).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.LIGHTEN);
        } else {
            vv_line.setBackgroundResource(R.color.divider_night);
            ll_main_view.setBackgroundResource(R.color.toast_white_night);
            ll_line.setBackgroundResource(R.color.toast_white_night);
            for (int i = 0; i < tabIcons.size(); i++)
                tabIcons.get(i).setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
        // This loop runs over the list size and indexes tabIcons and tabTexts. These match because
        // showTabIcons adds exactly one view per entry.
        for (int i = 0; i < tabIconEntity.getData().getList().size(); i++) {
            if (i == currentIndex) {
                tabIcons.get(i).setCheckedAndRefresh(true);
                if (ThemeManager.getInstance().isNightMode()) {
                    tabTexts.get(i).setTextColor(Color.parseColor(tabIconEntity.getData().getList().get(i).getClickColor()));
                } else {
                    tabTexts.get(i).setTextColor(Color.parseColor(tabIconEntity.getData().getList().get(i).getClickColor()));
                }
            } else {
                tabIcons.get(i).setCheckedAndRefresh(false);
                if (ThemeManager.getInstance().isNightMode()) {
                    tabTexts.get(i).setTextColor(Color.parseColor(tabIconEntity.getData().getList().get(i).getDefaultColor()));
                } else {
                    tabTexts.get(i).setTextColor(Color.parseColor(tabIconEntity.getData().getList().get(i).getDefaultColor()));
                }
            }
        }
        // This runs last, so it decides the bar background. The holiday image replaces the night
        // colour, and otherwise the day colour is set.
        if ("1".equals(SpUtils.getString("holiday_special_effects_status"))) {
            ll_line.setBackgroundResource(R.drawable.ic_main_gala_bcg);
        } else {
            ll_line.setBackgroundResource(R.color.toast_white);
        }
    }

    /*动画*/
    private void showWaveEffect() {
        // The wave only shows on tabs whose refreshStatus is not "0".
        if ("0".equals(tabIconEntity.getData().getList().get(currentIndex).getRefreshStatus())) {
            return;
        }
        if (waveView == null) {
            return;
        }
        // Starting only from GONE keeps repeated start_wave events from creating several toggle
        // timers.
        if (waveView.getVisibility() == View.GONE) {
            waveView.setVisibility(View.VISIBLE);
            // The radius grows from 5 up to 80 scaled units, over a 5000 ms duration.
            waveView.setInitialRadius(5);
            waveView.setMaxRadius(ScreenAdapterTools.getInstance().loadCustomAttrValue(80));
            waveView.setDuration(5000);
            waveView.setSpeed(1000);
            waveView.setStyle(Paint.Style.FILL);
            if ("1".equals(SpUtils.getString("holiday_special_effects_status"))) {
                // In holiday mode the wave takes the click colour of position 0, not of the
                // current tab.
                waveView.setColor(Color.parseColor(tabIconEntity.getData().getList().get(0).getClickColor()));
            } else {
                waveView.setColor(getResources().getColor(R.color.x5));
            }
            waveView.setInterpolator(new androidx.interpolator.view.animation.LinearOutSlowInInterpolator());
            Glide.with(context).load(tabIconEntity.getData().getList().get(currentIndex).getRefreshIcon())
                    .signature(new ObjectKey(SpUtils.getString("holiday_special_effects")))
                    .into(currentTabIcon);
            startWaveAnimation();
        }
    }


    /**
     * 选择对应下标的tab
     *
     * @param index
     */
    public void selectTab(int index) {
        // currentIndex is stored before the guard, so a selection made before the tab list loads
        // is still remembered.
        currentIndex = index;
        Logger.debug("index======" + index + "==currentIndex==" + currentIndex + "=listMainText=" + tabTexts.size());
        // Nothing is drawn or switched until the list is loaded and the tab texts exist.
        if (tabIconEntity == null||tabIconEntity.getData()==null || tabIconEntity.getData().getList().size() == 0 || tabTexts.size() == 0) {
            return;
        }
        for (int i = 0; i < tabTexts.size(); i++) {
            if (i == index) {
                tabIcons.get(i).setCheckedAndRefresh(true);
                if (ThemeManager.getInstance().isNightMode()) {
                    tabTexts.get(i).setTextColor(Color.parseColor(tabIconEntity.getData().getList().get(i).getClickColor()));
                } else {
                    tabTexts.get(i).setTextColor(Color.parseColor(tabIconEntity.getData().getList().get(i).getClickColor()));
                }
            } else {
                tabIcons.get(i).setCheckedAndRefresh(false);
                if (ThemeManager.getInstance().isNightMode()) {
                    tabTexts.get(i).setTextColor(Color.parseColor(tabIconEntity.getData().getList().get(i).getDefaultColor()));
                } else {
                    tabTexts.get(i).setTextColor(Color.parseColor(tabIconEntity.getData().getList().get(i).getDefaultColor()));
                }
            }
            // Any tab other than position 0 stops and hides the home wave.
            if (index != 0) {
                if (currentTabIcon != null) {
                    currentTabIcon.clearAnimation();
                }
                if (waveView != null && waveView.isRunning()) {
                    waveView.stop();
                }
                if (waveView != null) {
                    waveView.setVisibility(View.GONE);
                }
            }
        }
        switchFragment(index);
    }

    /**
     * 回归初始化数据
     */
    public void resetTabSelection() {
        currentIndex = 0;
        Logger.debug("index======" + currentIndex + "currentIndex" + currentIndex);
        for (int i = 0; i < tabIconEntity.getData().getList().size(); i++) {
            if (i == currentIndex) {
                tabIcons.get(i).setCheckedAndRefresh(true);
                if (ThemeManager.getInstance().isNightMode()) {
                    tabTexts.get(i).setTextColor(Color.parseColor(tabIconEntity.getData().getList().get(i).getClickColor()));
                } else {
                    tabTexts.get(i).setTextColor(Color.parseColor(tabIconEntity.getData().getList().get(i).getClickColor()));
                }
            } else {
                tabIcons.get(i).setCheckedAndRefresh(false);
                if (ThemeManager.getInstance().isNightMode()) {
                    tabTexts.get(i).setTextColor(Color.parseColor(tabIconEntity.getData().getList().get(i).getDefaultColor()));
                } else {
                    tabTexts.get(i).setTextColor(Color.parseColor(tabIconEntity.getData().getList().get(i).getDefaultColor()));
                }
            }
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    private void switchFragment(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // Every tag other than the chosen index is handled one way, and the chosen one another. An
        // index outside fragmentTags matches none of them.
        for (int i = 0; i < fragmentTags.size(); i++) {
            if (i != index) {
                trans.hide(manager.findFragmentByTag(fragmentTags.get(i)));
            } else if (i == index) {
                trans.show(manager.findFragmentByTag(fragmentTags.get(index)));
            }
        }
        if ("zhxw".equals(getResources().getString(R.string.app_code)) && !"1".equals(SpUtils.getString("holiday_special_effects_status"))) {
            // For zhxw outside holiday mode, the last tab drops the light status bar flag; all
            // other tabs use light status bar icons.
            if (fragmentTags.size() - 1 != index) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
        trans.commitAllowingStateLoss();
    }

    private void createFragments() {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // Tags take their list position as a suffix, so two entries of the same type still get
        // distinct tags. Unknown tags add no fragment.
        for (int i = 0; i < tabIconEntity.getData().getList().size(); i++) {
            switch (tabIconEntity.getData().getList().get(i).getTag()) {
                case "original":
                    WarFragment warFragment = new WarFragment();
                    if (!StringUtils.isEmpty(tabIconEntity.getData().getList().get(i).getCateId()))
                        warFragment.setCateName(tabIconEntity.getData().getList().get(i).getCateId());
                    fragmentTags.add("warFragment" + i);
                    //FrameLayout的id
                    trans.add(R.id.fl_content, warFragment, "warFragment" + i)
                            .hide(warFragment);
                    break;
                case "video":
                    WarFragment videoFragment = new WarFragment();
                    if (!StringUtils.isEmpty(tabIconEntity.getData().getList().get(i).getCateId()))
                        videoFragment.setCateName(tabIconEntity.getData().getList().get(i).getCateId());
                    fragmentTags.add("videoFragment" + i);
                    //FrameLayout的id
                    trans.add(R.id.fl_content, videoFragment, "videoFragment" + i)
                            .hide(videoFragment);
                    break;
                case "index":
                    // The status bar style for zhxw is set here as well, because the home tab is
                    // the one selected first.
                    if ("zhxw".equals(getResources().getString(R.string.app_code)) && !"1".equals(SpUtils.getString("holiday_special_effects_status"))) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                    HomeFragment homeFragment = new HomeFragment();
                    fragmentTags.add("homeFragment" + i);
                    //FrameLayout的id
                    trans.add(R.id.fl_content, homeFragment, "homeFragment" + i)
                            .show(homeFragment);
                    break;
                case "user":
                    MyFragment myFragment = new MyFragment();
                    fragmentTags.add("myFragment" + i);
                    //FrameLayout的id
                    trans.add(R.id.fl_content, myFragment, "myFragment" + i)
                            .hide(myFragment);
                    break;
                case "task":
                    WebViewFragment webViewFragment = new WebViewFragment();
                    fragmentTags.add("webViewFragment" + i);
                    //FrameLayout的id
                    trans.add(R.id.fl_content, webViewFragment, "webViewFragment" + i)
                            .hide(webViewFragment);
                    break;
                case "square":
                    SquareFragment squareFragment = new SquareFragment();
                    fragmentTags.add("squareFragment" + i);
                    //FrameLayout的id
                    trans.add(R.id.fl_content, squareFragment, "squareFragment" + i)
                            .hide(squareFragment);
                    break;
                case "atlas":
                    ImageFragment imageFragment = new ImageFragment();
                    if (!StringUtils.isEmpty(tabIconEntity.getData().getList().get(i).getCateId()))
                        imageFragment.setCateId(tabIconEntity.getData().getList().get(i).getCateId());
                    fragmentTags.add("imageFragment" + i);
                    trans.add(R.id.fl_content, imageFragment, "imageFragment" + i)
                            .hide(imageFragment);
                    break;
                default:
                    break;
            }
        }
        trans.commitAllowingStateLoss();
    }

    LoginEntity loginEntity = null;
    boolean redBagReady = false;
    boolean loginInfoReady = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log("onNewIntent");
        pushType = intent.getStringExtra("pushType");
        // The index extra defaults to 0 when absent. The value 100 stands for the last tab.
        currentIndex = intent.getIntExtra("index", 0);
        Logger.debug("onNewIntent=========type" + pushType);
        // A red packet needs both the login data from this intent and the red_money_dialgo event.
        // Whichever arrives second triggers the check.
        if (!TextUtils.isEmpty(SpUtils.getString("token")) && intent.getExtras() != null && intent.getExtras().containsKey("Serializable")) {
            loginEntity = (LoginEntity) intent.getExtras().getSerializable("Serializable");
            loginInfoReady = true;
            showRedBagIfReady();
        }
        if (StringUtils.isEmpty(pushType)) {
            if (100 == currentIndex) {
                selectTab(fragmentTags.size() - 1);
            } else {
                selectTab(currentIndex);
            }
            return;
        }
        Logger.log("actionType==" + intent.getStringExtra("actionType") + "url==" + intent.getStringExtra("url"));
        if (!StringUtils.isEmpty(pushType)) {
            // A push ignores the index extra and uses the stored pushTypeCurrentIndex instead.
            currentIndex = SpUtils.getInt("pushTypeCurrentIndex");
            /*弹窗参数*/
            String closed = intent.getStringExtra("closed");
            String title = intent.getStringExtra("title");
            String msgContent = intent.getStringExtra("msgContent");
            String confirmButtonText = intent.getStringExtra("confirmButtonText");//确定按钮
            String cancelButtonText = intent.getStringExtra("cancelButtonText");//取消按钮
            String urlString = intent.getStringExtra("url");//推送url
            String chinaId = intent.getStringExtra("chinaId");//新闻详情id
            // A closed value of "0" becomes null, and an empty cancel text becomes null, before
            // they go to the dialog helper.
            if (!StringUtils.isEmpty(closed) && closed.equals("0"))
                closed = null;
            if (StringUtils.isEmpty(cancelButtonText))
                cancelButtonText = null;
            if (pushType.equals("alert") && showPushDialog) {
                // A push_close listener is added on every alert push.
                rxManager.observeEvent("push_close", o -> {
                    dismissAlertDialog();
                });
                // Any open alert is dismissed before a new one is built, so only one shows at a
                // time.
                dismissAlertDialog();
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_new_push, null);
                ScreenAdapterTools.getInstance().loadView(dialogView);
                newPushDialog = new Dialog(this, R.style.CustomProgressDialog);
                TextView tv_dialog_title = dialogView.findViewById(R.id.tv_dialog_title);//标题
                TextView tv_dialog_details = dialogView.findViewById(R.id.tv_dialog_details);//副标题
                Button bt_confirm = dialogView.findViewById(R.id.bt_confirm);//确定&去看看
                Button bt_cancle = dialogView.findViewById(R.id.bt_cancle);//取消&知道了
                tv_dialog_title.setText(title);
                tv_dialog_details.setText(msgContent);
                bt_cancle.setOnClickListener(v -> {
                    newPushDialog.dismiss();
                });
                bt_confirm.setOnClickListener(view -> {
                    newPushDialog.dismiss();
                    String url = intent.getStringExtra("weburl");
                    if (!StringUtils.isEmpty(url)) {
                        // The token is appended only when the push URL's host equals the host of
                        // App.host, ignoring case. If either host cannot be parsed, the token
                        // is left out, so other sites never receive it.
                        String tokenParam = isAppHost(url) ? "&token=" + SpUtils.getString("token") : "";
                        if (url.indexOf("?") > 0) {
                            url = url + "&version=" + String.valueOf(274) + "&os=android&type=push_news" + tokenParam + "&device_id=" + App.deviceId + "&app_code=" + App.appCode;
                        } else {
                            url = url + "?version=" + String.valueOf(274) + "&os=android&type=push_news" + tokenParam + "&device_id=" + App.deviceId + "&app_code=" + App.appCode;
                        }
                    }
                    // zhjs opens the native detail screen with the news id; other app codes open
                    // the URL in a web view.
                    Intent detailIntent;
                    if ("zhjs".equals(getResources().getString(R.string.app_code))) {
                        detailIntent = new Intent(context, NewDetailsActivity.class);//新闻详情
                        detailIntent.putExtra("newId", chinaId);
                        if (url.contains("type=push_news"))
                            detailIntent.putExtra("news_push_search_type", "push_news");
                    } else {
                        detailIntent = new Intent(context, WebViewActivity.class);
                        detailIntent.putExtra("type", "news_type");
                    }
                    detailIntent.putExtra("weburl", url);
                    detailIntent.putExtra("chinaId", chinaId);
                    detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(detailIntent);
                });
                newPushDialog.setCancelable(true);
                newPushDialog.setCanceledOnTouchOutside(true);
                newPushDialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                newPushDialog.show();
                Logger.log("aaa===alert========");
            }
            if (pushType.equals("pop") && showPushDialog) {
                // showPushDialog stays false while a pop dialog is open, so other alert or pop
                // pushes are skipped. Every button path sets it back to true.
                showPushDialog = false;
                DialogUtils.createPopPushDialog(this, title, msgContent, confirmButtonText, cancelButtonText, closed,
                        (dialog, which) -> {
                            if (which == Dialog.BUTTON_POSITIVE) {//确定
                                if (intent.getStringExtra("actionType").equals("1")) {//绑定手机号
                                    showPushDialog = true;
                                    ActivityNavigator.launchActivity(context, BindPhoneActivity.class);
                                } else if (intent.getStringExtra("actionType").equals("2")) {//系统消息通知
                                    showPushDialog = true;
                                    ActivityNavigator.launchActivity(context, MessageActivity.class);
                                } else if (!StringUtils.isEmpty(urlString)) {
                                    showPushDialog = true;
                                    startActivity(new Intent(context, WebViewActivity.class).putExtra("weburl", urlString));
                                }
                            }
                            showPushDialog = true;
                        }).show();
            }
        }
        selectTab(currentIndex);
    }

    private static boolean isAppHost(String url) {
        String host = Uri.parse(url).getHost();
        String baseHost = Uri.parse(String.valueOf(App.host)).getHost();
        return host != null && baseHost != null && host.equalsIgnoreCase(baseHost);
    }

    private void dismissAlertDialog() {
        if (newPushDialog != null && newPushDialog.isShowing()) {
            newPushDialog.dismiss();
        }
    }

    private void markRedBagReady() {
        redBagReady = true;
        showRedBagIfReady();
    }

    private void showRedBagIfReady() {
        // Both flags are cleared before showing, so one pair of signals gives at most one dialog.
        if (TextUtils.isEmpty(SpUtils.getString("token")) || loginEntity == null || !loginInfoReady || !redBagReady) {
            return;
        }
        loginInfoReady = false;
        redBagReady = false;
        if (loginEntity.getData().getRedInfo().isSend()) showRedBagDialog(loginEntity);
    }

    /*阅读次数弹窗*/
    public void showReadNumDialog() {
        Logger.debug("readNum====1111==" + SpUtils.getInt("config_read_num") + "---" + SpUtils.getInt("read_num"));
        //刚阅读次数达到的时候才显示
        if (SpUtils.getInt("read_num") >= SpUtils.getInt("config_read_num")) {
            if (SpUtils.getInt("version_code") < 274) {//更新版本之后弹出
                if (readNumDialog == null) {
                    readNumDialog = DialogUtils.createGoMarketDialog(this, (dialog, which) -> {
                    });
                }
                if (readNumDialog != null && !readNumDialog.isShowing()) {
                    if (SpUtils.getInt("config_read_num") > 0) {
                        // Storing 274 and clearing read_num makes this a one-time dialog for this
                        // version.
                        SpUtils.put("version_code", 274);
                        SpUtils.put("read_num", 0);
                        SpUtils.put("is_read_show", false);
                        readNumDialog.show();
                    }
                }
            }
        }
    }

    private void onLoginRefreshEvent(Object o) throws Exception {
        Logger.log("rxbus mRxManager login mainactivity");
        // Waits 1 second, then restores the home click icon on the main thread, replacing the
        // refresh icon.
        Observable.timer(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (currentIndex == HOME_INDEX && currentTabIcon != null) {
                        currentTabIcon.clearAnimation();
                        Glide.with(context).load(currentIndex == HOME_INDEX ? tabIconEntity.getData().getList().get(currentIndex).getClickIcon() : tabIconEntity.getData().getList().get(currentIndex).getDefaultIcon())
                                .signature(new ObjectKey(SpUtils.getString("holiday_special_effects"))).into(currentTabIcon);
                    }
                });
    }


    private void onToLoginEvent(Object o) throws Exception {
        int currentTab = currentIndex;
        if (TextUtils.isEmpty(SpUtils.getString("token"))) {
            String myStr = SpUtils.getString("getMy");
            if (!StringUtils.isEmpty(myStr)) {
                if (loginPopupDialog != null && loginPopupDialog.isShowing())
                    loginPopupDialog.dismiss();
                if (myStr.equals("login") && !StringUtils.isEmpty(myStr))
                    ActivityNavigator.launchActivityWithIndex(context, WxLoginActivity.class, 0);
            } else loginByWechat();
        }
    }

    private static void onShowMessageEvent(Object o) throws Exception {
    }

    private void hideMessageNum(Object o) throws Exception {
        messageNumText.setVisibility(View.INVISIBLE);
    }

    long lastBackPressTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on the first key-down only; held-key repeats are ignored. Other keys and
        // back key-up go to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                onBackKeyPressed();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void onBackKeyPressed() {
        if (!StringUtils.isEmpty(SpUtils.getString("token"))) {
            boolean havePush = NotificationManagerCompat.from(context).areNotificationsEnabled();
            if (!StringUtils.isEmpty(SpUtils.getString("push_days")) && SpUtils.getString("push_days").equals(DateUtils.getToday())) {
                // The push prompt shows once on the day today_count equals push_authority_time.
                // Incrementing today_count stops it matching again that day.
                if (SpUtils.getInt("push_authority_time") == SpUtils.getInt("today_count")) {
                    SpUtils.put("push_authority_days", 0);
                    SpUtils.put("today_count", SpUtils.getInt("today_count") + 1);
                    // When notifications are off, the push prompt shows. Otherwise a logout popup
                    // shows, or the app exits if there is none.
                    if (!havePush) {
                        showPushOnDialog();
                    } else {
                        showPopup(false);
                    }
                } else {
                    showPopup(false);
                }
            } else {
                showPopup(false);
            }
        } else {
            exitApp();
        }
    }

    private void exitApp() {
        // Exit needs two back presses within 2000 ms. Presses at 0 ms and 1500 ms exit; at 0 ms
        // and 2500 ms the second press only shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            getApplication().onTerminate();
        }
    }

    private void startWaveAnimation() {
        if (waveView == null) {
            return;
        }
        // Every 5000 ms the wave flips between running and stopped: it starts at 0 s, stops at 5 s
        // and starts again at 10 s. This repeats until the callback is removed.
        waveHandler = new Handler();
        waveRunnable = new Runnable() {
            @Override
            public void run() {
                if (waveView != null) {
                    if (waveView.isRunning()) {
                        waveView.stop();
                    } else {
                        waveView.start();
                    }
                }
                waveHandler.postDelayed(this, 5000);
            }
        };
        waveView.start();
        waveHandler.postDelayed(waveRunnable, 5000);
    }

    private void handlePushUrl(String url) {
        // The string must look like "k=v*w" and is split into "k", "v" and "w". Without "=" or "*"
        // the substring calls throw.
        rxManager.addDisposable(ApiClient.getApi()
                .reportReadTime(url.substring(0, url.indexOf("=")), url.substring(url.indexOf("=") + 1, url.indexOf("*")), url.substring(url.indexOf("*") + 1))
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(MainActivity::onPushUrlResult, MainActivity::onJumpUrlError));
    }

    private static void onPushUrlResult(BaseResponse response) throws Exception {
        response.getCode();
    }

    private static void onJumpUrlError(Throwable throwable) throws Exception {
    }

    /*隐藏节日动画*/
    private void resetWaveEffect() {
        // The wave is reset only on position 0, where it was started.
        if (currentIndex != 0) {
            return;
        }
        if (waveView != null && waveView.getVisibility() == View.VISIBLE) {
            waveView.stop();
            // After removing the wave, the icon goes back from the refresh image to the click
            // image.
            waveHandler.removeCallbacks(waveRunnable);
            waveView.setVisibility(View.GONE);
            Glide.with(context).load(tabIconEntity.getData().getList().get(currentIndex).getClickIcon())
                    .signature(new ObjectKey(SpUtils.getString("holiday_special_effects"))).into(currentTabIcon);
        }
    }


    /**
     * 获取配置，需要时跳转登录
     */
    public void loginByWechat() {
        rxManager.addDisposable(ApiClient.getApi().getConfig()
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(this::onConfigLoaded, MainActivity::onConfigError));
    }

    private void onConfigLoaded(GetConfigEntity entity) throws Exception {
        if (entity.getCode() == 100) {
            SpUtils.put("tarck_host", entity.getData().getTracking_url());
            SpUtils.put("pic_breviary", entity.getData().getPic_breviary());
            SpUtils.put("is_show_ad_stream", entity.getData().getIs_show_ad_stream());//是否打开广告流
            // When the config says "login", the login screen opens with index 4. onToLoginEvent
            // reads the stored value the next time.
            myType = entity.getData().getMy();
            SpUtils.put("getMy", myType);
            if (!StringUtils.isEmpty(myType))
                if (myType.equals("login"))
                    ActivityNavigator.launchActivityWithIndex(context, WxLoginActivity.class, 4);
        }
    }

    private static void onConfigError(Throwable throwable) throws Exception {
    }

    private static void onPopupError(Throwable throwable) throws Exception {
    }

    private void showPushOnDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_push_on, null);
        ScreenAdapterTools.getInstance().loadView(dialogView);
        pushOnDialog = new Dialog(this, R.style.CustomProgressDialog);
        TextView tv_open = dialogView.findViewById(R.id.tv_open);
        Button bt_ok = dialogView.findViewById(R.id.bt_ok);
        TextView tv_close = dialogView.findViewById(R.id.tv_close);
        ImageView iv_close = dialogView.findViewById(R.id.iv_close);
        tv_close.setOnClickListener(v -> pushOnDialog.dismiss());
        iv_close.setOnClickListener(v -> pushOnDialog.dismiss());
        bt_ok.setOnClickListener(v -> {
            pushOnDialog.dismiss();
            openAppSettings();
        });
        pushOnDialog.setCancelable(true);
        pushOnDialog.setCanceledOnTouchOutside(true);
        pushOnDialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        pushOnDialog.show();
    }

    public void openAppSettings() {
        if (Build.VERSION.SDK_INT >= 1) {
            startActivity(new Intent(appDetailsSettingsAction)
                    .setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null)));
        } else if (Build.VERSION.SDK_INT >= 21) {
            startActivity(new Intent(appDetailsSettingsAction)
                    .setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null)));
        } else
            return;
    }

    private void showPopup(boolean isLogin) {
        if (StringUtils.isEmpty(SpUtils.getString("token")))
            return;
        String menu = "";
        // The menu name comes from the tab position: 0 news, 1 military, 2 task, 3 my. Other
        // positions use "" and match no popup.
        if (currentIndex == HOME_INDEX)
            menu = "news";
        else if (currentIndex == 1)
            menu = "military";
        else if (currentIndex == 2)
            menu = "task";
        else if (currentIndex == 3)
            menu = "my";
        List<GetConfigEntity.DataBean.PopupListBean> popupList = new ArrayList<>();
        // The list is copied, so the removal after reporting does not shift the list used by this
        // dialog.
        popupList.addAll(PopupDataHolder.getPopupList());
        int linkIndex = -1;
        // When several popups match, the last one wins.
        for (int i = 0; i < popupList.size(); i++) {
            if (isLogin) {
                if (("login").equals(popupList.get(i).getShow_time()) && menu.equals(popupList.get(i).getMenu()))
                    linkIndex = i;
            } else {
                if (("logout").equals(popupList.get(i).getShow_time()) && menu.equals(popupList.get(i).getMenu()))
                    linkIndex = i;
            }
        }
        if (linkIndex == -1) {
            // With no logout popup, a back press falls through to the double-press exit.
            if (!isLogin) exitApp();
            return;
        }
        final int selectedIndex = linkIndex;
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_popup, null);
        ScreenAdapterTools.getInstance().loadView(dialogView);
        Dialog loginPopupDialog = new Dialog(this, R.style.CustomProgressDialog);
        ImageView iv_popup = dialogView.findViewById(R.id.iv_popup);
        TextView tv_open = dialogView.findViewById(R.id.tv_open);
        RelativeLayout rl_red_dialog = dialogView.findViewById(R.id.rl_red_dialog);
        ImageView iv_close = dialogView.findViewById(R.id.iv_close);
        // Images whose URL contains ".gif" load as animated GIFs.
        if (popupList.get(linkIndex).getImage().contains(".gif")) {
            Glide.with(context).asGif().load(popupList.get(linkIndex).getImage()).listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The dialog container becomes visible only once the image is ready.
                    rl_red_dialog.setVisibility(View.VISIBLE);
                    return false;
                }
            }).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_popup);
        } else {
            Glide.with(context).load(popupList.get(linkIndex).getImage()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    rl_red_dialog.setVisibility(View.VISIBLE);
                    return false;
                }
            }).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_popup);
        }
        iv_close.setOnClickListener(v -> {
            loginPopupDialog.dismiss();
        });
        tv_open.setOnClickListener(v -> {
            loginPopupDialog.dismiss();
            if (StringUtils.isEmpty(popupList.get(selectedIndex).getAction()))
                return;
            else if ("h5".equals(popupList.get(selectedIndex).getAction())) {
                if (StringUtils.isEmpty(popupList.get(selectedIndex).getUrl()))
                    return;
                Intent webIntent = new Intent(context, WebViewActivity.class);
                // "?token=" is always appended here, even if the URL already has a query.
                webIntent.putExtra("weburl", popupList.get(selectedIndex).getUrl() + "?token=" + SpUtils.getString("token"));
                startActivity(webIntent);
            } else if ("news".equals(popupList.get(selectedIndex).getAction())) {
                ActivityNavigator.launchActivityWithIndex(context, MainActivity.class, 0);
            } else if ("military".equals(popupList.get(selectedIndex).getAction())) {
                ActivityNavigator.launchActivityWithIndex(context, MainActivity.class, 1);
            } else if ("activity".equals(popupList.get(selectedIndex).getAction())) {
                ActivityNavigator.launchActivity(context, NewWebActivity.class);
            } else if ("task".equals(popupList.get(selectedIndex).getAction())) {
                ActivityNavigator.launchActivityWithIndex(context, MainActivity.class, 2);
            } else if ("my".equals(popupList.get(selectedIndex).getAction())) {
                ActivityNavigator.launchActivityWithIndex(context, MainActivity.class, 3);
            } else if ("mentorship".equals(popupList.get(selectedIndex).getAction())) {
                ActivityNavigator.launchActivityWithIndex(context, FriendsActivity.class, 0);
            } else if ("setting".equals(popupList.get(selectedIndex).getAction())) {
                ActivityNavigator.launchActivity(context, SettingActivity.class);
            } else if ("alipay".equals(popupList.get(selectedIndex).getAction())) {
                ActivityNavigator.launchActivity(context, BindInfoActivity.class);
            } else if ("baseinfo".equals(popupList.get(selectedIndex).getAction())) {
                ActivityNavigator.launchActivity(context, PersonalActivity.class);
            }
        });
        loginPopupDialog.setCancelable(true);
        loginPopupDialog.setCanceledOnTouchOutside(true);
        loginPopupDialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        loginPopupDialog.show();
        rxManager.addDisposable(ApiClient.getApi()
                .savePopupMenu(popupList.get(linkIndex).getShow_time(), menu)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(response -> {
                    // The popup is removed from the shared holder only after the show report
                    // succeeds, so a failed report lets it show again.
                    PopupDataHolder.removePopupAt(selectedIndex);
                }, MainActivity::onPopupError));
    }

    //红包弹窗
    public void showRedBagDialog(LoginEntity loginEntity) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_money_new_package, null);
        ScreenAdapterTools.getInstance().loadView(dialogView);
        final String inviteTudi = loginEntity.getData().getInviteTudi();
        final String makeMoneyRule = loginEntity.getData().getMakeMoneyRule();
        Dialog inviteFriendWithCashDialog = new Dialog(this, R.style.CustomProgressDialog);
        TextView tv_money = dialogView.findViewById(R.id.tv_money);
        TextView tv_invite_code = dialogView.findViewById(R.id.tv_invite_code);
        ImageView iv_off = dialogView.findViewById(R.id.iv_off);
        TextView tv_money_code = dialogView.findViewById(R.id.tv_money_code);
        TextView iv_close = dialogView.findViewById(R.id.iv_close);

        tv_money.setText(TextUtils.isEmpty(loginEntity.getData().getRedInfo().getMoney()) ? "" : loginEntity.getData().getRedInfo().getMoney());
        tv_invite_code.setText(TextUtils.isEmpty(loginEntity.getData().getInviteCode()) ? "" : "您的邀请码:   " + loginEntity.getData().getInviteCode());
        tv_money_code.setText("查看更多赚钱攻略");

        tv_money_code.setOnClickListener(v -> {
            inviteFriendWithCashDialog.dismiss();
            Intent webIntent = new Intent(context, WebViewActivity.class);
            // "&from=register" assumes makeMoneyRule already has a query string.
            webIntent.putExtra("weburl", makeMoneyRule + "&from=register");
            startActivity(webIntent);

        });
        tv_invite_code.setOnClickListener(v -> {
            inviteFriendWithCashDialog.dismiss();
            Intent webIntent = new Intent(context, WebViewActivity.class);
            webIntent.putExtra("weburl", inviteTudi);
            startActivity(webIntent);
        });
        iv_close.setOnClickListener(v -> {
            inviteFriendWithCashDialog.dismiss();

        });
        iv_off.setOnClickListener(v -> {
            inviteFriendWithCashDialog.dismiss();
        });
        inviteFriendWithCashDialog.setCancelable(true);
        inviteFriendWithCashDialog.setCanceledOnTouchOutside(true);
        inviteFriendWithCashDialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        inviteFriendWithCashDialog.show();
    }

    private void showAgreementDialog() {
        // The agreement shows on every start until accepted; only the accept buttons set the flag.
        if (SpUtils.getBoolean("agreement_popup_dialog")) return;
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_popup_agreement, null);
        ScreenAdapterTools.getInstance().loadView(dialogView);
        Dialog agreementDialog = new Dialog(this, R.style.CustomProgressDialog);
        Button bt_ok = dialogView.findViewById(R.id.bt_ok);
        LinearLayout bt_ll = dialogView.findViewById(R.id.ll_bt_ok);
        if ("zhjs".equals(context.getResources().getString(R.string.app_code))) {
            String channel = ApkChannelReader.readChannelFromApk(this, "channel");
            // The jinli channel must choose explicitly: the dialog cannot be cancelled. Refusing
            // opens a second dialog whose "no" finishes the activity.
            if (channel.equals("jinli")) {
                agreementDialog.setCancelable(false);
                agreementDialog.setCanceledOnTouchOutside(false);
                bt_ll.setVisibility(View.VISIBLE);
                bt_ok.setVisibility(View.GONE);
                dialogView.findViewById(R.id.bt_ll_no).setOnClickListener(view -> {
                    showAgreementRefuseDialog();
                });
                dialogView.findViewById(R.id.bt_ll_ok).setOnClickListener(view -> {
                    SpUtils.put("agreement_popup_dialog", true);
                    agreementDialog.dismiss();
                });
            } else {
                agreementDialog.setCancelable(true);
                agreementDialog.setCanceledOnTouchOutside(true);
                bt_ll.setVisibility(View.GONE);
                bt_ok.setVisibility(View.VISIBLE);
                bt_ok.setOnClickListener(view -> {
                    SpUtils.put("agreement_popup_dialog", true);
                    agreementDialog.dismiss();
                });
            }
        } else {
            agreementDialog.setCancelable(true);
            agreementDialog.setCanceledOnTouchOutside(true);
            bt_ll.setVisibility(View.GONE);
            bt_ok.setVisibility(View.VISIBLE);
            bt_ok.setOnClickListener(view -> {
                SpUtils.put("agreement_popup_dialog", true);
                agreementDialog.dismiss();
            });
        }
        TextView tv_agreement = dialogView.findViewById(R.id.tv_agreement);
        SpannableString spannableString = new SpannableString("前往查看《用户协议》和《隐私协议》");
        ClickableSpan agreementClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(context, WebViewActivity.class).putExtra("weburl", App.host + "public/user_agreement"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.x5));
                ds.bgColor = getResources().getColor(R.color.toast_white);
                ds.clearShadowLayer();
            }
        };
        ClickableSpan privacyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(context, WebViewActivity.class).putExtra("weburl", App.host + "public/privacy_agreement"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.x5));
                ds.bgColor = getResources().getColor(R.color.toast_white);
                ds.clearShadowLayer();
            }
        };
        // The spans match offsets in the text above: 4–10 covers 《用户协议》 and 11–17 covers 《隐私协议》,
        // end exclusive. If the text changes, these offsets must change with it.
        spannableString.setSpan(agreementClickSpan, 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyClickSpan, 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreement.setText(spannableString);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        agreementDialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        agreementDialog.show();
    }

    private void showAgreementRefuseDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_popup_agreement_no, null);
        ScreenAdapterTools.getInstance().loadView(dialogView);
        Dialog agreementRefuseDialog = new Dialog(this, R.style.CustomProgressDialog);
        dialogView.findViewById(R.id.bt_ll_no).setOnClickListener(view -> {
            finish();
        });
        dialogView.findViewById(R.id.bt_ll_ok).setOnClickListener(view -> {
            agreementRefuseDialog.dismiss();
        });
        agreementRefuseDialog.setCancelable(true);
        agreementRefuseDialog.setCanceledOnTouchOutside(false);
        agreementRefuseDialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        agreementRefuseDialog.show();
    }

    /*消息*/
    private void refreshMessageNum() {
        // messageNumText exists only when the list has a "user" tab.
        if (messageNumText == null) {
            return;
        }
        if (!StringUtils.isEmpty(SpUtils.getString("token"))) {
            rxManager.addDisposable(ApiClient.getApi()
                    .getUnreadNoticeCount()
                    .compose(SchedulerUtils.schedulersTransformer())
                    .subscribe(this::onMessageNumLoaded, MainActivity::onMessageNumError));
        } else {
            messageNumText.setVisibility(View.INVISIBLE);
        }
    }

    private static void onMessageNumError(Throwable throwable) throws Exception {
    }

    private void onMessageNumLoaded(MessageNumEntity entity) throws Exception {
        if (entity == null) {
            return;
        }
        if (entity.getCode() == 100) {
            // A nonzero count leaves the badge as it is; only zero hides it.
            if (entity.getData().getCount() != 0) {
            } else {
                messageNumText.setVisibility(View.INVISIBLE);
            }
        } else {
            ToastUtils.show(entity.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LinkedME.getInstance().setImmediate(true);
        // The stored badge count is cleared whenever this screen comes back to the front.
        SpUtils.put("badgenumber", 0);
        MobclickAgent.onResume(this);
        // The activity is recreated when the system night mode differs from the mode recorded in
        // applyTheme.
        if (DeviceInfo.isNightMode(this) != nightMode) {
            ActivityUtils.recreateSafely(this);
        }
        showReadNumDialog();
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
        // This pause call pairs with the analytics resume call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Jzvd.releaseAllVideos();
    }


    @Override
    public void onBackPressed() {
        // When the video player handles back itself, the activity does nothing more.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 加载弹窗广告
     */
    private void loadPushAd() {
        rxManager.addDisposable(ApiClient.getApi().initAppLaunch(
SpUtils.getString("pushInfo"), SpUtils.getString("chinaId"))
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(MainActivity::onAdLoaded, MainActivity::onPushAdError));
        // The flag is cleared as soon as the request is sent, so each push ad loads once whatever
        // the result.
        SpUtils.put("pushInfo", "0");
    }

    private static void onPushAdError(Throwable throwable) throws Exception {
    }

    private static void onAdLoaded(GetAdEntity entity) throws Exception {
    }

    private class ShareClickListener implements View.OnClickListener {

        LoginEntity loginEntity;

        public ShareClickListener(LoginEntity loginEntity) {
            this.loginEntity = loginEntity;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_wechat:
                    shareWebLink("WEIXIN", loginEntity.getData().getRedInfo().getShareUrl(), loginEntity.getData().getTitle(), loginEntity.getData().getDesc(), loginEntity.getData().getRedInfo().getLogoUrl());
                    break;
                case R.id.ll_circle:
                    shareWebLink("WEIXIN_CIRCLE", loginEntity.getData().getRedInfo().getShareUrl(), loginEntity.getData().getTitle(), loginEntity.getData().getDesc(), loginEntity.getData().getRedInfo().getLogoUrl());
                    break;
                case R.id.ll_qq:
                    shareWebLink("QQ", loginEntity.getData().getRedInfo().getShareUrl(), loginEntity.getData().getTitle(), loginEntity.getData().getDesc(), loginEntity.getData().getRedInfo().getLogoUrl());
                    break;
                // Cancel only closes the dialog; every case ends by dismissing it.
                case R.id.btn_cancel:
                    break;
            }
            shareDialog.dismiss();
        }
    }

    private void requestLocationPermission() {
        Logger.debug("initLocation=====1111");
        new RxPermissions(this)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(permissionResult -> onQzonePermissionResult(permissionResult));
    }

    private void onQzonePermissionResult(Permission permissionResult) throws Exception {
        if (permissionResult.name.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (permissionResult.granted) {
                Logger.debug("initLocation=====");
                // Failures from the location helper are swallowed, so a denied or failing location
                // start leaves the screen working.
                try {
                    LocationHelper.start(context);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Exit only when the Baidu app id is set, matching the init in onStart.
        if (!TextUtils.isEmpty(getResources().getString(R.string.baidu_mobad_app_id))) {
            BaiduXAdSDKContext.exit();
        }
        super.onDestroy();
    }

}
