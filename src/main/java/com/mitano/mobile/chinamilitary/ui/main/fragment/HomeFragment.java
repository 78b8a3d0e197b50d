/*
 * Runs the home screen: a tab strip and a ViewPager of NewsFragment pages built from a category
 * list, plus a rotating hot-search banner, a round avatar, a share button and an app-update
 * prompt. Categories are requested from the presenter 650 ms after initView. The result arrives
 * through the CateView callbacks onCateSelected or showErrorTip, and each route ends in
 * setupCategories or reloadCategoriesFromCache, which replace cateAdapter and rebuild the custom
 * tab views. Named events on rxManager drive theme changes, tab jumps, category rebuilds, login
 * and logout handling, and the update-progress dialog. currentTabIndex, cateAdapter and
 * pageTracker are shared by all of these paths, and pendingState carries a restored tab across
 * state restore until the next category load.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import io.reactivex.Observable;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseFragment;
import com.mitano.mobile.chinamilitary.tracker.CategoryTrackTimer;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.service.UpdateService;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.login.bean.CheckVersionEntity;
import com.mitano.mobile.chinamilitary.ui.main.adapter.NewsPagerAdapter;
import com.mitano.mobile.chinamilitary.ui.main.activity.CategoriesActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.MainActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.SearchActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.SettingActivity;
import com.mitano.mobile.chinamilitary.ui.main.b.CateContract;
import com.mitano.mobile.chinamilitary.ui.main.bean.CateEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.IndexShareEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.ReadNewsEntity;
import com.mitano.mobile.chinamilitary.ui.main.d.CateModelImpl;
import com.mitano.mobile.chinamilitary.ui.main.presenter.CategoryPresenter;
import com.mitano.mobile.chinamilitary.ui.main.view.LoadingDialog;
import com.mitano.mobile.chinamilitary.ui.main.view.MyTextView;
import com.mitano.mobile.chinamilitary.ui.news.fragment.NewsFragment;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.CacheManager;
import com.mitano.mobile.chinamilitary.utils.DialogUtils;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.RedReasonPopup;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.DeviceConfigInternal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 首页fragment
 */
public class HomeFragment extends BaseFragment<CategoryPresenter, CateModelImpl> implements CateContract.CateView {

