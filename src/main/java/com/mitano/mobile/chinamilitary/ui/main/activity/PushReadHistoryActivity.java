/*
 * Shows a two-tab ViewPager, with a favorites tab at index 0 and a reading-history tab at index 1,
 * and calls setScroll(false) on the pager. initView first builds the adapter and ties the tabs to
 * the pager, then sets up the header back and menu buttons. disableMenuForPage and
 * enableMenuForPage let other code grey out or restore the header menu for a given page, and they
 * record that choice in two public flags.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.ui.main.adapter.PushReadHistoryPagerAdapter;
import com.mitano.mobile.chinamilitary.ui.main.view.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PushReadHistoryActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    @BindView(R.id.iv_back)
    ImageView iv_back;


    @BindView(R.id.tv_menu)
    TextView tv_menu;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_new_menu)
    TextView tv_new_menu;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    PushReadHistoryPagerAdapter pagerAdapter;

    String editLabel = "编辑";
    String cancelLabel = "取消";

    /**
     * Per-page record of whether the menu should be usable: historyPageEnabled covers page 1 and
     * favoritesPageEnabled covers any other page.
     */
    public boolean historyPageEnabled = true;
    public boolean favoritesPageEnabled = true;

    @Override
    public int getLayoutId() {
        // Status bar styling runs as a side effect here, each time the layout id is requested.
        beforeSetLayout();
        return R.layout.activity_read_push_history;
    }

    @Override
    public void initView() {
        setupAdapter();
        bindListeners();
        viewPager.setScroll(false);
    }

    private void bindListeners() {
        tv_menu.setText(editLabel);
        tv_menu.setTag(true);
        iv_back.setOnClickListener(this::onBackClick);
        // Only a missing or zero "type" extra sets this title; any other value leaves the title
        // text from the layout.
        if (getIntent().getIntExtra("type", 0) == 0) {
            tv_title.setText("历史推送");
        }
        tv_menu.setOnClickListener(PushReadHistoryActivity::onMenuClickPlaceholder);
    }

    private void onBackClick(View view) {
        finish();
    }

    // The menu button has no action on this screen.
    private static void onMenuClickPlaceholder(View view) {
    }

    /**
     * Changes the button only when page is the one on screen, and updates the flag in every case.
     * Example: with page 0 showing, disableMenuForPage(1) leaves the button alone and sets
     * historyPageEnabled to false.
     */
    public void disableMenuForPage(int page) {
        if (page == viewPager.getCurrentItem()) {
            tv_menu.setEnabled(false);
            tv_menu.setAlpha(0.5f);
        }
        // Any page other than 1, including out-of-range numbers, counts as the favorites page.
        if (page == 1) {
            historyPageEnabled = false;
        } else {
            favoritesPageEnabled = false;
        }
    }

    public void enableMenuForPage(int page) {
        if (page == viewPager.getCurrentItem()) {
            tv_menu.setEnabled(true);
            tv_menu.setAlpha(1.0f);
        }
        if (page == 1) {
            historyPageEnabled = true;
        } else {
            favoritesPageEnabled = true;
        }
    }

    /**
     * The list goes to the adapter in this order, favorites first and reading history second,
     * which matches the page numbers the flags use.
     */
    public void setupAdapter() {
        List<String> tabNames = new ArrayList<>();
        tabNames.add("我的收藏");
        tabNames.add("阅读历史");
        pagerAdapter = new PushReadHistoryPagerAdapter(context, getSupportFragmentManager(), tabNames);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter already set on the pager.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts and ends this screen's analytics session in step with the activity lifecycle.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void initData() {
    }

    /**
     * Light status bar for this white screen: white background with dark icons.
     */
    private void beforeSetLayout() {
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
