/*
 * Shows news categories as pages in a ViewPager and keeps the header in step with login, theme and
 * holiday settings. initPresenter registers rxManager handlers and then attaches the presenter.
 * initData and loadAvatar call presenter.loadCates, and the presenter answers through
 * onCateSelected or showErrorTip. Both answers lead to setupTabs, which builds the adapter. The
 * fields adapter, currentPage and pageStatistics are shared by the page listener, onResume and
 * onPause. Together they track time spent on the selected category, and tracking is stopped on
 * pause and restarted on resume. A successful category result is cached under "home_cates", so a
 * later failure can rebuild the pages from that cache.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.mitano.mobile.chinamilitary.AdStreamManager;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.base.BaseFragment;
import com.mitano.mobile.chinamilitary.tracker.CategoryTrackTimer;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.main.adapter.CatePagerAdapter;
import com.mitano.mobile.chinamilitary.ui.main.activity.MainActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.SearchActivity;
import com.mitano.mobile.chinamilitary.ui.main.b.CateContract;
import com.mitano.mobile.chinamilitary.ui.main.bean.CateEntity;
import com.mitano.mobile.chinamilitary.ui.main.d.CateModelImpl;
import com.mitano.mobile.chinamilitary.ui.main.presenter.CategoryPresenter;
import com.mitano.mobile.chinamilitary.ui.main.view.MyTextView;
import com.mitano.mobile.chinamilitary.ui.news.fragment.NewsFragment;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.CacheManager;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 军事
 */