    /**
     * Bundle key for the selected tab. onSaveInstanceState writes the same "position" literal, and
     * onViewCreated reads it back through this constant.
     */
    public static final String POSITION_KEY = "position";
    @BindView(R.id.editText)
    TextView editText;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ic_main_icon)
    ImageView ic_main_icon;
    @BindView(R.id.ic_home_share)
    ImageView ic_home_share;
    @BindView(R.id.iv_home_icon)
    ImageView iv_home_icon;
    @BindView(R.id.textview)
    MyTextView textview;
    @BindView(R.id.iv_shuiyin)
    ImageView iv_shuiyin;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_zhxw)
    LinearLayout ll_zhxw;
    @BindView(R.id.ll_zhjs)
    LinearLayout ll_zhjs;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.rl_show)
    RelativeLayout rl_show;
    @BindView(R.id.ll_view_theme)
    LinearLayout ll_view_theme;
    @BindView(R.id.vv_line)
    View vv_line;
    @BindView(R.id.tv_err_title)
    TextView tv_err_title;
    @BindView(R.id.top_warpper)
    View top_warpper;
    @BindView(R.id.ll_background)
    LinearLayout ll_background;
    /**
     * Created by onUpdateProgress on the first progress value above 100, and reused for later
     * updates.
     */
    LoadingDialog progressDialog;
    @BindView(R.id.iv_drag_activity)
    ImageView iv_drag_activity;
    /**
     * True between onResume and onPause. onUpdateProgress ignores events while it is false, so the
     * progress dialog never opens on a paused screen.
     */
    boolean isResumed;
    /**
     * Index of the selected page. Restored from the saved bundle, clamped in onResume and
     * reloadCategoriesFromCache, and read by createTabView and applyThemeColors to choose the
     * selected style.
     */
    private int currentTabIndex = 0;
    /**
     * Restore state machine. 0 means nothing pending. 1 means the fragment came back from a saved
     * bundle. 2 means onHiddenChanged asked for a reload, so setupCategories must reselect
     * currentTabIndex and then reset this to 0.
     */
    private int pendingState = 0;
    private NewsPagerAdapter cateAdapter;
    /**
     * Debounce window shared by the category-list button and the share button, because both read
     * and write the same lastClickTime.
     */
    private static final int CLICK_INTERVAL_MS = 1000;
    private long lastClickTime = 0;
    private String pageName = "首页";
    /**
     * Time tracker for the visible category. It is stopped in onPause and restarted with the new
     * category id on each page change and in onResume.
     */
    private CategoryTrackTimer pageTracker;
    /**
     * Last category data applied from the presenter, the cache or the built-in list. While it is
     * null, onResume skips the tracker.
     */
    private CateEntity.DataBean cateData;
    private Dialog dialog;
    private View dialogView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initPresenter() {
        // Subscribes handlers to named bus events. Each handler runs whenever another part of the
        // app posts that key; the presenter is attached afterwards with this view and the model.
        rxManager.observeEvent("theme_night", this::onThemeChanged);
        rxManager.observeEvent("viewPageNUm", this::onViewPagerReset);
        rxManager.observeEvent("logout", this::onLogout);
        rxManager.observeEvent("updata_pb", this::onUpdateProgress);
        presenter.attach(this, model);
    }

    private void onThemeChanged(Object __unused) throws Exception {
        // Guarded because applyThemeColors reads resources, which needs the fragment to be
        // attached.
        if (isAdded()) {
            applyThemeColors();
        }
    }

    private void onViewPagerReset(Object __unused) throws Exception {
        // Index 2 is the third page. onDialogButtonClick only posts this event when the adapter
        // holds at least three pages, so the index exists on that path.
        viewPager.setCurrentItem(2);
    }

    private void onLogout(Object __unused) throws Exception {
        ic_home_share.setVisibility(View.GONE);
        ic_main_icon.setImageResource(R.drawable.ic_main_icon);
    }

    /**
     * A value above 100 opens the dialog reset to 0. Values from 0 to 99 move the bar, and exactly
     * 100 moves it and dismisses the dialog. For example, posting 101, then 40, then 100 shows the
     * dialog at 0, moves it to 40, then closes it. Values of 100 or less that arrive before any
     * dialog exists are dropped.
     */
    private void onUpdateProgress(Object progressObj) throws Exception {
        // The event payload must be an Integer; any other type fails this cast with a
        // ClassCastException.
        int progress = (Integer) progressObj;
        Logger.d("updataDialog======" + progress);
        if (!isResumed) return;
        if (progress > 100) {
            if (progressDialog == null) {
                progressDialog = DialogUtils.createUpdateDialog(getActivity());
            }
            progressDialog.setProgress(0);
            progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.setProgress(progress);
            if (100 == progress) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void initView() {
        ScreenAdapterTools.getInstance().loadView(rootView);
        // Hot-search terms are stored joined by commas. For example, "a,b,c" gives three messages,
        // and the saved hot_index picks which one is shown first.
        String hotNewsStr = SpUtils.getString("hot_news");
        String[] hot_new = hotNewsStr.split(",");
        Logger.d("hot_index===" + SpUtils.getInt("hot_index"));
        textview.setMessagesAt(hot_new, SpUtils.getInt("hot_index"));
        // hot_number is stored in minutes and converted to milliseconds, so 3 becomes 180,000. A
        // value of 0 leaves MyTextView's own interval in place.
        if (SpUtils.getInt("hot_number") != 0) {
            textview.setTime(SpUtils.getInt("hot_number") * 60 * 1000);
        }
        textview.startAutoPlay();

        iv_drag_activity.setOnClickListener(this::onCateListClick);
        // The update check runs only while the updata_stop preference is empty.
        String updateStopFlag = SpUtils.getString("updata_stop");
        if (StringUtils.isEmpty(updateStopFlag)) {
            checkVersion();
        }
        // After 650 ms the presenter loads the categories. The reply comes back through
        // onCateSelected on success or showErrorTip on failure.
        Observable.timer(650, TimeUnit.MILLISECONDS).compose(SchedulerUtils.schedulersTransformer())
                .subscribe(this::onDelayedInit);
        if (isAdded()) {
            applyThemeColors();
        }
        // Loads the saved avatar URL into ic_main_icon at 132 by 132, cached on disk, showing the
        // default icon while loading and on error. The custom target replaces the bitmap with a
        // circular drawable.
        com.bumptech.glide.Glide.with(getContext())
                .asBitmap()
                .load(SpUtils.getString("avatar"))
                .override(132, 132)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_main_icon)
                .placeholder(R.drawable.ic_main_icon)
                .centerCrop()
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(ic_main_icon) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        // getResources needs an attached fragment, so a bitmap that arrives after
                        // detach is dropped here.
                        if (HomeFragment.this.isAdded()) {
                            androidx.core.graphics.drawable.RoundedBitmapDrawable roundedDrawable =
                                    androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(HomeFragment.this.getResources(), bitmap);
                            roundedDrawable.setCircular(true);
                            ic_main_icon.setImageDrawable(roundedDrawable);
                        }
                    }
                });
        if (isAdded()) {
            // app_code selects which search bar layout is visible. ic_main_icon is hidden in both
            // branches.
            if ("zhjs".equals(getResources().getString(R.string.app_code))) {
                ic_main_icon.setVisibility(View.GONE);
                ll_zhjs.setVisibility(View.VISIBLE);
                ll_zhxw.setVisibility(View.GONE);
            } else {
                ic_main_icon.setVisibility(View.GONE);
                ll_zhjs.setVisibility(View.GONE);
                ll_zhxw.setVisibility(View.VISIBLE);
            }
        }
        Logger.d("---" + SpUtils.getBoolean("first_show_background"));

    }

    private void onCateListClick(View v) {
        // Example with the 1000 ms window: a click at t=0 opens the screen, a click at t=600 is
        // ignored, and a click at t=1200 opens it again.
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL_MS) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // Passes the name of the current tab to CategoriesActivity. This needs an adapter and a
        // currentTabIndex inside its list; an empty name opens nothing.
        if (cateAdapter != null && cateAdapter.getCateList() != null) {
            if (!StringUtils.isEmpty(cateAdapter.getCateList().get(currentTabIndex).getName())) {
                ActivityNavigator.launchActivityWithStringData(getActivity(), CategoriesActivity.class,
                        cateAdapter.getCateList().get(currentTabIndex).getName());
                getActivity().overridePendingTransition(0, R.anim.activity_open);
            }
        }
    }

    private void onDelayedInit(Long __unused) throws Exception {
        presenter.loadCates();
    }

    @OnClick({2131231167, 2131231169, 2131230874, 2131231406, 2131231407, 2131230934})
    public void onClick(View view) {
        // Dispatches on the clicked view id. ic_main_icon opens MainActivity with index 100, and
        // any of the four search-related views opens SearchActivity.
        switch (view.getId()) {
            case R.id.ic_main_icon:
                ActivityNavigator.launchActivityWithIndex(getActivity(), MainActivity.class, 100);
                break;
            case R.id.ll_search:
            case R.id.ll_search_zhjs:
            case R.id.textview:
            case R.id.textview_zhjs:
                ActivityNavigator.launchActivity(getActivity(), SearchActivity.class);
                break;
        }
    }

    private void showBackgroundDialog() {
        // Builds a full-width overlay dialog anchored to the top of the window, with height
        // wrapping its content and the decor view padded down by 135 scaled units. It can be
        // cancelled by back or by an outside touch, and it records first_show_background as true
        // once shown.
        dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.homefragment_layout, null);
        ScreenAdapterTools.getInstance().loadView(dialogView);
        dialog = new Dialog(getActivity(), R.style.videoDialog);
        LinearLayout ll_bg = dialogView.findViewById(R.id.ll_bg);
        LinearLayout ll_button = dialogView.findViewById(R.id.ll_button);
        ll_bg.setOnClickListener(this::onDialogBackgroundClick);
        ll_button.setOnClickListener(this::onDialogButtonClick);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.TOP;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().getDecorView().setPadding(0, ScreenAdapterTools.getInstance().loadCustomAttrValue(135), 0, 0);
        dialog.getWindow().setAttributes(params);
        dialog.show();
        SpUtils.put("first_show_background", true);
    }

    private void onDialogBackgroundClick(View v) {
        dialog.dismiss();
    }

    private void onDialogButtonClick(View v) {
        // Posts viewPageNUm only when page index 2 exists. For example, a 2-page adapter just
        // closes the dialog without any jump.
        if (cateAdapter.getCount() >= 3) {
            rxManager.post("viewPageNUm", "viewPageNUm");
        }
        dialog.dismiss();
    }

    private void loadShareInfo() {
        // The request is registered with rxManager. Its result goes to onShareInfoLoaded and any
        // error to onShareInfoError.
        rxManager.addDisposable(ApiClient.getApi()
                .getIndexShare()
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(this::onShareInfoLoaded, this::onShareInfoError));
    }

    private void onShareInfoLoaded(IndexShareEntity entity) throws Exception {
        if (entity == null) return;
        if (entity.getData() == null) return;
        // The share button is shown only when share_url is non-empty and show equals "1". In every
        // other case, null entity or data aside, it is hidden.
        if (!StringUtils.isEmpty(entity.getData().getShare_url())) {
            if ("1".equals(entity.getData().getShow())) {
                com.bumptech.glide.Glide.with(ic_home_share.getContext())
                        .load(entity.getData().getShare_img()).into(ic_home_share);
                ic_home_share.setVisibility(View.VISIBLE);
            } else {
                ic_home_share.setVisibility(View.GONE);
            }
        } else {
            ic_home_share.setVisibility(View.GONE);
        }

        // The click handler is bound only for code 100. For other codes, any listener bound by an
        // earlier load stays in place.
        if (entity.getCode() == 100) {
            bindShareClick(entity);
        }
    }

    private void onShareInfoError(Throwable throwable) throws Exception {
        // A failed share request also reaches the category fallback. showErrorTip only acts while
        // no adapter has been set yet.
        showErrorTip("");
    }

    private void bindShareClick(IndexShareEntity entity) {
        // The lambda captures this entity, so each tap shares the data from the load that bound
        // it.
        ic_home_share.setOnClickListener(v -> onShareClick(entity, v));
    }

    private void onShareClick(IndexShareEntity entity, View view) {
        // Uses the same 1000 ms debounce and the same lastClickTime as the category-list button,
        // so a tap on either button blocks the other for one second.
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL_MS) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // Always targets the WEIXIN_CIRCLE platform. The name string is turned into a SHARE_MEDIA
        // value inside shareToPlatform.
        shareToPlatform("WEIXIN_CIRCLE", entity.getData().getShare_url(),
                entity.getData().getTitle(), entity.getData().getDesc(), entity.getData().getImg());
    }

    @Override
    public void onCateSelected(CateEntity.DataBean data) {
        // cateData is stored before the null check. A null result leaves the cached copy and the
        // current tabs untouched.
        cateData = data;
        if (data == null) {
            return;
        }
        // Caches the data so that showErrorTip can rebuild the same tabs after a later failed
        // request.
        CacheManager.getInstance().put("home_cates", data);
        setupCategories(data);
    }

    /**
     * Must run after setupWithViewPager and after cateAdapter is replaced. That call recreates the
     * tabs, and createTabView reads each tab's name from the adapter list by position.
     */
    private void setupTabListener() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(createTabView(i));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restyles all tabs on each selection. Unselect and reselect need no work, because
                // updateTabStyles covers every tab.
                HomeFragment.this.updateTabStyles(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Inflates one tab view. Its text, colour, size, margins and icon visibility depend on whether
     * the position is 0 and whether it equals currentTabIndex.
     */
    public View createTabView(int position) {
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_layout, null);
        TextView tabText = tabView.findViewById(R.id.tv_tab);
        ImageView tabIcon = tabView.findViewById(R.id.iv_tab);
        ImageView iv_red = tabView.findViewById(R.id.iv_red);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabText.getLayoutParams());
        // Position 0 gets a left margin of 56 and a top margin of 26 scaled units. Every other
        // position gets 25 and 40, and all positions get a right margin of 25.
        if (position != 0) {
            params.topMargin = ScreenAdapterTools.getInstance().loadCustomAttrValue(40);
            params.leftMargin = ScreenAdapterTools.getInstance().loadCustomAttrValue(25);
            params.rightMargin = ScreenAdapterTools.getInstance().loadCustomAttrValue(25);
        } else {
            params.topMargin = ScreenAdapterTools.getInstance().loadCustomAttrValue(26);
            params.leftMargin = ScreenAdapterTools.getInstance().loadCustomAttrValue(56);
            params.rightMargin = ScreenAdapterTools.getInstance().loadCustomAttrValue(25);
        }

        tabText.setLayoutParams(params);
        tabText.setText(cateAdapter.getCateList().get(position).getName());
        // Tapping the red dot opens a RedReasonPopup anchored to that dot.
        iv_red.setOnClickListener(v -> showSharePopup(iv_red, v));

        if (isAdded()) {
            // In day mode the selected tab is black and the rest use x45. In night mode they use
            // x5_night and x1_night.
            if (ThemeManager.getInstance().isNightMode() == false) {
                if (position == currentTabIndex) {
                    tabText.setTextColor(getResources().getColor(R.color.black));
                } else {
                    tabText.setTextColor(getResources().getColor(R.color.x45));
                }
            } else {
                if (position == currentTabIndex) {
                    tabText.setTextColor(getResources().getColor(R.color.x5_night));
                } else {
                    tabText.setTextColor(getResources().getColor(R.color.x1_night));
                }
            }
        }


        // The selected size is loadCustomAttrValue(60) × 0.9 and the others use
        // loadCustomAttrValue(46) × 0.9, in pixels. For example, if those calls return 60 and 46,
        // the sizes are 54 px and 41.4 px.
        if (currentTabIndex == position) {
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapterTools.getInstance().loadCustomAttrValue(60) * 0.9f);
            tabIcon.setVisibility(View.VISIBLE);
        } else {
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapterTools.getInstance().loadCustomAttrValue(46) * 0.9f);
            tabIcon.setVisibility(View.INVISIBLE);
            Logger.d("getNewsByCate=====" + ScreenAdapterTools.getInstance().loadCustomAttrValue(46) * 0.9f);

        }
        ScreenAdapterTools.getInstance().loadView(tabIcon);
        ScreenAdapterTools.getInstance().loadView(iv_red);


        return tabView;
    }

    private void showSharePopup(ImageView iv_new, View v) {
        RedReasonPopup webPopup = new RedReasonPopup(getActivity());
        webPopup.show(iv_new, null, "", null);
    }

    /**
     * Restyles every tab, not just the two that changed. Margins here depend only on selection, so
     * after any selection tab 0 has a left margin of 25, not the 56 that createTabView gave it.
     */
    private void updateTabStyles(TabLayout.Tab selectedTab) {

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View tabView = tab.getCustomView();
            TextView tabText = tabView.findViewById(R.id.tv_tab);
            ImageView tabIcon = tabView.findViewById(R.id.iv_tab);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabText.getLayoutParams());
            // When the fragment is detached, colour, size and margin changes are skipped. The
            // copied params are still applied, so the layout is unchanged.
            if (isAdded()) {
                if (tab == selectedTab) {
                    tabText.setTextColor(ThemeManager.getInstance().isNightMode() ? getResources().getColor(R.color.x5_night) : getResources().getColor(R.color.black));
                    tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapterTools.getInstance().loadCustomAttrValue(60) * 0.9f);
                    tabIcon.setVisibility(View.VISIBLE);
                    params.topMargin = ScreenAdapterTools.getInstance().loadCustomAttrValue(26);
                    params.leftMargin = ScreenAdapterTools.getInstance().loadCustomAttrValue(25);
                    params.rightMargin = ScreenAdapterTools.getInstance().loadCustomAttrValue(25);
                } else {
                    tabText.setTextColor(ThemeManager.getInstance().isNightMode() ? getResources().getColor(R.color.x1_night) : getResources().getColor(R.color.x45));
                    tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapterTools.getInstance().loadCustomAttrValue(46) * 0.9f);
                    tabIcon.setVisibility(View.INVISIBLE);
                    params.topMargin = ScreenAdapterTools.getInstance().loadCustomAttrValue(40);
                    params.leftMargin = ScreenAdapterTools.getInstance().loadCustomAttrValue(25);
                    params.rightMargin = ScreenAdapterTools.getInstance().loadCustomAttrValue(25);
                }
            }

            tabText.setLayoutParams(params);
        }
    }

    public void showError(String message) {

    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onRefreshComplete() {
        ((NewsFragment) cateAdapter.getItem(viewPager.getCurrentItem())).onBackToTop();
    }

    @Override
    public void showErrorTip(String error) {
        // The fallback acts only before any adapter exists. It tries the copy cached by
        // onCateSelected first, then a built-in category list chosen by app_code.
        if (cateAdapter == null) {
            CateEntity.DataBean cachedData = (CateEntity.DataBean) CacheManager.getInstance().getAsObject("home_cates");
            if (cachedData != null) {
                cateData = cachedData;
                setupCategories(cachedData);
            } else {
                String defaultCategories = null;
                if (isAdded()) {
                    if ("zhjs".equals(getResources().getString(R.string.app_code))) {
                        // Built-in list for zhjs: 2 fixed plus 4 other categories give 6 tabs.
                        defaultCategories = "{\"code\":\"100\",\"data\":{\"fixedList\":[" +
                                "{\"name\":\"推荐\",\"id\":\"308\"}," +
                                "{\"name\":\"要闻\",\"id\":\"310\"}]," +
                                "\"cateList\":[" +
                                "{\"name\":\"国际\",\"id\":\"311\"}," +
                                "{\"name\":\"科技\",\"id\":\"313\"}," +
                                "{\"name\":\"历史\",\"id\":\"315\"}," +
                                "{\"name\":\"视频\",\"id\":\"317\"}]},\"message\":\"操作成功\"}";
                    } else if ("zhxw".equals(getResources().getString(R.string.app_code))) {
                        // Built-in list for zhxw: 1 fixed plus 9 other categories give 10 tabs.
                        defaultCategories = "{\"code\":\"100\",\"data\":{\"fixedList\":[" +
                                "{\"name\":\"推荐\",\"id\":\"401\"}]," +
                                "\"cateList\":[" +
                                "{\"name\":\"热点\",\"id\":\"500\"}," +
                                "{\"name\":\"健康\",\"id\":\"410\"}," +
                                "{\"name\":\"娱乐\",\"id\":\"501\"}," +
                                "{\"name\":\"女人\",\"id\":\"502\"}," +
                                "{\"name\":\"军事\",\"id\":\"403\"}," +
                                "{\"name\":\"游戏\",\"id\":\"421\"}," +
                                "{\"name\":\"汽车\",\"id\":\"408\"}," +
                                "{\"name\":\"科技\",\"id\":\"407\"}," +
                                "{\"name\":\"文化\",\"id\":\"419\"}]},\"message\":\"操作成功\"}";
                    }
                }

                // The built-in JSON goes through the same CateEntity parsing as a server reply.
                // Unlike onCateSelected, it is not written back to the cache.
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                CateEntity defaultCate = gson.fromJson(defaultCategories, CateEntity.class);
                CateEntity.DataBean dataBean = defaultCate.getData();
                cateData = dataBean;
                setupCategories(dataBean);
            }
        }
    }

    /**
     * Swaps the error view for tabs and pages, then rebuilds the adapter. Fixed entries come
     * first, copied into CateListBean, and cateList follows. For example, the zhjs built-in list
     * puts its 2 fixed ids at indexes 0 and 1 and the other 4 at indexes 2 to 5.
     */
    private void setupCategories(CateEntity.DataBean data) {
        llError.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        iv_drag_activity.setVisibility(View.VISIBLE);
        // Keeps up to 100 pages on each side alive, so NewsFragment pages are not destroyed while
        // the user swipes between tabs.
        viewPager.setOffscreenPageLimit(100);

        List<CateEntity.DataBean.CateListBean> list = new ArrayList<>();
        for (int i = 0; i < data.getFixedList().size(); i++) {
            CateEntity.DataBean.CateListBean cateBean = new CateEntity.DataBean.CateListBean();
            cateBean.setId(data.getFixedList().get(i).getId());
            cateBean.setName(data.getFixedList().get(i).getName());
            list.add(cateBean);
        }
        list.addAll(data.getCateList());

        // Clears old listeners before the new adapter is attached, so repeated rebuilds do not
        // stack tab and page listeners on the same views.
        tabLayout.clearOnTabSelectedListeners();
        viewPager.clearOnPageChangeListeners();
        cateAdapter = new NewsPagerAdapter(getContext(), getChildFragmentManager(), list);
        viewPager.setAdapter(cateAdapter);

        tabLayout.setupWithViewPager(viewPager);

        // On every page change, it posts stop_wave, records the index, restarts the tracker with
        // the new page's category id, and asks that page to load its data.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                rxManager.post("stop_wave", "stop_wave");
                currentTabIndex = position;
                // The tracker is created here if none exists yet. Otherwise the previous
                // category's timing is stopped before the new one starts.
                if (pageTracker == null) {
                    pageTracker = new CategoryTrackTimer(getContext());
                    pageTracker.start("首页", cateAdapter.getCateList().get(position).getId());
                } else {
                    pageTracker.stop();
                    pageTracker.start("首页", cateAdapter.getCateList().get(position).getId());
                }
                ((NewsFragment) cateAdapter.getItem(position)).loadData();
                Logger.print("onPageSelected:" + position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The first build starts tracking page 0 here, because ViewPager does not report the
        // initial page through onPageSelected.
        if (pageTracker == null) {
            pageTracker = new CategoryTrackTimer(getContext());
            pageTracker.start("首页", cateAdapter.getCateList().get(0).getId());
        }

        setupTabListener();
        // Completes the restore flow: after the reload requested by onHiddenChanged, the saved tab
        // is reselected and the flag is cleared.
        if (pendingState == 2) {
            pendingState = 0;
            viewPager.setCurrentItem(currentTabIndex);
        }
        // rl_show is hidden once tabs exist.
        rl_show.setVisibility(View.GONE);
    }

    /**
     * Once a valid reply has been handled this becomes false, so each fragment instance prompts
     * for an update at most once.
     */
    Boolean isFirstCheck = true;

    public void checkVersion() {
        // The check is registered with rxManager. A failure goes to onVersionCheckError, which
        // also reaches the category fallback.
        rxManager.addDisposable(ApiClient.getApi()
                .checkVersion().compose(SchedulerUtils.schedulersTransformer())
                .subscribe(this::onVersionChecked, this::onVersionCheckError));
    }

    private void onVersionChecked(CheckVersionEntity entity) throws Exception {
        // The prompt needs a non-null entity and data, code 100, and no earlier handled check.
        if (entity == null) return;
        if (entity.getData() == null) return;
        if (entity.getCode() != 100) {
            return;
        }
        if (!isFirstCheck) {
            return;
        }
        isFirstCheck = false;
        // The server version is saved before the "274" comparison, so it is stored on every path
        // past the gates above.
        SpUtils.put("Version", entity.getData().getVersion());
        // When is_new is 0, no update is offered and red_bag_dialgo is posted at once. The update
        // click handlers post the same event after any button.
        if (entity.getData().getIs_new() == 0) {
            rxManager.post("red_bag_dialgo", "red_bag_dialgo");
        }
        // When the server reports version "274", the method returns here before any update dialog.
        if (String.valueOf(274).equals(entity.getData().getVersion())) {
            return;
        }
        if (entity.getData().getIs_new() == 1) {
            // When force_update is "1", the dialog gets "更新" and "取消" buttons and clicks go to
            // onForceUpdateClick. Otherwise the positive label is empty, the negative label is
            // null, and clicks go to onUpdateClick.
            if ("1".equals(entity.getData().getForce_update())) {
                DialogUtils.createUpdatePromptDialog(getActivity(),
                                "发现新版本 " + entity.getData().getVersion_name(),
                                entity.getData().getIntro(),
                                "更新",
                                "取消",
                                entity.getData().getPreview(),
                                (dialog, which) -> onForceUpdateClick(entity, dialog, which))
                        .show();
            } else {
                DialogUtils.createUpdatePromptDialog(getActivity(),
                                "发现新版本 " + entity.getData().getVersion_name(),
                                entity.getData().getIntro(),
                                "",
                                null,
                                entity.getData().getPreview(),
                                (dialog, which) -> onUpdateClick(entity, dialog, which))
                        .show();
            }
        }
    }

    private void onForceUpdateClick(CheckVersionEntity entity, DialogInterface dialog, int which) {
        // Only the positive button acts. When update_from_store is "1" the app store page opens;
        // otherwise the APK is downloaded, if storage permission allows it.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (!StringUtils.isEmpty(entity.getData().getUpdate_from_store()) && "1".equals(entity.getData().getUpdate_from_store())) {
                SettingActivity.openMarket(getContext(), "com.mitano.mobile.chinamilitary");
            } else {
                // If permission is missing, a request starts and this returns false. The download
                // then starts from onPermissionResult, without the toast, the counter resets,
                // saving the version or closing the dialog.
                if (checkStoragePermission(entity)) {
                    UpdateService.DownloadBuilder.create(entity.getData().getUrl())
                            .with(getActivity())
                            .start();
                    ToastUtils.showShortToast("开始下载，请在通知栏查看进度");
                    SpUtils.put("push_authority_days", 0);
                    SpUtils.put("today_count", 0);
                    SpUtils.put("Version", entity.getData().getVersion());
                    dialog.dismiss();
                }
            }
        }
        // Posted for every button press, including cancel and the store path.
        rxManager.post("red_bag_dialgo", "red_bag_dialgo");
    }

    private void onUpdateClick(CheckVersionEntity entity, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (!StringUtils.isEmpty(entity.getData().getUpdate_from_store()) && "1".equals(entity.getData().getUpdate_from_store())) {
                SettingActivity.openMarket(getContext(), "com.mitano.mobile.chinamilitary");
            } else {
                if (checkStoragePermission(entity)) {
                    UpdateService.DownloadBuilder.create(entity.getData().getUrl())
                            .with(getActivity())
                            .start();
                    ToastUtils.showShortToast("开始下载，请在通知栏查看进度");
                    SpUtils.put("push_authority_days", 0);
                    SpUtils.put("today_count", 0);
                    dialog.dismiss();
                    // This handler differs from onForceUpdateClick: after starting the download it
                    // finishes the host activity and does not save the version.
                    getActivity().finish();
                }
            }
        }
        rxManager.post("red_bag_dialgo", "red_bag_dialgo");
    }

    private void onVersionCheckError(Throwable throwable) throws Exception {
        showErrorTip("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // isResumed is set first, before the early return, so progress events are handled even
        // when no category data is loaded.
        isResumed = true;
        MobclickAgent.onPageStart(pageName);
        ic_home_share.setEnabled(true);
        if(pageTracker!=null){
            if (cateData == null) {
                return;
            }
            // Clamps the index before the lookup. For example, index 7 with a 5-page adapter
            // becomes 4.
            if (currentTabIndex >= cateAdapter.getCount()) {
                currentTabIndex = cateAdapter.getCount() - 1;
            }
            pageTracker.start("首页", cateAdapter.getCateList().get(currentTabIndex).getId());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        MobclickAgent.onPageEnd(pageName);
        if(pageTracker!= null){
            pageTracker.stop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A login event reloads the share info and the avatar.
        rxManager.observeEvent("login", this::onLogin);
        // Share info is requested only when a token is saved.
        if (!StringUtils.isEmpty(SpUtils.getString("token"))) {
            loadShareInfo();
        }
        // The news_cate handler does nothing.
        rxManager.observeEvent("news_cate", HomeFragment::onNewsCate);
        rxManager.observeEvent("refresh_cate", this::onRefreshCate);
        rxManager.observeEvent("login_refresh_cate", this::onLoginRefreshCate);
        rxManager.observeEvent("footer_refresh_cate", this::onFooterRefreshCate);
    }

    private void onLogin(Object __unused) throws Exception {
        loadShareInfo();
        com.bumptech.glide.Glide.with(getContext())
                .asBitmap()
                .load(SpUtils.getString("avatar"))
                .override(132, 132)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_main_icon)
                .placeholder(R.drawable.ic_main_icon)
                .centerCrop()
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(ic_main_icon) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        androidx.core.graphics.drawable.RoundedBitmapDrawable roundedDrawable =
                                androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(HomeFragment.this.getResources(), bitmap);
                        roundedDrawable.setCircular(true);
                        ic_main_icon.setImageDrawable(roundedDrawable);
                    }
                });
    }

    private static void onNewsCate(Object cates) throws Exception {
    }

    /**
     * The payload is a String. The literal "refresh_cate" means rebuild only; any other value is
     * taken as a category id. For example, "410" sitting at index 2 of the rebuilt list moves to
     * page 2 and loads it.
     */
    private void onRefreshCate(Object newCateData) throws Exception {
        String cate = (String) newCateData;
        // The rebuild runs first, so the id search uses the new adapter list. If the saved ids are
        // empty, the current adapter is searched instead.
        reloadCategoriesFromCache();
        if (!"refresh_cate".equals(cate)) {
            for (int i = 0; i < cateAdapter.getCateList().size(); i++) {
                if (cate.equals(cateAdapter.getCateList().get(i).getId())) {
                    viewPager.setCurrentItem(i);
                    ((NewsFragment) cateAdapter.getItem(i)).loadData();
                    break;
                }
            }
        }
    }

    /**
     * Resets to the first tab before reloading, so createTabView styles tab 0 as selected.
     */
    private void onLoginRefreshCate(Object __unused) throws Exception {
            currentTabIndex = 0;
            presenter.loadCates();
    }

    /**
     * Same flow as onRefreshCate, but the payload is compared as an Object without a cast to
     * String.
     */
    private void onFooterRefreshCate(Object cate) throws Exception {
        reloadCategoriesFromCache();
        if (!"refresh_cate".equals(cate)) {
            for (int i = 0; i < cateAdapter.getCateList().size(); i++) {
                if (cate.equals(cateAdapter.getCateList().get(i).getId())) {
                    viewPager.setCurrentItem(i);
                    ((NewsFragment) cateAdapter.getItem(i)).loadData();
                    break;
                }
            }
        }
    }

    /**
     * Every outcome re-enables ic_home_share. onResume also re-enables it, in case no callback
     * arrives.
     */
    protected UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Logger.log("UMShareListener", "onStart" + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.log("UMShareListener", "onResult" + platform);
            ic_home_share.setEnabled(true);
            ToastUtils.showShortToast("分享成功");
            // A successful share is reported to the server under the "index" tag. The reply's code
            // is read, but no branch depends on it.
            rxManager.addDisposable(ApiClient.getApi().reportShareSuccess("index").compose(SchedulerUtils.schedulersTransformer())
                    .subscribeWith(new BaseObserver<ReadNewsEntity>(DeviceConfigInternal.context, false) {
                        @Override
                        protected void onSuccess(ReadNewsEntity t) {
                            handleEntity(t);
                        }

                        @Override
                        protected void showError(String msg) {

                        }

                        protected void handleEntity(ReadNewsEntity responseEntity) {
                            int code = responseEntity.code;
                        }
                    }));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Logger.log("UMShareListener", "platform" + platform);
            if (t != null) {
                Logger.log("throw", "onError:" + t.getMessage());
            }
            ic_home_share.setEnabled(true);
            // The "not installed" toast appears only when WeChat is missing. Other errors are only
            // logged.
            if (!UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                ToastUtils.showShortToast("未安装应用");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Logger.log("UMShareListener", "onCancel" + platform);
            ic_home_share.setEnabled(true);
            ToastUtils.showShortToast("取消分享");
        }
    };

    /**
     * Wraps the URL in a web card with title, description and thumbnail, and shares it to the
     * platform named by the string. The results go to shareListener.
     */
    public void shareToPlatform(String platform, String url, String title, String desc, String imageUrl) {
        UMImage thumb = new UMImage(getActivity(), imageUrl);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(thumb);
        web.setDescription(desc);
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.convertToEmun(platform))
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A saved bundle restores the tab index and sets pendingState to 1, the value written by
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            currentTabIndex = savedInstanceState.getInt(POSITION_KEY);
            pendingState = savedInstanceState.getInt("outState");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", currentTabIndex);
        // Flag 1 marks a saved state. onHiddenChanged later turns it into a category reload.
        outState.putInt("outState", 1);
    }

    /**
     * Rebuilds the tabs from comma-joined ids and names saved in SpUtils, pairing them by index,
     * so the names string must have at least as many entries as the ids. If the ids are empty,
     * nothing changes. Page listeners are not cleared here; the one from setupCategories keeps
     * reading the cateAdapter field, so it follows the new adapter.
     */
    public void reloadCategoriesFromCache() {
        List<CateEntity.DataBean.CateListBean> list = new ArrayList<>();

        String cateies_id = SpUtils.getString("cateories_id");
        String cateies_name = SpUtils.getString("cateories_name");
        if (!TextUtils.isEmpty(cateies_id)) {
            String[] strId = cateies_id.split(",");
            String[] strName = cateies_name.split(",");

            for (int i = 0; i < strId.length; i++) {
                CateEntity.DataBean.CateListBean cateBean = new CateEntity.DataBean.CateListBean();
                cateBean.setId(strId[i]);
                cateBean.setName(strName[i]);
                list.add(cateBean);
            }

            tabLayout.clearOnTabSelectedListeners();
            cateAdapter = new NewsPagerAdapter(getContext(), getChildFragmentManager(), list);
            viewPager.setAdapter(cateAdapter);
            tabLayout.setupWithViewPager(viewPager);

            // Clamps the index to the new list. For example, with 8 ids, index 9 becomes 7.
            if (currentTabIndex > strId.length - 1) {
                currentTabIndex = strId.length - 1;
            }

            setupTabListener();
            // The tab views are rebuilt before the page is selected, so the selection listener
            // restyles the custom views.
            viewPager.setCurrentItem(currentTabIndex);
        }
    }

    /**
     * Applies day or night colours to the header, search bar, error view, icons and tab text. Call
     * it only while attached, because it reads resources.
     */
    public void applyThemeColors() {
        if (!ThemeManager.getInstance().isNightMode()) {
            ll_background.setBackgroundResource(R.color.top_bg);
            ll_search.setBackgroundResource(R.drawable.top_search_bg);
            ll_view_theme.setBackgroundResource(R.color.toast_white);
            vv_line.setBackgroundResource(R.color.divider);
            rl_show.setBackgroundResource(R.color.mainBackground);
            iv_drag_activity.setImageResource(R.drawable.ic_cate_list);
            llError.setBackgroundResource(R.color.toast_white);
            tvRetry.setBackgroundResource(R.drawable.ic_err);
            tv_err_title.setTextColor(getResources().getColor(R.color.a3));
            iv_home_icon.setBackgroundResource(R.drawable.ic_home_icon);

            // Colour 0 is fully transparent, so LIGHTEN leaves every pixel unchanged, which
            // removes the night-mode tint.
            int color = 0;
            ic_main_icon.setColorFilter(color, PorterDuff.Mode.LIGHTEN);
            iv_shuiyin.setColorFilter(color, PorterDuff.Mode.LIGHTEN);
        } else {
            tvRetry.setBackgroundResource(R.drawable.ic_err_night);
            tv_err_title.setTextColor(getResources().getColor(R.color.a3_night));
            llError.setBackgroundResource(R.color.toast_white_night);
            ll_view_theme.setBackgroundResource(R.color.toast_white_night);
            ll_background.setBackgroundResource(R.color.colorPrimary_night);
            ll_search.setBackgroundResource(R.color.colorPrimary);
            ll_search.setBackgroundResource(R.drawable.white_search_night);
            vv_line.setBackgroundResource(R.color.divider_night);
            rl_show.setBackgroundResource(R.color.toast_white_night);
            iv_drag_activity.setImageResource(R.drawable.ic_cate_list_night);
            iv_home_icon.setBackgroundResource(R.drawable.ic_home_icon_night);
            // MULTIPLY by 0x88 scales each channel by 136/255, about 0.53. For example, white 255
            // becomes 136.
            int grayColor = 0xff888888; // 灰色
            ic_main_icon.setColorFilter(grayColor, PorterDuff.Mode.MULTIPLY);
            iv_shuiyin.setColorFilter(grayColor, PorterDuff.Mode.MULTIPLY);
        }
        // Day-mode tab colours here are x5 and x1, which differ from the black and x45 set in
        // createTabView.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TextView tabText = tab.getCustomView().findViewById(R.id.tv_tab);
            if (ThemeManager.getInstance().isNightMode() == false) {
                if (i == currentTabIndex) {
                    tabText.setTextColor(getResources().getColor(R.color.x5));
                } else {
                    tabText.setTextColor(getResources().getColor(R.color.x1));
                }
            } else {
                if (i == currentTabIndex) {
                    tabText.setTextColor(getResources().getColor(R.color.x5_night));
                } else {
                    tabText.setTextColor(getResources().getColor(R.color.x1_night));
                }
            }
        }

        // This runs last, so it decides ll_background in both modes and overrides the colours set
        // above.
        if ("1".equals(SpUtils.getString("holiday_special_effects_status"))) {
            ll_background.setBackgroundResource(R.drawable.ic_gala_bcg);
        } else {
            ll_background.setBackgroundResource(R.color.top_bg);
        }
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts an
     * asynchronous request and returns false.
     */
    private boolean checkStoragePermission(CheckVersionEntity entity) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            new com.tbruyelle.rxpermissions2.RxPermissions(getActivity()).requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
                    .subscribe((result) -> onPermissionResult(entity, result));
            return false;
        }
        return true;
    }

    private void onPermissionResult(CheckVersionEntity entity, com.tbruyelle.rxpermissions2.Permission result) throws Exception {
        // Acts only on the storage permission result. It starts the download when the permission
        // is granted and shows a toast when it is denied.
        if (result.name.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (result.granted) {
                UpdateService.DownloadBuilder.create(entity.getData().getUrl())
                        .with(getActivity())
                        .start();
            } else {
                ToastUtils.showShortToast("请先授权读写手机存储权限");
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stops any playing video whenever the fragment is hidden or shown.
        cn.jzvd.Jzvd.releaseAllVideos();
        // reload categories once after the state was restored
        if (!hidden && pendingState == 1) {
            // 2 tells setupCategories to reselect currentTabIndex after this load and then clear
            // the flag.
            pendingState = 2;
            presenter.loadCates();
        }
    }

}
