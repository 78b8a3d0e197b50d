/*
 * Launch screen that goes fullscreen when it is the task root and sends two requests without
 * waiting between them: getConfig and initApp. The config reply is written into SpUtils
 * preferences, may start a template download service, and fills popup and hot-search data. It then
 * picks the next screen and finishes the splash. A failed config request or a code other than 100
 * goes straight to MainActivity. The initApp request sends device info and two stored values, and
 * its reply is not used here. initData resets the badge count and sets this activity's component
 * state.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.mitano.mobile.chinamilitary.AdStreamManager;
import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.service.DownloadZipService;
import com.mitano.mobile.chinamilitary.ui.login.bean.GetAdEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.GetConfigEntity;
import com.mitano.mobile.chinamilitary.utils.ActivityUtils;
import com.mitano.mobile.chinamilitary.utils.DateUtils;
import com.mitano.mobile.chinamilitary.utils.DeviceUtils;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.PopupDataHolder;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;

public class NewSplashActivity extends BaseActivity {

    @Override
    public void initView() {
        // If the activity is not the root of its task, the splash closes at once and no startup
        // request is sent.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // 设置开屏为全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The config request is started first, but the two replies may arrive in any order; only
        // the config reply drives navigation.
        loadConfig();
        loadAd();
    }

    private void loadAd() {
       rxManager.addDisposable(ApiClient.getApi()
                .initApp(DeviceUtils.getDeviceInfoJson(context), SpUtils.getString("pushInfo"), SpUtils.getString("chinaId"))
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(NewSplashActivity::onAdLoaded, NewSplashActivity::onAdError));

        // The request arguments were read above, so the stored pushInfo is sent once and is then
        // replaced by "0" for later launches.
        SpUtils.put("pushInfo", "0");
    }

    @Override
    public void initData() {
        SpUtils.put("badgenumber", 0);
        // Passes COMPONENT_ENABLED_STATE_DEFAULT with this activity's full class name, built from
        // the app's package name.
        ActivityUtils.setComponentState(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, App.getAppContext().getPackageName() + ".ui.main.activity.NewSplashActivity");
    }

    public void loadConfig(){
        rxManager.addDisposable(ApiClient.getApi()
                .getConfig()
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(entity -> {
                    saveConfig(entity);
                },throwable -> {
                    onConfigError(throwable);
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                }));
    }


    private static void onConfigError(Throwable throwable) throws Exception {

    }

    private static void onAdError(Throwable throwable) throws Exception {
    }

    private void saveConfig(GetConfigEntity entity) throws Exception{

        // With any code other than 100 nothing is saved and the main screen opens, as when the
        // request fails.
        if (entity.getCode() == 100) {

            //节日特效状态变化时，重置开始时间点
            if (!entity.getData().getHoliday_special_effects_status().equals(SpUtils.getString("holiday_special_effects_status"))){
                SpUtils.put("holiday_special_effects", String.valueOf(System.currentTimeMillis()));
            }
            SpUtils.put("holiday_special_effects_status",entity.getData().getHoliday_special_effects_status());
            SpUtils.put("is_show_ad_open",entity.getData().getIs_show_ad_open());
            SpUtils.put("pic_breviary",entity.getData().getPic_breviary());
            SpUtils.put("is_show_ad_stream",entity.getData().getIs_show_ad_stream());
            SpUtils.put("tarck_host",entity.getData().getTracking_url());
            SpUtils.put("config_read_num",entity.getData().getPraise_of_read_num());

            SpUtils.put("ad_open_union",entity.getData().getAd_open_union());
            SpUtils.put("ad_stream_union",entity.getData().getAd_stream_union());
            SpUtils.put("is_show_ad_content_list2_58",entity.getData().getIs_show_ad_content_list2_58());
            SpUtils.put("ad_content_list2_58_type",entity.getData().getAd_content_list2_58_type());
            SpUtils.put("ad_content_list2_58_id",entity.getData().getAd_content_list2_58_id());

            //静态模版版本号
            if (SpUtils.getInt("static_template_version") != entity.getData().getStatic_template_version()){
                if (100 == entity.getData().getStatic_template_version()){
                    SpUtils.put("static_template_version",100);
                }
            }
            //静态模版下载
            if (SpUtils.getInt("static_template_version")<entity.getData().getStatic_template_version()){
                //版本号变化后清空静态模版缓存表
                App.getNewsHtmlEntityDao2().deleteAll();
                //执行下载服务
                Intent intent = new Intent(this, DownloadZipService.class);
                intent.putExtra("zipurl", entity.getData().getStatic_template_url());
                intent.putExtra("staticVersion",entity.getData().getStatic_template_version());
                // The service receives the zip URL and the target version; this method itself does
                // not store the new version number.
                startService(intent);

            }
            AdStreamManager.saveStreamList(entity.getData().getAd_stream_list());
            Logger.debug("readNUm---------"+entity.getData().getPraise_of_read_num());

            // For contacts, location, phone state and SMS, a stored value wins and the server
            // status is used only when nothing is stored yet. Storage, message and install-list
            // entries always take the server status, and other names are ignored. Example: a
            // stored permission_location of "1" with a server status of "0" stays "1".
            for (int i = 0;i<entity.getData().getPermission_list().size();i++){
                switch (entity.getData().getPermission_list().get(i).getName()){
                    case "permission_contacts": //联系人权限
                        String permission_contacts = SpUtils.getString("permission_contacts");
                        if (StringUtils.isEmpty(permission_contacts)){
                            permission_contacts = entity.getData().getPermission_list().get(i).getStatus();
                        }
                        SpUtils.put("permission_contacts", permission_contacts);
                        break;
                    case "permission_location": //定位权限
                        String permission_location = SpUtils.getString("permission_location");
                        if (StringUtils.isEmpty(permission_location)){
                            permission_location = entity.getData().getPermission_list().get(i).getStatus();
                        }
                        SpUtils.put("permission_location",permission_location );
                        break;
                    case "permission_phone_state": //手机状态权限
                        String permission_phone_state = SpUtils.getString("permission_phone_state");
                        if (StringUtils.isEmpty(permission_phone_state)){
                            permission_phone_state = entity.getData().getPermission_list().get(i).getStatus();
                        }
                        SpUtils.put("permission_phone_state", permission_phone_state);
                        break;
                    case "permission_storage": //存储权限
                        SpUtils.put("permission_storage", entity.getData().getPermission_list().get(i).getStatus());
                        break;
                    case "permission_message":
                        SpUtils.put("permission_message", entity.getData().getPermission_list().get(i).getStatus());
                        break;
                    case "permission_sms":
                        String permission_sms = SpUtils.getString("permission_sms");
                        if (StringUtils.isEmpty(permission_sms)){
                            permission_sms = entity.getData().getPermission_list().get(i).getStatus();
                        }
                        SpUtils.put("permission_sms", permission_sms);
                        break;
                    case "permission_intall_list": //应用列表权限
                        SpUtils.put("permission_intall_list", entity.getData().getPermission_list().get(i).getStatus());
                        break;
                }
                Logger.debug("getPermission_list---------"+entity.getData().getPermission_list().get(i).getName());
                Logger.debug("getPermission_1111---------"+entity.getData().getPermission_list().get(i).getStatus());
            }
            // While the stored version_code is below 274, is_read_show is set to true on every
            // launch.
            if (274 > SpUtils.getInt("version_code")){
                SpUtils.put("is_read_show",true);
                Logger.debug("readNUm----tttt--");
            }

            Logger.debug("zhjs"+"====getTracking_url========"+entity.getData().getTracking_url());


            // Runs only while the stored push_authority_days is 0, so once a nonzero day count is
            // saved, later replies do not change these values. Integer.parseInt throws on
            // non-numeric text, which ends in the error handler and MainActivity.
            if (SpUtils.getInt("push_authority_days") == 0){

                if (!TextUtils.isEmpty(entity.getData().getPush_authority_days())) {
                    SpUtils.put("push_authority_days",Integer.parseInt(entity.getData().getPush_authority_days()));
                }
                if (!TextUtils.isEmpty(entity.getData().getPush_authority_times())){
                    SpUtils.put("push_authority_time",Integer.parseInt(entity.getData().getPush_authority_times()));
                }
                // Example: with push_authority_days 3, push_days is set from
                // DateUtils.getDateForDays(2). If no day count was stored, the argument is -1.
                SpUtils.put("push_days", DateUtils.getDateForDays(SpUtils.getInt("push_authority_days")-1));
            }

            if (entity.getData().getPopup_list().size() > 0) {
                PopupDataHolder.setPopupList(entity.getData().getPopup_list());
            } else {
                // 接口返回空列表时，清除之前的弹窗缓存
                PopupDataHolder.clear();
            }
            //把首页搜索词拼接成逗号分隔的字符串
            String hotNews = "";
            // Example: the terms ["a","b"] are stored as "a,b," with a trailing comma, and an
            // empty list stores an empty string.
            for (int i =0;i<entity.getData().getHot_search().size();i++){
                hotNews+= entity.getData().getHot_search().get(i)+",";
            }
            SpUtils.put("hot_news",hotNews);
            Logger.debug("Hot_search"+"====Hot_search().size()"+ entity.getData().getHot_search().size()+"=hot_index="+SpUtils.getInt("hot_index"));
            // Steps hot_index once per launch and wraps it. With 3 terms, a stored 1 becomes 2,
            // and at 2 (since 3-1 <= 2) it returns to 0. A single term or an empty list keeps it
            // at 0.
            if (entity.getData().getHot_search().size()==1 || entity.getData().getHot_search().size()-1 <=  SpUtils.getInt("hot_index")) {
                SpUtils.put("hot_index",0);
            }else{
                //hot_index+1
                SpUtils.put("hot_index",SpUtils.getInt("hot_index")+1);
            }
            SpUtils.put("hot_number",entity.getData().getHot_search_scroll_interval());

            // Only the exact string "0" skips the ad screen; any other value, including null,
            // opens RSplashActivity.
            if ("0".equals(entity.getData().getIs_show_ad_open())){//开屏无广告进入主页面

                // For app_code "zhjs", first_launch picks MainActivity when true and GuideActivity
                // otherwise; other app codes go straight to MainActivity.
                if("zhjs".equals(getResources().getString(R.string.app_code))){
                    if (SpUtils.getBoolean("first_launch")){
                        startActivity(new Intent(context, MainActivity.class));
                    }else{
                        startActivity(new Intent(context, GuideActivity.class));
                    }
                }else{
                    startActivity(new Intent(context, MainActivity.class));
                }
            }else{
                startActivity(new Intent(this,RSplashActivity.class));
            }
            // Together with the else branch and the error handler, this finishes the splash on
            // every route that starts a next screen, so it does not stay in the back stack.
            finish();
        } else {
            startActivity(new Intent(context, MainActivity.class));
            finish();
        }
    }

    private static void onAdLoaded(GetAdEntity entity) throws Exception {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_splash;
    }

}
