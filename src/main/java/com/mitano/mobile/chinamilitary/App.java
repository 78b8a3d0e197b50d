/*
 * Application subclass that, on process start, fills the public static fields other code reads:
 * host, codes, device id, channel, user agent and IMEI. It then starts crash reporting, JPush and
 * MiPush, Umeng analytics and sharing, LinkedME, the ad SDK, share platform keys and the public IP
 * lookup. The order in onCreate matters: the WebView setup runs first, channel is set before
 * initCrashReport reads it, and instance is set before getAppContext is used. Activity callbacks
 * keep WebViewPool preloaded, and a greenDAO article cache opens only for app_code "zhjs";
 * getResources is overridden to reset the configuration on every call.
 */
package com.mitano.mobile.chinamilitary;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.os.StrictMode;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.mitano.mobile.chinamilitary.ad.AdSdkHelper;
import com.mitano.mobile.chinamilitary.tracking.DeviceInfo2;
import com.mitano.mobile.chinamilitary.ui.main.activity.MiddleActivity;
import com.mitano.mobile.chinamilitary.ui.news.bean.DaoMaster;
import com.mitano.mobile.chinamilitary.ui.news.bean.DaoSession;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewsHtmlEntityDao;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewPool;
import com.mitano.mobile.chinamilitary.utils.AppContext;
import com.mitano.mobile.chinamilitary.utils.ApkChannelReader;
import com.mitano.mobile.chinamilitary.utils.DeviceUtils;
import com.mitano.mobile.chinamilitary.utils.IpUtils;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.PermissionUtils;
import com.microquation.linkedme.android.LinkedME;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class App extends AppController {
    /**
     * Read from R.string.host in onCreate; unlike the empty-string fields around it, it is null
     * until then.
     */
    public static String host;
    public static String deviceId = "";
    public static String userAgent = "";
    /**
     * Read from R.string.secret in onCreate; it is empty before that.
     */
    public static String secret = "";
    public static boolean enabled = true;

    //渠道
    public static String channel = "";

    //设备IMEI码
    public static String imei = "";

    //产品标识
    public static String appId = "";

    public static String extraInfo = "";

    public static String appCode = "";

    public static String extraParam = "";

    //应用名称，随请求上报
    public static String appName = "";

    //设备类型，随请求上报
    public static String deviceType = "android";

    //公网IP，由IpUtils.fetchPublicIp()填入
    public static String clientIp = "";

    //是否模拟器：RSplashActivity检测后写入
    public static String emulatorFlag = "";


    /**
     * Set in onCreate; getAppContext returns null before that, and getAppResources throws
     * NullPointerException.
     */
    private static App instance;

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any WebView is created in this process, because the platform only
        // accepts a data directory suffix before the first WebView exists.
        initWebView();

        AppContext.init(this);
        com.yatoooon.screenadaptation.ScreenAdapterTools.init(this);
        Logger.i("getPackageName()=" + getPackageName());
        host = getResources().getString(R.string.host);
        appCode = getResources().getString(R.string.app_code);
        appName = getResources().getString(R.string.app_name);
        deviceId = DeviceUtils.getAndroidId(this);
        secret = getString(R.string.secret);
        // Falls back to "default" when no channel can be read from the APK; initCrashReport
        // reports this value, so it must be set here first.
        channel = ApkChannelReader.getChannelOrDefault(this, "default");

        // This is the installed APK's own path; loadApkIcon parses it and logs its version,
        // package and paths.
        String path = getApplicationContext().getPackageResourcePath();
        String path2 = getApplicationContext().getFilesDir().getAbsolutePath();
        Logger.d("path===" + path);
        Logger.d("path2===" + path2);

        loadApkIcon(this, path);

        appId = getResources().getString(R.string.app_id);
        // Assigned before isAppInBackground(getAppContext()) below, which would otherwise receive
        // null and throw on getSystemService.
        instance = this;
        // Only checks the permission and never requests it, so imei stays empty unless it was
        // already granted at startup.
        if (PermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            imei = DeviceInfo2.getImei(this);
        }
        initCrashReport();
        Logger.v("toutiao");
        initJPush();

        MiPushClient.getRegId(getApplicationContext());
        Logger.d("MiPushClient==" + MiPushClient.getRegId(getApplicationContext()));


        initUmeng();
        initEmpty();
        // Logs this process's importance at startup; the boolean it returns is not stored.
        isAppInBackground(getAppContext());

        initLinkedMe();
        initTtAd();

        // QQ and WeChat both use the FileProvider authority formed by the package name plus
        // ".fileprovider".
        PlatformConfig.setQQZone(getResources().getString(R.string.qq_app_id),
                getResources().getString(R.string.qq_app_secret));
        PlatformConfig.setQQFileProvider(getPackageName() + ".fileprovider");

        PlatformConfig.setWeixin(getResources().getString(R.string.wechat_app_id),
                getResources().getString(R.string.wechat_app_secret));
        PlatformConfig.setWXFileProvider(getPackageName() + ".fileprovider");

        IpUtils.fetchPublicIp();

        registerLifecycleCallbacks();

        // Checks the resource directly; this matches appCode, which was read from the same
        // resource above.
        if ("zhjs".equals(getResources().getString(R.string.app_code))) {
            initDatabase();
        }

    }

    /**
     * Configures Bugly with the channel, the fixed version string "274", the package name and a
     * 20000 ms report delay, then starts it with the debug flag false.
     */
    private void initCrashReport() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        // On N and later, this installs a VM policy built with no checks enabled, replacing
        // whatever VM policy was set before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        strategy.setAppChannel(channel);
        strategy.setAppVersion(String.valueOf(274));     //App的版本
        strategy.setAppPackageName(getPackageName());  //App的包名
        strategy.setAppReportDelay(20000);   //20s
        CrashReport.initCrashReport(getApplicationContext(), getResources().getString(R.string.bugly_key_id),
                false, strategy);
    }

    /**
     * The keyed getInstance call must come first, because the argument-less getInstance calls
     * after it reuse the singleton it creates.
     */
    private void initLinkedMe() {
        LinkedME.getInstance(this, getResources().getString(R.string.linkedme_sdk_key));
        LinkedME.getInstance().setImmediate(false);
        LinkedME.getInstance().setHandleActivity(MiddleActivity.class.getName()); //设置app处理自己回调的类名
    }

    /**
     * When R.string.ttad_app_id is empty, ad SDK setup is skipped entirely.
     */
    private void initTtAd() {

        if (!TextUtils.isEmpty(getResources().getString(R.string.ttad_app_id))) {
            AdSdkHelper.init(this, getResources().getString(R.string.ttad_app_id));
        }
    }

    /**
     * On P and later, a process whose name differs from the package name gets its own WebView data
     * directory suffix, because processes may not share one. Any exception is printed and
     * swallowed, leaving userAgent as "".
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    private void initWebView() {
        try {
            // 非主进程的WebView使用单独的数据目录
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = getCurrentProcessName(this);
                if (!getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }

            // Builds a WebView only to read the platform's default user agent string.
            userAgent = new WebView(this).getSettings().getUserAgentString();
            Logger.i("userAgent:" + userAgent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取当前进程名
     */
    public String getCurrentProcessName(Context context) {
        if (context == null)
            return null;
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : mActivityManager
                .getRunningAppProcesses()) {
            if (processInfo.pid == Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // After the superclass call, asks ActivityStack to restart the app with false as the
        // second argument, then kills this process.
        ActivityStack.getInstance().restartApp(this, false);
        Process.killProcess(Process.myPid());
    }

    public static Context getAppContext() {
        return instance;
    }

    /**
     * Calls getResources on instance, so it must not run before onCreate has assigned instance.
     */
    public static Resources getAppResources() {
        return instance.getResources();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes in secondary dex files can load on platforms
        // without native multidex.
        androidx.multidex.MultiDex.install(this);
    }


    @TargetApi(Build.VERSION_CODES.O)
    private void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        // 自定义推送通知栏
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(
                this,
                R.layout.customer_notitfication_layout, R.id.icon, R.id.title, R.id.text);
        JPushInterface.setPushNotificationBuilder(5, builder);
        createNotificationChannel();

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        // 创建 NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannelGroup notificationChannelGroup = new NotificationChannelGroup("MyGroupId", "MyGroupId");
            if(manager != null) {
                manager.createNotificationChannelGroup(notificationChannelGroup);
                NotificationChannel notificationChannel = new NotificationChannel("MyChannelId", "MyChannelId", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setGroup("MyGroupId");
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                manager.createNotificationChannel(notificationChannel);
            }
        }
    }


    /**
     * Reads the channel again with the same "default" fallback, so Umeng gets the same value as
     * the channel field. UMShareAPI.get then creates the share API for this context.
     */
    private void initUmeng() {
        String app_id = getString(R.string.umeng_appkey);
        String channelName = ApkChannelReader.getChannelOrDefault(getApplicationContext(), "default");
        UMConfigure.init(getApplicationContext(), app_id, channelName, UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(false);
        UMShareAPI.get(this);
    }


    private void initEmpty() {
    }


    /**
     * Finds the process named after the package and reports it as in the background whenever its
     * importance is anything but IMPORTANCE_FOREGROUND. For example, IMPORTANCE_FOREGROUND_SERVICE
     * (125) is not 100, so the result is true. A null process list, or no matching process,
     * returns false.
     */
    public static boolean isAppInBackground(Context context) {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();

        if (processList == null) return false;

        for (ActivityManager.RunningAppProcessInfo process : processList) {

            if (process.processName.equals(context.getPackageName())) {
                Logger.v(context.getPackageName(), "此appimportace =" + process.importance + ",context.getClass().getName()=" + context.getClass().getName());
                if (process.importance
                        != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Logger.v(context.getPackageName(), "处于后台" + process.processName);
                    return true;
                } else {
                    Logger.v(context.getPackageName(), "处于前台" + process.processName);
                    return false;
                }
            }

        }
        return false;

    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * Parses the archive at apkPath. Its sourceDir and publicSourceDir are pointed at that path so
     * loadIcon can open the archive's resources. Returns null when parsing fails or when loading
     * the icon runs out of memory.
     */
    public static Drawable loadApkIcon(Context appContext, String apkPath) {
        PackageManager pm = appContext.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            String version = info.versionName;
            String packageName = appInfo.packageName;
            String newPath = appInfo.sourceDir;
            String publicPath = appInfo.publicSourceDir;
            Logger.e("path33====", "" + version + packageName + newPath + publicPath);
            try {
                return appInfo.loadIcon(pm);
            } catch (OutOfMemoryError e) {
                Logger.e("ApkIconLoader", e.toString());
            }
        }
        return null;
    }


    private void registerLifecycleCallbacks() {
        // Only created and destroyed activities do anything: each one asks WebViewPool to preload.
        // The other callbacks are empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                WebViewPool.getInstance().preload();
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                WebViewPool.getInstance().preload();
            }
        });
    }

    /**
     * Both of these static fields are set only by initDatabase and stay null otherwise.
     */
    private static NewsHtmlEntityDao newsHtmlEntityDao;
    private static DaoSession daoSession;

    /**
     * Opens chinamilitary.db through greenDAO's DevOpenHelper, which drops and recreates all
     * tables when the schema version changes. It keeps one session and its NewsHtmlEntityDao for
     * the life of the process.
     */
    private void initDatabase() {
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(this, "chinamilitary.db", null).getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
        NewsHtmlEntityDao dao = daoSession.getNewsHtmlEntityDao();
        newsHtmlEntityDao = dao;
    }

    /**
     * The session of the article cache database; null like getNewsHtmlEntityDao2 when app_code is
     * not "zhjs".
     */
    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Returns null unless initDatabase ran, which happens only for the "zhjs" build.
     */
    public static NewsHtmlEntityDao getNewsHtmlEntityDao2() {
        return newsHtmlEntityDao;
    }
}
