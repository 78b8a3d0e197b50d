/*
 * Shows the user's profile page. On each resume it asks the presenter for profile data and, when a
 * token is stored, fetches the unread-message count. onMyLoaded then fills the header, avatar,
 * account tiles, share preferences and tip list, and finishes by calling applyTheme. applyTheme
 * recolours the views for day or night mode and rebuilds the per-character reading-time boxes and
 * the tip list, so it depends on initView having filled the parallel view lists it loops over.
 * Guarded taps read the stored "token" preference each time and send users without one to the
 * login screen. WeChat login goes through the social SDK's auth callback and then a server call
 * that saves the token, sets the push alias and posts login events on the shared rxManager bus.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseFragment;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.theme.DeviceInfo;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.utils.NetworkUtils;
import com.mitano.mobile.chinamilitary.ui.login.activity.BindPhoneActivity;
import com.mitano.mobile.chinamilitary.ui.login.activity.LoginPhoneActivity;
import com.mitano.mobile.chinamilitary.ui.login.activity.WxLoginActivity;
import com.mitano.mobile.chinamilitary.ui.login.bean.LoginEntity;
import com.mitano.mobile.chinamilitary.ui.main.activity.AboutUsActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.FriendsActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.MainActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.MessageActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.PersonalActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.PushReadHistoryActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.ReadHistoryActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.SettingActivity;
import com.mitano.mobile.chinamilitary.ui.main.bean.MessageNumEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.MyEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.WxLoginEntity;
import com.mitano.mobile.chinamilitary.ui.main.b.MyContract;
import com.mitano.mobile.chinamilitary.ui.main.d.MyModelImpl;
import com.mitano.mobile.chinamilitary.ui.main.presenter.UserInfoPresenter;
import com.mitano.mobile.chinamilitary.ui.main.view.ActionListView;
import com.mitano.mobile.chinamilitary.ui.main.view.MyTextView;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.CacheUtils;
import com.mitano.mobile.chinamilitary.utils.DialogUtils;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.mitano.mobile.chinamilitary.view.ObservableScrollView;
import com.mitano.mobile.chinamilitary.view.RoundImageView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fragment wired by BaseFragment to UserInfoPresenter and MyModelImpl. It implements the
 * MyContract.MyView callbacks (onMyLoaded, onRefreshComplete, showErrorTip and the loading hooks)
 * through which loaded data and errors reach the screen.
 */