public class WarFragment extends BaseFragment<CategoryPresenter, CateModelImpl> implements CateContract.CateView {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.tv_err_title)
    TextView tv_err_title;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.rl_show)
    RelativeLayout rl_show;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.editText)
    TextView editText;
    @BindView(R.id.textview)
    MyTextView textview;
    @BindView(R.id.ll_background)
    LinearLayout ll_background;
    @BindView(R.id.vv_theme)
    View vv_theme;
    @BindView(R.id.iv_home_icon)
    ImageView iv_home_icon;
    @BindView(R.id.ic_main_icon)
    ImageView ic_main_icon;
    @BindView(R.id.iv_shuiyin)
    ImageView iv_shuiyin;
    @BindView(R.id.top_warpper)
    View top_warpper;
    @BindView(R.id.ll_zhxw)
    LinearLayout ll_zhxw;
    @BindView(R.id.ll_zhjs)
    LinearLayout ll_zhjs;
    /**
     * Stays null until the first setupTabs. showErrorTip falls back only while it is null, and
     * onRefreshComplete and onResume read it directly.
     */
    private CatePagerAdapter adapter;
    private CateEntity.DataBean cateData;
    /**
     * Kept so the next setupTabs can remove it before adding a new one; otherwise every rebuild
     * would stack another listener.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Index into adapter.getCateList(). It survives rebuilds and is clamped when the list gets
     * shorter.
     */
    private int currentPage = 0;
    /**
     * Created on the first setupTabs or first page selection. Being non-null means tracking has
     * started, which onResume and onPause check.
     */
    private CategoryTrackTimer pageStatistics;
    private String pageName = "军事";
    /**
     * Set in initData. setupTabs passes it to the adapter, so initData must run before any
     * category result arrives.
     */
    FragmentManager childFragmentManager;

    /**
     * Only read when setupTabs builds a new adapter, so it takes effect on the next rebuild.
     */
    private String cateName;
    int startTimestamp = 1538236800;
    int endTimestamp = 1538992800;

    /**
     * Subscriptions go through rxManager by event name, and the presenter is attached last, so it
     * only gets the view once the handlers exist.
     */
    @Override
    public void initPresenter() {
        // After logout, the avatar goes back to the default icon.
        rxManager.observeEvent("logout", o -> {
            ic_main_icon.setImageResource(R.drawable.ic_main_icon);
        });
        // applyTheme reads resources, which needs the fragment to be attached.
        rxManager.observeEvent("theme_night", o -> {
            if (isAdded()) {
                applyTheme();
            }
        });
        rxManager.observeEvent("login_refresh_cate", o -> {
            loadAvatar();
        });
        // Reloads only when MainActivity reports index 1. The cast assumes the host activity is
        // MainActivity.
        rxManager.observeEvent("footer_refresh_cate", o -> {
            if (1 == ((MainActivity) getActivity()).getCurrentIndex()) {
                loadAvatar();
            }
        });

        // Loads the saved "avatar" URL like loadAvatar, but without requesting categories.
        rxManager.observeEvent("login", o -> {
            Glide.with(getContext()).asBitmap().load(SpUtils.getString("avatar"))
                    .override(132, 132).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_main_icon).error(R.drawable.ic_main_icon).centerCrop()
                    .into(new BitmapImageViewTarget(ic_main_icon) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // The bitmap can arrive after the fragment is detached, and
                            // getResources would then throw, so the circular drawable is built
                            // only while attached.
                            if (WarFragment.this.isAdded()) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(WarFragment.this.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                ic_main_icon.setImageDrawable(circularBitmapDrawable);
                            }
                        }
                    });
        });
        rxManager.observeEvent("login", o -> {
            Glide.with(getContext()).asBitmap().load(SpUtils.getString("avatar"))
                    .override(132, 132).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_main_icon).error(R.drawable.ic_main_icon).centerCrop()
                    .into(new BitmapImageViewTarget(ic_main_icon) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            if (WarFragment.this.isAdded()) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(WarFragment.this.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                ic_main_icon.setImageDrawable(circularBitmapDrawable);
                            }
                        }
                    });
        });
        rxManager.observeEvent("refresh_data", o -> {
            loadAvatar();
        });
        // Runs last so the handlers above exist before the presenter can call back.
        presenter.attach(this, model);
    }

    @Override
    protected void initData() {
        // Applies screen adaptation to the inflated root before any view is adjusted.
        ScreenAdapterTools.getInstance().loadView(rootView);
        childFragmentManager = getChildFragmentManager();
        loadAvatar();

        // hot_news holds comma-separated titles for the rolling text view, and hot_index picks the
        // one to start from.
        String mhot_news = SpUtils.getString("hot_news");
        String[] split = mhot_news.split(",");
        textview.setMessagesAt(split, SpUtils.getInt("hot_index"));
        // Zero keeps MyTextView's own interval. Otherwise the stored value is scaled by 60000, so
        // 5 becomes 300000.
        if (SpUtils.getInt("hot_number") != 0) {
            textview.setTime(SpUtils.getInt("hot_number") * 1000 * 60);
        }
        if (isAdded()) {
            // The app_code resource chooses the header: "zhjs" shows ll_zhjs, anything else shows
            // ll_zhxw. The main icon is hidden in both.
            if ("zhjs".equals(getResources().getString(R.string.app_code))) {
                ic_main_icon.setVisibility(View.GONE);
                ll_zhjs.setVisibility(View.VISIBLE);
                ll_zhxw.setVisibility(View.GONE);
            } else {
                ic_main_icon.setVisibility(View.GONE);
                ll_zhjs.setVisibility(View.GONE);
                ll_zhxw.setVisibility(View.VISIBLE);
            }
            applyTheme();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Logger.debug("aa==onViewCreated==!");
        super.onViewCreated(view, savedInstanceState);
        // A restored instance asks for the category list again so the pager is rebuilt.
        if (savedInstanceState != null) {
            presenter.loadCates();
        }
    }

    /**
     * 加载用户的图像
     */
    private void loadAvatar() {
        // Every caller of loadAvatar also triggers a category reload: initData and the
        // login_refresh_cate, footer_refresh_cate and refresh_data events.
        presenter.loadCates();

        // Decodes at 132x132 pixels with the default icon as placeholder and error image, then
        // crops to a circle once attached.
        Glide.with(getContext()).asBitmap().load(SpUtils.getString("avatar"))
                .override(132, 132).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_main_icon).error(R.drawable.ic_main_icon).centerCrop()
                .into(new BitmapImageViewTarget(ic_main_icon) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        if (WarFragment.this.isAdded()) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(WarFragment.this.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            ic_main_icon.setImageDrawable(circularBitmapDrawable);
                        }
                    }
                });
    }

    @Override
    public void onCateSelected(CateEntity.DataBean data) {
        // Stored before the null check, so a null result clears cateData, and onResume then skips
        // tracking.
        this.cateData = data;
        llError.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        if (data == null) {
            return;
        }
        Logger.debug("cates:" + data.getCateList().size());
        Logger.debug("cates:" + data);

        // Caches the result under "home_cates", which showErrorTip reads back when a later load
        // fails before any adapter exists.
        AdStreamManager.refreshIfLow();
        CacheManager.getInstance().put("home_cates", data);
        setupTabs(data);
    }

    private void setupTabs(CateEntity.DataBean data) {
        // Fixed entries are copied with only id and name and placed ahead of the regular
        // categories. For example, 2 fixed plus 5 regular gives 7 pages, with the fixed ones at
        // positions 0 and 1.
        List<CateEntity.DataBean.CateListBean> list = new ArrayList<>();
        for (int i = 0; i < data.getFixedList().size(); i++) {
            Logger.debug("topList.size()topList.size()topList.size()");
            CateEntity.DataBean.CateListBean cateListBean = new CateEntity.DataBean.CateListBean();
            cateListBean.setId(data.getFixedList().get(i).getId());
            cateListBean.setName(data.getFixedList().get(i).getName());
            list.add(cateListBean);
        }
        list.addAll(data.getCateList());
        // A new adapter is built on each call, replacing the old one in the pager.
        adapter = new CatePagerAdapter(getContext(), childFragmentManager, list, cateName);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // The listener from an earlier rebuild is removed before the new one is added.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On each selection the running timer is stopped and restarted for the new
                // category id, so time is split per tab.
                currentPage = position;
                if (pageStatistics == null) {
                    pageStatistics = new CategoryTrackTimer(getContext());
                    pageStatistics.start("首页", adapter.getCateList().get(currentPage).getId());
                } else {
                    pageStatistics.stop();
                    pageStatistics.start("首页", adapter.getCateList().get(currentPage).getId());
                }
                // Every page is cast to NewsFragment, and the selected page is asked to load its
                // data.
                NewsFragment item = ((NewsFragment) adapter.getItem(position));
                item.loadData();
                Logger.debug("onPageSelected:" + position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Starts tracking on the first build only. If the list shrank, currentPage is clamped to
        // the last index, so page 8 with 6 pages becomes 5.
        if (pageStatistics == null) {
            pageStatistics = new CategoryTrackTimer(getContext());
            if (currentPage >= adapter.getCount()) {
                currentPage = adapter.getCount() - 1;
            }
            pageStatistics.start("首页", adapter.getCateList().get(currentPage).getId());
        }
        // The rl_show panel is hidden once pages exist.
        rl_show.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshComplete() {
        // Scrolls the currently shown page back to the top. It needs adapter to be set.
        NewsFragment item = ((NewsFragment) adapter.getItem(viewPager.getCurrentItem()));
        item.onBackToTop();
    }

    public void onShowMessage(String msg) {

    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {

    }

    /**
     * The main icon opens MainActivity with index 100. The search row and the rolling text open
     * SearchActivity, in both header variants.
     */
    @OnClick({R.id.ic_main_icon, R.id.ll_search, R.id.textview, R.id.ll_search_zhjs, R.id.textview_zhjs})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_main_icon:
                ActivityNavigator.launchActivityWithIndex(getActivity(), MainActivity.class, 100);
                break;
            case R.id.ll_search:
            case R.id.ll_search_zhjs:
            case R.id.textview:
            case R.id.textview_zhjs:
                ActivityNavigator.launchActivity((Context) getActivity(), SearchActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void showErrorTip(String msg) {
        // Acts only while no pages were ever built; after that, failures leave the existing pages
        // as they are.
        if (adapter == null) {
            // Uses the copy stored by onCateSelected to build pages without the network.
            CateEntity.DataBean data = (CateEntity.DataBean) CacheManager.getInstance().getAsObject("home_cates");
            if (data != null) {
                this.cateData = data;
                llError.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                setupTabs(data);
            } else {
                llError.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                // Retry reloads and shows the pager before the result arrives. The result then
                // lands in onCateSelected or back here.
                tvRetry.setOnClickListener(view -> {
                    presenter.loadCates();
                    llError.setVisibility(View.GONE);
                    tabLayout.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics page time covers only the visible
        // period.
        MobclickAgent.onPageStart(pageName);
        Logger.debug("home fragment onResume");
        // Restarts the timer for the current tab only if tracking has started and category data
        // exists. currentPage is clamped the same way as in setupTabs.
        if (pageStatistics != null) {
            if (cateData == null) {
                return;
            }
            if (currentPage >= adapter.getCount()) {
                currentPage = adapter.getCount() - 1;
            }

            pageStatistics.start("首页", adapter.getCateList().get(currentPage).getId());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        Logger.debug("home fragment onPause");
        // Stops the timer so time in the background is not counted.
        if (pageStatistics != null) {
            pageStatistics.stop();
        }
    }

    public void applyTheme() {

        // Chooses light or night resources for the header, error panel and icons. In night mode a
        // gray multiply filter darkens the icons.
        if (!ThemeManager.getInstance().isNightMode()) {
            ll_background.setBackgroundResource(R.color.colorPrimary);
            ll_search.setBackgroundResource(R.drawable.top_search_bg);
            vv_theme.setBackgroundResource(R.color.divider);
            rl_show.setBackgroundResource(R.color.mainBackground);
            llError.setBackgroundResource(R.color.toast_white);
            tvRetry.setBackgroundResource(R.drawable.ic_err);
            tv_err_title.setTextColor(getResources().getColor(R.color.a3));
            iv_home_icon.setBackgroundResource(R.drawable.ic_home_icon);
            ic_main_icon.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.LIGHTEN);
            iv_shuiyin.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.LIGHTEN);
        } else {
            ll_background.setBackgroundResource(R.color.colorPrimary_night);
            ll_search.setBackgroundResource(R.color.colorPrimary);
            ll_search.setBackgroundResource(R.drawable.white_button_gray_border_search_night);
            vv_theme.setBackgroundResource(R.color.divider_night);
            rl_show.setBackgroundResource(R.color.toast_white_night);
            tvRetry.setBackgroundResource(R.drawable.ic_err_night);
            tv_err_title.setTextColor(getResources().getColor(R.color.a3_night));
            llError.setBackgroundResource(R.color.toast_white_night);
            iv_home_icon.setBackgroundResource(R.drawable.ic_home_icon_night);
            ic_main_icon.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            iv_shuiyin.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }

// 节日特效背景图
        if ("1".equals(SpUtils.getString("holiday_special_effects_status"))) {
            ll_background.setBackgroundResource(R.drawable.ic_gala_bcg);
        } else {
            ll_background.setBackgroundResource(R.color.top_bg);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_war;
    }

    /**
     * Has no effect on pages already built; it is read in setupTabs.
     */
    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

}