public class MyFragment extends BaseFragment<UserInfoPresenter, MyModelImpl> implements MyContract.MyView {
    /**
     * Copy of the stored "token" preference, refreshed in initView and onRefresh. The click
     * handlers and the loaders in this class read the preference directly instead of this field.
     */
    public String token = "";
    @BindView(R.id.ll_my)
    LinearLayout ll_my;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.im_icon)
    RoundImageView im_icon;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_read_time)
    TextView tv_read_time;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.iv_message_cue)
    ImageView iv_message_cue;
    @BindView(R.id.tv_mine_details)
    TextView tv_mine_details;
    @BindView(R.id.ic_jt)
    ImageView ic_jt;
    @BindView(R.id.ll_textSwicher)
    LinearLayout llTextSwicher;
    @BindView(R.id.textSwicher)
    MyTextView textSwicher;
    @BindView(R.id.iv_mine_details)
    ImageView iv_mine_details;
    @BindView(R.id.iv_mine_set)
    ImageView iv_mine_set;
    @BindView(R.id.rl_account_assets)
    RelativeLayout rlAccountAssets;
    @BindView(R.id.ll_mine_collect)
    LinearLayout ll_mine_collect;
    @BindView(R.id.ll_mine_gold)
    LinearLayout ll_mine_gold;
    @BindView(R.id.ll_mine_money)
    LinearLayout ll_mine_money;
    @BindView(R.id.ll_mine_student)
    LinearLayout ll_mine_student;
    @BindView(R.id.tv_gold_info_title)
    TextView tvGoldInfoTitle;
    @BindView(R.id.tv_money_info_title)
    TextView tvMoneyInfoTitle;
    @BindView(R.id.tv_student_info_title)
    TextView tv_student_info_title;
    @BindView(R.id.tv_collect_title)
    TextView tvCollectTitle;
    @BindView(R.id.tv_collect_text)
    TextView tvCollectText;
    @BindView(R.id.tv_gold_info_text)
    TextView tvGoldInfoText;
    @BindView(R.id.tv_money_info_text)
    TextView tvMoneyInfoText;
    @BindView(R.id.tv_student_info_text)
    TextView tvStudentInfoText;
    @BindView(R.id.switch_theme_dark)
    SwitchCompat switchThemeDark;
    @BindView(R.id.view_container)
    View view_container;
    @BindView(R.id.rl_mine_details)
    RelativeLayout rl_mine_details;
    @BindView(R.id.include_setting)
    View include_setting;
    @BindView(R.id.swipeRefreshView)
    SwipeRefreshLayout swipeRefreshView;
    @BindView(R.id.rl_show_view)
    RelativeLayout rl_show_view;
    @BindView(R.id.rl_show)
    RelativeLayout rl_show;
    @BindView(R.id.ll_show_time)
    LinearLayout ll_show_time;
    @BindView(R.id.ll_show_login_time)
    LinearLayout ll_show_login_time;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.tv_retry)
    TextView tv_retry;
    //已登录
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    //未登录
    @BindView(R.id.ll_no_login)
    LinearLayout ll_no_login;
    @BindView(R.id.tv_no_login)
    TextView tv_no_login;
    @BindView(R.id.iv_no_login_wechat)
    ImageView iv_no_login_wechat;
    @BindView(R.id.iv_no_login_phone)
    ImageView iv_no_login_phone;
    //登录之前时间框
    @BindView(R.id.tv_time_num_nologin)
    TextView tv_time_num_nologin;
    //登录后时间框
    @BindView(R.id.tv_time_num)
    TextView tv_time_num;
    @BindView(R.id.tv_num_time)
    TextView tv_num_time;
    //我的邀请码
    @BindView(R.id.tv_invite_code)
    TextView tv_invite_code;

    @BindView(R.id.tv_time_read)
    TextView tv_time_read;
    @BindView(R.id.ll_login_time)
    LinearLayout ll_login_time;
    @BindView(R.id.ll_minew)
    LinearLayout ll_minew;
    //微信
    @BindView(R.id.ll_minew_wechat)
    LinearLayout ll_minew_wechat;
    @BindView(R.id.iv_minew_wechat)
    ImageView iv_minew_wechat;
    @BindView(R.id.tv_minew_wechat)
    TextView tv_minew_wechat;
    //朋友圈
    @BindView(R.id.ll_minew_circle)
    LinearLayout ll_minew_circle;
    @BindView(R.id.iv_minew_circle)
    ImageView iv_minew_circle;
    @BindView(R.id.tv_minew_circle)
    TextView tv_minew_circle;
    //QQ
    @BindView(R.id.ll_minew_qq)
    LinearLayout ll_minew_qq;
    @BindView(R.id.iv_minew_qq)
    ImageView iv_minew_qq;
    @BindView(R.id.tv_minew_qq)
    TextView tv_minew_qq;
    //二维码
    @BindView(R.id.ll_minew_qr)
    LinearLayout ll_minew_qr;
    @BindView(R.id.iv_minew_qr)
    ImageView iv_minew_qr;
    @BindView(R.id.tv_minew_qr)
    TextView tv_minew_qr;
    @BindView(R.id.rl_aa)
    RelativeLayout rl_aa;
    @BindView(R.id.iv_banner1)
    ImageView iv_banner1;
    @BindView(R.id.ll_banner)
    LinearLayout ll_banner;

    //缓存
    @BindView(R.id.ll_mine_clean)
    LinearLayout ll_mine_clean;

    @BindView(R.id.tv_set_cache)
    TextView tv_set_cache;

    @BindView(R.id.tv_set_version)
    TextView tv_set_version;
    //励志
    @BindView(R.id.ll_mine_encourage)
    LinearLayout ll_mine_encourage;
    //升级
    @BindView(R.id.ll_mine_upload)
    LinearLayout ll_mine_upload;
    //关于我们
    @BindView(R.id.ll_mine_about)
    LinearLayout ll_mine_about;

    //提示语
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    /**
     * Used as the message of the clear-cache dialog. It is set to "0K" after a confirmed clear,
     * and that value makes the next tap show a toast instead of the dialog.
     */
    private String cacheSize = "";

    private String nickname;
    /**
     * unionId, accessToken and openId are filled from the WeChat authorization map in
     * wxAuthListener.onComplete, and then sent by requestWxLogin.
     */
    String unionId;
    String accessToken;
    String openId;
    LoginEntity loginEntity;
    /**
     * Page name passed to MobclickAgent.onPageStart in onResume and onPageEnd in onPause. Both
     * calls use this same field, so start and end always refer to one page.
     */
    private String pageTitle = "个人中心";
    boolean flag = false;

    /**
     * Parallel lists filled in initView in the order collect, gold, money, student. Index i in
     * each list refers to the same tile, and onMyLoaded addresses the tiles by the position of
     * each entry in the server's account_info_list.
     */
    private ArrayList<LinearLayout> infoLayouts;
    private ArrayList<TextView> infoTexts;
    private ArrayList<TextView> infoTitles;

    //分享图标
    private ArrayList<LinearLayout> shareLayouts;
    /**
     * Share icons and labels follow the same wechat, circle, qq, qr order as shareLayouts.
     * applyTheme walks shareLabels to recolour every label.
     */
    private ArrayList<ImageView> shareIcons;
    private ArrayList<TextView> shareLabels;

    /**
     * Passed as the "weburl" extra by the ll_mine_gold and ll_mine_money cases of onClick.
     */
    private String goldUrl;
    private String moneyUrl;

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and the model, so the results of loadMy come back
        // through the MyView callbacks below.
        this.presenter.attach(this, this.model);
        // Scales the inflated rootView with the screen-adaptation library. showReadTimeBoxes later
        // asks the same library for its box width, margin and text size.
        ScreenAdapterTools.getInstance().loadView(this.rootView);

        //添加夜间模式接口
        this.rxManager.observeEvent("theme_night", o -> onThemeChanged(o));
        Logger.debug("myfragment===initPresenter===");
    }

    /**
     * Handler for "theme_night" events on the rxManager bus, including the event this fragment
     * posts from its own switch. The isAdded check matters because applyTheme calls getResources,
     * which throws IllegalStateException on a fragment that is not attached.
     */
    private void onThemeChanged(Object o) throws Exception {
        if (isAdded()) {
            applyTheme();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        Logger.debug("myfragment===initView===");
        // The switch starts from DeviceInfo.isNightTheme. The click handler and applyTheme read
        // ThemeManager.isNightMode instead.
        switchThemeDark.setChecked(DeviceInfo.isNightTheme(getActivity()));
        //个人信息
        infoTexts = new ArrayList<>();
        // The lists are created fresh on every call, so rerunning initView from the login event
        // does not duplicate entries. The add order fixes which tile each server entry index maps
        // to.
        infoTitles = new ArrayList<>();
        infoLayouts = new ArrayList<>();
        infoLayouts.add(ll_mine_collect);
        infoLayouts.add(ll_mine_gold);
        infoLayouts.add(ll_mine_money);
        infoLayouts.add(ll_mine_student);
        infoTexts.add(tvCollectText);
        infoTexts.add(tvGoldInfoText);
        infoTexts.add(tvMoneyInfoText);
        infoTexts.add(tvStudentInfoText);
        infoTitles.add(tvCollectTitle);
        infoTitles.add(tvGoldInfoTitle);
        infoTitles.add(tvMoneyInfoTitle);
        infoTitles.add(tv_student_info_title);
        //分享
        shareLayouts = new ArrayList<>();
        shareIcons = new ArrayList<>();
        shareLabels = new ArrayList<>();
        shareLayouts.add(ll_minew_wechat);
        shareLayouts.add(ll_minew_circle);
        shareLayouts.add(ll_minew_qq);
        shareLayouts.add(ll_minew_qr);
        shareIcons.add(iv_minew_wechat);
        shareIcons.add(iv_minew_circle);
        shareIcons.add(iv_minew_qq);
        shareIcons.add(iv_minew_qr);
        shareLabels.add(tv_minew_wechat);
        shareLabels.add(tv_minew_circle);
        shareLabels.add(tv_minew_qq);
        shareLabels.add(tv_minew_qr);

        Logger.debug("initView====");
        // Read when the view is set up. reinitView reruns initView after a "login" event, so this
        // field picks up a newly saved token.
        token = SpUtils.getString("token");
       // Pull-to-refresh reloads the profile. The spinner is stopped in onMyLoaded or
       // showErrorTip.
       swipeRefreshView.setOnRefreshListener(() -> MyFragment.this.onRefresh());
        // The toolbar starts fully transparent and fades in as the page scrolls; onScrollChanged
        // sets its alpha.
        toolbar.setAlpha(0f);

        scrollView.setScrollViewListener((scrolledView, x, y, oldX, oldY) -> MyFragment.this.onScrollChanged(scrolledView, x, y, oldX, oldY));
    }

    private void onRefresh() {
        presenter.loadMy();
        token = SpUtils.getString("token");
    }

    /**
     * Maps the scroll offset to toolbar alpha linearly over the first scrollThreshold pixels,
     * reading getScrollY from the view rather than using the y argument. Example: top 50 with a
     * threshold of 200 gives alpha 50/200 = 0.25. Any top of 0 or less gives 0, and 200 or more
     * gives 1.
     */
    private void onScrollChanged(ObservableScrollView scrolledView, int x, int y, int oldX, int oldY) {
        final int top = scrolledView.getScrollY();
        if (top <= 0) {
            toolbar.setAlpha(0f);
        } else if (top >= scrollThreshold) {
            toolbar.setAlpha(1f);
        } else {
            float percent = 1f * top / scrollThreshold;
            toolbar.setAlpha(percent);
        }
    }

    /**
     * Scroll distance in pixels at which the toolbar reaches full opacity.
     */
    private int scrollThreshold = 200;

    /**
     * One ButterKnife handler for all listed views, dispatched on the view id. Many cases first
     * check the stored token and, when it is empty, open WxLoginActivity with index 4 instead of
     * their target screen.
     */
    @OnClick({R.id.tv_no_login, R.id.tv_retry, R.id.ll_mine_gold, R.id.ll_mine_money, R.id.mine_name, R.id.im_icon, R.id.ll_my,
            R.id.iv_message, R.id.iv_message_cue, R.id.iv_mine_details,
            R.id.iv_mine_set, R.id.ll_mine_collect,
            R.id.switch_theme_dark, R.id.ll_mine_student, R.id.ll_login_time, R.id.iv_no_login_wechat, R.id.iv_no_login_phone,
            R.id.ll_mine_about, R.id.ll_mine_clean, R.id.ll_mine_upload, R.id.ll_mine_encourage})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_no_login_wechat: {//登录
                long currentTime = System.currentTimeMillis();
                // Debounce: a tap that comes within CLICK_INTERVAL_MS (1000 ms) of the last
                // accepted tap is dropped, so a double tap starts only one WeChat authorization.
                // Example: taps at 0 ms and 600 ms start one login, and a further tap at 1200 ms
                // starts another.
                if (currentTime - lastClickTime < CLICK_INTERVAL_MS) {
                    return;
                }
                // The time is recorded only for accepted taps, so a run of rejected taps cannot
                // keep extending the lockout.
                lastClickTime = System.currentTimeMillis();
                loginWithWechat();
                break;
            }
            case R.id.iv_no_login_phone:
                ActivityNavigator.launchActivity(getActivity(), LoginPhoneActivity.class);
                break;
            case R.id.im_icon:
            case R.id.ll_my:
                if (TextUtils.isEmpty(SpUtils.getString("token"))) {
                    ActivityNavigator.launchActivityWithIndex(getActivity(), WxLoginActivity.class, 4);
                } else {
                    ActivityNavigator.launchActivity(getActivity(), SettingActivity.class);
                }
                break;
            case R.id.tv_no_login: //------去登录
                ActivityNavigator.launchActivity(getActivity(), WxLoginActivity.class);
                break;
            case R.id.iv_message:
            case R.id.iv_message_cue:
                if (TextUtils.isEmpty(SpUtils.getString("token"))) {
                    ActivityNavigator.launchActivityWithIndex(getActivity(), WxLoginActivity.class, 4);
                } else {
                    ActivityNavigator.launchActivity(getContext(), MessageActivity.class);
                }
                break;
            case R.id.tv_retry: //点击重试
                // Retries the load and hides the error panel at once. showErrorTip shows the panel
                // again only if the device is still offline.
                presenter.loadMy();
                llError.setVisibility(View.GONE);
                break;
            case R.id.iv_mine_details:
                if (TextUtils.isEmpty(SpUtils.getString("token"))) {
                    ActivityNavigator.launchActivityWithIndex(getActivity(), WxLoginActivity.class, 4);
                } else {
                    ActivityNavigator.launchActivity(getContext(), PersonalActivity.class);
                }
                break;
            case R.id.iv_mine_set:
                if (TextUtils.isEmpty(SpUtils.getString("token"))) {
                    ActivityNavigator.launchActivityWithIndex(getActivity(), WxLoginActivity.class, 4);
                } else {
                    ActivityNavigator.launchActivity(getContext(), SettingActivity.class);
                }
                break;
            // Opens the same screen as the server "collect" action: ReadHistoryActivity with type
            // 0. Type 1 is used for the "readHistory" action.
            case R.id.ll_mine_collect: //已读文章
                if (TextUtils.isEmpty(SpUtils.getString("token"))) {
                    ActivityNavigator.launchActivityWithIndex(getContext(), WxLoginActivity.class, 4);
                } else {
                    Intent intent = new Intent(getContext(), ReadHistoryActivity.class);
                    intent.putExtra("type", 0);
                    getContext().startActivity(intent);
                }
                break;

            case R.id.ll_mine_student: //我的徒弟
                if (TextUtils.isEmpty(SpUtils.getString("token"))) {
                    ActivityNavigator.launchActivityWithIndex(getActivity(), WxLoginActivity.class, 4);
                } else {
                    ActivityNavigator.launchActivity(getActivity(), FriendsActivity.class);
                }
                break;
            case R.id.switch_theme_dark: //夜间模式
                // The event is posted before the flag below is flipped. The direct applyTheme call
                // after the flip makes this fragment's colours match the new mode whenever the
                // event reaches onThemeChanged.
                rxManager.post("theme_night", "theme_night");
                if (ThemeManager.getInstance().isNightMode()) {
                    ThemeManager.getInstance().setNightMode(false);
                } else {
                    ThemeManager.getInstance().setNightMode(true);
                }
                if (isAdded()) {
                    applyTheme();
                }
                break;
            case R.id.ll_mine_gold: //金币信息
                if (TextUtils.isEmpty(SpUtils.getString("token"))) {
                    ActivityNavigator.launchActivityWithIndex(getActivity(), WxLoginActivity.class, 4);
                } else {
                    startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("weburl", goldUrl));
                }
                break;
            case R.id.ll_mine_money: //我的现金
                if (TextUtils.isEmpty(SpUtils.getString("token"))) {
                    ActivityNavigator.launchActivityWithIndex(getActivity(), WxLoginActivity.class, 4);
                } else {
                    startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("weburl", moneyUrl));
                }
                break;
            case R.id.mine_name:
                if (TextUtils.isEmpty(SpUtils.getString("token"))) {
                    ActivityNavigator.launchActivityWithIndex(getActivity(), WxLoginActivity.class, 4);
                }
                break;
            case R.id.ll_login_time: //动态
                if (TextUtils.isEmpty(SpUtils.getString("token"))) {
                    ActivityNavigator.launchActivityWithIndex(getActivity(), WxLoginActivity.class, 4);
                }
                break;
            case R.id.ll_mine_clean: //清理缓存
                // cacheSize becomes "0K" only after a confirmed clear, so a second tap shows the
                // already-cleared toast and skips the dialog.
                if ("0K".equals(cacheSize)) {
                    ToastUtils.showShortToast("已清理");
                    break;
                }
                // The current cacheSize text becomes the dialog message. onClearCacheConfirmed
                // acts only when the positive button is pressed.
                DialogUtils.createPublicDialog(getActivity(), "清理缓存", cacheSize, "清理", "取消",
                        (dialog, which) -> MyFragment.this.onClearCacheConfirmed(dialog, which)).show();
                break;

            case R.id.ll_mine_upload: //检查更新
                ToastUtils.showShortToast("已是最新版本");
                break;

            case R.id.ll_mine_encourage: //去励志
                // Opens the store page for the app's own package name through
                // SettingActivity.openMarket.
                SettingActivity.openMarket(getActivity(), "com.mitano.mobile.chinamilitary");
                break;
            case R.id.ll_mine_about: //关于我们
                ActivityNavigator.launchActivity(getActivity(), AboutUsActivity.class);
                break;
        }
    }

    /**
     * Minimum gap in milliseconds between accepted taps on the WeChat login icon.
     */
    private static final int CLICK_INTERVAL_MS = 1000;
    /**
     * Time of the last accepted login tap. The starting value of 0 lets the first tap through.
     */
    private long lastClickTime = 0;

    //清楚缓存
    private void onClearCacheConfirmed(DialogInterface dialog, int which) {
        // Only the positive button clears the cache, and the success toast is shown before the
        // clear runs. Clearing and re-reading the size each have their own try block, so a failed
        // clear still refreshes the label. cacheSize is set to "0K" only if reading the new size
        // text does not throw.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ToastUtils.showShortToast("清除成功");
            try {
                CacheUtils.clearCache(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                tv_set_cache.setText(CacheUtils.getCacheSizeText(getActivity()));
                cacheSize = "0K";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String phoneTag;
    private String themeTag;
    /**
     * Reading time as text from the server. showReadTimeBoxes draws one box per character of it,
     * and applyTheme redraws the boxes from this field.
     */
    private  String readTime="";

    @Override
    public void onMyLoaded(MyEntity myEntity) {
        swipeRefreshView.setRefreshing(false);
        if (myEntity == null) return;
        MyEntity.DataBean data = myEntity.getData();
        if (data == null) return;
        //阅读时长
        readTime = data.getRead_time();
        tv_no_login.setText(myEntity.getData().getLogin_content());
        //加载用户头像
        String avatar = data.getAvatar();
        // Saves the avatar URL under "avatar", writing an empty string when the URL is missing.
        SpUtils.putString("avatar", TextUtils.isEmpty(avatar) ? "" : avatar);
        // Loads the avatar as a 132x132 centre-cropped bitmap, using the app icon as both
        // placeholder and error image. The custom target below turns the bitmap into a circular
        // drawable.
        Glide.with(getContext())
                .asBitmap()
                .load(avatar)
                .override(132, 132)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_main_icon)
                .placeholder(R.drawable.ic_main_icon)
                .centerCrop()
                .into(new BitmapImageViewTarget(im_icon) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Glide can deliver the bitmap after the fragment is detached.
                        // getResources would then throw, so the bitmap is dropped in that case.
                        if (isAdded()) {
                            RoundedBitmapDrawable drawable =
                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                            drawable.setCircular(true);
                            im_icon.setImageDrawable(drawable);
                        }
                    }
                });
        //加载用户名
        String nickname = data.getNickname();

        //加载用户邀请码
        tv_invite_code.setText (("我的邀请码：" +data.getInvite_code()));
        //过滤用户名
        nickname = TextUtils.isEmpty(nickname) ? "" : nickname;
        SpUtils.putString("", nickname);
        // A nickname equal to this fixed prompt text is treated as signed out: the login panel
        // replaces the profile header, whatever token is stored. Each branch writes the reading
        // time into its own text view.
        if (nickname.equals("登录领红包")) {
            ll_no_login.setVisibility(View.VISIBLE);
            ll_login.setVisibility(View.GONE);
            //未登陆时长
            tv_time_num_nologin.setText("今日阅读" +  readTime + "分钟");

        } else {
            ll_no_login.setVisibility(View.GONE);
            ll_login.setVisibility(View.VISIBLE);
            mineName.setText(SpUtils.getString(""));
            mineName.setBackgroundResource(0);
            //已登陆时长
            tv_time_num.setText( "今日阅读" + readTime + "分钟");

        }
        //分享内容
        SpUtils.putString("Share_title", myEntity.getData().getShare_data().getTitle());
        // Share title, logo URL, link and description are cached as preferences. getShare_data()
        // must be non-null here, or these calls throw NullPointerException.
        SpUtils.putString("Share_logo_url", myEntity.getData().getShare_data().getLogo_url());
        SpUtils.putString("Share_url", myEntity.getData().getShare_data().getShare_url());
        SpUtils.putString("Share_desc", myEntity.getData().getShare_data().getDesc());
        // Both reading-time rows are emptied here. applyTheme, called at the end, refills the row
        // that matches the login state.
        ll_show_time.removeAllViews();
        ll_show_login_time.removeAllViews();

        // The server list must hold at most four entries, because index i also selects the i-th
        // tile from the four-element lists built in initView. Tiles beyond the list length keep
        // their previous titles and listeners.
        List<MyEntity.DataBean.AccountInfoListBean> accountInfoList = data.getAccount_info_list();
        for (int i = 0; i < accountInfoList.size(); i++) {
            TextView tv = infoTitles.get(i);
            String infoTitle = accountInfoList.get(i).getTitle();
            // A null or empty title is shown as an empty string.
            tv.setText(TextUtils.isEmpty(infoTitle) ? "" : accountInfoList.get(i).getTitle());
            //点击事件
            int index = i;
            // Copies i into an effectively final index for the lambda. This listener replaces the
            // ButterKnife onClick binding on the tile, so after a load the tile follows the
            // server's action rather than its fixed case in onClick.
            infoLayouts.get(i).setOnClickListener(view3 -> {
                Intent intent = null;
                String action = accountInfoList.get(index).getAction();
                // Dispatches on the server's action string, and unknown actions do nothing. A null
                // action throws NullPointerException, because a switch on a String calls hashCode.
                switch (action) {
                    case "h5":
                        if (TextUtils.isEmpty(SpUtils.getString("token"))) {
                            ActivityNavigator.launchActivityWithIndex(getActivity(), WxLoginActivity.class, 4);
                        } else {
                            startActivity(new Intent(getActivity(), WebViewActivity.class)
                                    .putExtra("weburl", accountInfoList.get(index).getUrl()));
                        }
                        break;

                    case "collect":
                        if (TextUtils.isEmpty(SpUtils.getString("token"))) {
                            ActivityNavigator.launchActivityWithIndex(getContext(), WxLoginActivity.class, 4);
                        } else {
                            intent = new Intent(getContext(), ReadHistoryActivity.class);
                            intent.putExtra("type", 0);
                            getContext().startActivity(intent);
                        }
                        break;

                    case "readHistory"://阅读记录
                        if (TextUtils.isEmpty(SpUtils.getString("token"))) {
                            ActivityNavigator.launchActivityWithIndex(getActivity(), WxLoginActivity.class, 4);
                        } else {
                            intent = new Intent(getContext(), ReadHistoryActivity.class);
                            intent.putExtra("type", 1);
                            getContext().startActivity(intent);
                        }
                        break;

                    case "pushHistory"://推送记录
                        // Opens PushReadHistoryActivity with type 0. Unlike the other actions,
                        // this one does no token check.
                        intent = new Intent(getActivity(), PushReadHistoryActivity.class);
                        intent.putExtra("type", 0);
                        getContext().startActivity(intent);
                        break;
                    case "message":
                        if (TextUtils.isEmpty(SpUtils.getString("token"))) {
                            ActivityNavigator.launchActivityWithIndex(getActivity(), WxLoginActivity.class, 4);
                        } else {
                            ActivityNavigator.launchActivity(getContext(), MessageActivity.class);
                        }
                        break;

                    default:
                        break;
                }

            });

        }

        //提示语
        actionList = data.getAction_list();
        // A new ActionListView is built here and again in applyTheme. llContainer is emptied first
        // each time, so it ends holding a single view for the current actionList.
        ActionListView actionListView = new ActionListView(getContext());
        actionListView.setOrientation(LinearLayout.VERTICAL);
        this.llContainer.removeAllViews();
        this.llContainer.addView(actionListView);
        actionListView.setData(actionList);

        // Hides rl_show and shows rl_show_view. onRefreshComplete swaps them back.
        rl_show.setVisibility(View.GONE);
        rl_show_view.setVisibility(View.VISIBLE);

        // applyTheme repaints the colours and, through showReadTimeBoxes, draws readTime. That is
        // why readTime is stored at the top of this method.
        if (isAdded()) {
            this.applyTheme();
        }
    }

    /**
     * Rows of tips from the server, kept so applyTheme can rebuild the tip view after a theme
     * change.
     */
    private List<List<MyEntity.DataBean.ActionListBean>> actionList;

    /**
     * Draws readTime one character per box into the signed-out or signed-in row, chosen by whether
     * a token is stored, and clears only that row first. Example: "25" gives two boxes, "2" and
     * "5". Each box takes the night or day background from ThemeManager, and only signed-in boxes
     * get the x1 text colour. readTime must not be null, since its length is read.
     */
    private void showReadTimeBoxes(String readTime){
        this.readTime = readTime;
        // One params object is shared by every box. Width and right margin come from ScreenAdapterTools
        // (loadCustomAttrValue) applied to 46 and 15.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = ScreenAdapterTools.getInstance().loadCustomAttrValue(46);
        params.setMargins(0, 0, ScreenAdapterTools.getInstance().loadCustomAttrValue(15), 0);
        if (StringUtils.isEmpty(SpUtils.getString("token"))) {// 未登陆
            ll_show_time.removeAllViews();
            for (int i = 0; i < readTime.length(); i++) {
                TextView tv = new TextView(this.getContext());
                tv.setText(readTime.substring(i, i + 1));
                tv.setBackgroundResource(ThemeManager.getInstance().isNightMode() ? R.drawable.ic_show_time_bcg_night : R.drawable.ic_show_time_bcg);
                tv.setLayoutParams(params);
                tv.setGravity(Gravity.CENTER);
                //设置字号
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapterTools.getInstance().loadCustomAttrValue(42));
                ll_show_time.addView(tv);
            }
        } else {//已登陆
            ll_show_login_time.removeAllViews();
            for (int i = 0; i < readTime.length(); i++) {
                TextView tv = new TextView(this.getContext());
                tv.setText(readTime.substring(i, i + 1));
                tv.setBackgroundResource(ThemeManager.getInstance().isNightMode() ? R.drawable.ic_show_time_bcg_night : R.drawable.ic_show_time_bcg);
                tv.setLayoutParams(params);
                tv.setGravity(Gravity.CENTER);
                // getResources needs an attached fragment, so the text colour is skipped when the
                // fragment is detached.
                if (isAdded()) {
                    tv.setTextColor(getResources().getColor(R.color.x1));
                }
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapterTools.getInstance().loadCustomAttrValue(42));
                ll_show_login_time.addView(tv);
            }
        }
    }

    @Override
    public void onRefreshComplete() {
        // Reverses the visibility that onMyLoaded sets: rl_show becomes visible and rl_show_view
        // hidden.
        rl_show.setVisibility(View.VISIBLE);
        rl_show_view.setVisibility(View.GONE);
    }

    public void onLoaded(String msg) {
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String error) {
        // The spinner always stops. The error panel replaces both content blocks only when the
        // device has no network connection; an error with a live connection leaves the page as it
        // was.
        swipeRefreshView.setRefreshing(false);
        if (!NetworkUtils.isNetworkConnected()) {
            llError.setVisibility(View.VISIBLE);
            rl_show.setVisibility(View.GONE);
            rl_show_view.setVisibility(View.GONE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound by the base class when it inflates. Anything touching @BindView fields
        // must run after this.
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug("MyFragment===onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("MyFragment===onResume");
        // Paired with onPageEnd in onPause, using the same pageTitle.
        MobclickAgent.onPageStart(pageTitle);
        //登陆刷新数据
        rxManager.observeEvent("login", (o) -> reinitView(o));

        // Every resume reloads the profile and the message count, so coming back from the login or
        // settings screens shows fresh data.
        presenter.loadMy();
        loadMessageCount();
        Logger.debug("myfragment===onResume===");
    }

    /**
     * Handler for the "login" event. It reruns initView so the view lists and the stored token are
     * rebuilt for the new session.
     */
    private void reinitView(Object o) throws Exception {
        initView();
    }



    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageTitle);
    }

    //未读消息数
    private void loadMessageCount() {
        // The unread count is requested only for a signed-in user. Otherwise both message icons
        // are hidden and "is_show_message_no" is posted for other subscribers on the bus.
        if (!StringUtils.isEmpty(SpUtils.getString("token"))) {
            // The subscription is added to rxManager's disposables. A failed request goes to
            // handleError, which does nothing.
            rxManager.addDisposable(ApiClient.getApi().getUnreadNoticeCount()
                    .compose(SchedulerUtils.schedulersTransformer())
                    .subscribe(entity -> MyFragment.this.onMessageCountLoaded(entity), (Throwable error) -> MyFragment.handleError(error)));
        } else {
            rxManager.post("is_show_message_no", "is_show_message_no");
            this.iv_message.setVisibility(View.GONE);
            this.iv_message_cue.setVisibility(View.GONE);

        }
    }

    private static void handleError(Throwable error) throws Exception {

    }

    /**
     * With response code 100, a non-zero count posts "is_show_message" and a zero count posts
     * "is_show_message_no"; both branches hide the two message icons here. Any other code shows
     * the server message as a toast. A null entity is ignored.
     */
    private void onMessageCountLoaded(MessageNumEntity messageCount) throws Exception {
        if (messageCount == null) {
            return;
        }
        if (messageCount.getCode() == 100) {
            if (messageCount.getData().getCount() != 0) {
                this.iv_message.setVisibility(View.GONE);
                this.iv_message_cue.setVisibility(View.GONE);
                rxManager.post("is_show_message", "is_show_message");

            } else {
                rxManager.post("is_show_message_no", "is_show_message_no");
                this.iv_message.setVisibility(View.GONE);
                this.iv_message_cue.setVisibility(View.GONE);

            }
        } else {
            ToastUtils.showShortToast(messageCount.getMessage());

        }
    }

    /**
     * Starts WeChat authorization through UMShareAPI. If the WeChat app is not installed, it only
     * shows a toast. The result arrives in wxAuthListener.
     */
    public void loginWithWechat() {
        //检测是否安装应用
        boolean isInstall = UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
        if (!isInstall) {
            Toast.makeText(getActivity(), "未安装应用", Toast.LENGTH_SHORT).show();
            return;
        }
        UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, wxAuthListener);
    }

    /**
     * Receives the WeChat authorization result. onComplete copies the credentials and starts the
     * server login. A null or empty map, an error or a start event does nothing, and a cancel
     * shows a toast.
     */
    private UMAuthListener wxAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Logger.info("avatar==onComplete");
            // Each key of the map is logged. The three fields are read by these exact key names,
            // and a missing key leaves its field null.
            if (data != null && data.size() > 0) {
                Set<String> keySet = data.keySet();
                for (String key : keySet) {
                    Logger.info("key:" + key);
                }
                openId = data.get("openid");
                accessToken = data.get("accessToken");
                unionId = data.get("unionid");
                requestWxLogin();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(MyFragment.this.getActivity(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Sends the WeChat credentials to the server. BaseObserver gets the activity and a true flag,
     * and onSuccess casts its data to WxLoginEntity.
     */
    private void requestWxLogin() {
        rxManager.addDisposable(ApiClient.getApi().wxLogin("", accessToken, openId, unionId)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver(getActivity(), true) {


                    @Override
                    protected void showError(String msg) {

                    }

                    @Override
                    protected void onSuccess(Object data) {
                        WxLoginEntity wxLoginEntity = (WxLoginEntity) data;
                        handleWxLogin(wxLoginEntity);
                    }


                    // A null entity is ignored, and a code other than 100 shows the server
                    // message. With code 100, only a refreshAccessToken value other than 1 goes on
                    // to save the token, nickname and avatar; a value of 1 does nothing further
                    // here.
                    protected void handleWxLogin(WxLoginEntity wxLoginEntity) {
                        if (wxLoginEntity == null) {
                            return;
                        }
                        if (wxLoginEntity.getCode() != 100) {
                            Toast.makeText(MyFragment.this.getActivity(), wxLoginEntity.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (wxLoginEntity.getData().getRefreshAccessToken() != 1) {
                            Logger.debug("wx/login");
                            // The token is kept in a local so the background thread receives a
                            // fixed value.
                            String token = wxLoginEntity.getData().getToken();
                            SpUtils.putString("token", wxLoginEntity.getData().getToken());
                            SpUtils.putString("", wxLoginEntity.getData().getNickname());
                            SpUtils.putString("avatar", wxLoginEntity.getData().getAvatar());
                            //设置推送别名
                            new Thread(() -> {
                                setPushAlias(token);
                            }).start();
                            // Builds a LoginEntity holding only the invite code and red-packet
                            // info, passed to the next screen as a serializable extra.
                            LoginEntity loginResult = new LoginEntity();
                            LoginEntity.DataBean data = new LoginEntity.DataBean();
                            LoginEntity.DataBean.RedInfoBean redInfoBean = new LoginEntity.DataBean.RedInfoBean();
                            data.setInviteCode(wxLoginEntity.getData().getInviteCode());
                            redInfoBean.setMoney(wxLoginEntity.getData().getRedInfo().getMoney());
                            redInfoBean.setInviteMoney(wxLoginEntity.getData().getRedInfo().getInviteMoney());
                            redInfoBean.setSend(wxLoginEntity.getData().getRedInfo().isSend());
                            data.setRedInfo(redInfoBean);
                            loginResult.setData(data);
                            // bindPhone "0" completes the login: it posts "login" (which reruns
                            // this fragment's initView) and "login_refresh_cate", then opens
                            // MainActivity. Any other value opens BindPhoneActivity instead. A
                            // null bindPhone throws NullPointerException on equals.
                            if (wxLoginEntity.getData().getBindPhone().equals("0")) {
                                rxManager.post("login", "login");
                                rxManager.post("login_refresh_cate", "login_refresh_cate");
                                ToastUtils.showShortToast(wxLoginEntity.getMessage());
                                Logger.info("wxLoginEntity=====" + wxLoginEntity.getMessage());
                                ActivityNavigator.launchActivityWithSerializable(MyFragment.this.getActivity(), MainActivity.class, 0, loginResult);
                            } else {
                                ActivityNavigator.launchActivityWithSerializable(MyFragment.this.getActivity(), BindPhoneActivity.class, 0, loginResult);
                            }
                        }

                    }

                    // Registers the login token as the push alias, always with sequence number 0.
                    private void setPushAlias(String alias) {
                        int mSequence = 0;
                        JPushInterface.setAlias(MyFragment.this.getActivity(), mSequence, alias);
                    }


                }));
    }


    /**
     * Recolours only the direct children of rl_show_view. LinearLayouts get the day or night
     * background and TextViews a fixed dark grey, while other views and deeper descendants are
     * left alone.
     */
    public void updateItemBackground() {
        for (int i = 0; i < rl_show_view.getChildCount(); i++) {
            View view = rl_show_view.getChildAt(i);
            if (view instanceof LinearLayout) {
                if (!ThemeManager.getInstance().isNightMode()) {
                    view.setBackgroundResource(R.color.toast_white);
                } else {
                    view.setBackgroundResource(R.color.black1);
                }
            } else if (view instanceof TextView) {
                ((TextView) view).setTextColor(Color.parseColor("#444444"));
            }
        }
    }

    /**
     * Repaints the page for ThemeManager's current mode, then rebuilds the reading-time boxes and
     * the tip list. It needs the lists from initView and an attached fragment, since it calls
     * getResources; the callers in this class check isAdded first.
     */
    public void applyTheme() {
        boolean is_night_theme = ThemeManager.getInstance().isNightMode();
        if (!is_night_theme) {//非夜间模式
            ll_minew.setBackgroundResource(R.color.toast_white);
            view_container.setBackgroundResource(R.color.TaskBackground);
            rl_show_view.setBackgroundResource(R.color.toast_white);
            // The account background set in either branch is overwritten by the holiday check
            // below.
            rlAccountAssets.setBackgroundResource(R.drawable.ic_new_mine);
            swipeRefreshView.setColorSchemeResources(R.color.colorPrimary);
            swipeRefreshView.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.toast_white));
            // A colour of 0 with LIGHTEN leaves the icon unchanged, which removes the grey
            // MULTIPLY tint the night branch applies.
            im_icon.setColorFilter(0, PorterDuff.Mode.LIGHTEN);
            mineName.setTextColor(getResources().getColor(R.color.toast_white));
            tv_read_time.setTextColor(getResources().getColor(R.color.toast_white));
            tv_time.setTextColor(getResources().getColor(R.color.toast_white));
            iv_no_login_wechat.setColorFilter(0, PorterDuff.Mode.LIGHTEN);
            iv_no_login_phone.setColorFilter(0, PorterDuff.Mode.LIGHTEN);
            ic_jt.setColorFilter(0, PorterDuff.Mode.LIGHTEN);
            //未登录阅读时长
            tv_time_read.setTextColor(getResources().getColor(R.color.toast_white));
            tv_no_login.setTextColor(getResources().getColor(R.color.toast_white));
            //登陆阅读时长
            tv_time_num.setTextColor(getResources().getColor(R.color.toast_white));
            tv_num_time.setTextColor(getResources().getColor(R.color.toast_white));
            iv_minew_wechat.setColorFilter(0, PorterDuff.Mode.LIGHTEN);
            iv_minew_circle.setColorFilter(0, PorterDuff.Mode.LIGHTEN);
            iv_minew_qq.setColorFilter(0, PorterDuff.Mode.LIGHTEN);
            iv_minew_qr.setColorFilter(0, PorterDuff.Mode.LIGHTEN);


        } else {
            ll_minew.setBackgroundResource(R.color.toast_white_night);
            view_container.setBackgroundResource(R.color.TaskBackground_night);
            rl_show_view.setBackgroundResource(R.color.black1);
            // Only the WeChat label is set here, and the share-label loop below sets every label's
            // colour again.
            tv_minew_wechat.setTextColor(getResources().getColor(R.color.x111));
            rlAccountAssets.setBackgroundResource(R.drawable.ic_new_mine_night);
            swipeRefreshView.setColorSchemeResources(R.color.x5_night);
            mineName.setTextColor(getResources().getColor(R.color.x15));
            tv_read_time.setTextColor(getResources().getColor(R.color.x15));
            swipeRefreshView.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.x1_night));
            // Multiplying by grey darkens the avatar and icons in night mode. The day branch
            // clears this tint.
            im_icon.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            tv_time.setTextColor(getResources().getColor(R.color.x15));
            iv_no_login_wechat.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            iv_no_login_phone.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            ic_jt.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            //未登录阅读时长
            tv_time_read.setTextColor(getResources().getColor(R.color.x15));
            tv_no_login.setTextColor(getResources().getColor(R.color.x15));
            //登陆阅读时长
            tv_time_num.setTextColor(getResources().getColor(R.color.x15));
            tv_num_time.setTextColor(getResources().getColor(R.color.x15));
            iv_minew_wechat.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            iv_minew_circle.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            iv_minew_qq.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            iv_minew_qr.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }

        //我的账户节日特效
        if ("1".equals(SpUtils.getString("holiday_special_effects_status"))) {
            // A holiday flag of "1" in the preferences shows the festive background in both modes.
            // Otherwise the day or night account image is chosen again.
            rlAccountAssets.setBackgroundResource(R.drawable.ic_my_gala_bcg);
        } else {
            rlAccountAssets.setBackgroundResource(is_night_theme ? R.drawable.ic_new_mine_night : R.drawable.ic_new_mine);
        }

        // Walks all four share labels from initView. It throws NullPointerException if initView
        // has not yet filled shareLabels.
        for (int i = 0; i < shareLabels.size(); i++) {
            if (ThemeManager.getInstance().isNightMode()) {
                shareLabels.get(i).setTextColor(getResources().getColor(R.color.x1_night));

            } else {
                shareLabels.get(i).setTextColor(getResources().getColor(R.color.x46));
            }
        }




        // Redraws the boxes from the stored readTime so their backgrounds follow the new mode.
        showReadTimeBoxes(readTime);

        //提示语
        ActionListView actionListView = new ActionListView(getContext());
        // The tip view is replaced by a new ActionListView built from the stored actionList.
        // llContainer is emptied first, so only one remains.
        actionListView.setOrientation(LinearLayout.VERTICAL);
        llContainer.removeAllViews();
        llContainer.addView(actionListView);
        actionListView.setData(actionList);

    }
}
