/*
 * Holds a favorites tab (index 0) and a reading-history tab (index 1) in a ViewPager, with one
 * header menu button that toggles edit mode for whichever tab is showing. Each tab keeps its own
 * editing flag and its own enabled flag, so onPageSelected can restore that tab's menu label and
 * enabled look on a switch. A tap on the menu flips the current tab's editing flag, updates the
 * title and label, and passes the new mode to that tab's ReadHistoryFragment. Other code can call
 * disableMenuForPage or enableMenuForPage to change a tab's enabled flag.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.ui.main.adapter.ReadHistoryPagerAdapter;
import com.mitano.mobile.chinamilitary.ui.main.fragment.ReadHistoryFragment;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

public class ReadHistoryActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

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

    ReadHistoryPagerAdapter pagerAdapter;

    /**
     * Edit state per tab. It survives tab switches, so a tab still in edit mode shows the cancel
     * label again when it comes back into view.
     */
    public boolean historyEditing = false;
    public boolean favoritesEditing = false;

    String editLabel = "编辑";
    String cancelLabel = "取消";

    /**
     * Whether the menu is usable on each tab, historyPageEnabled for page 1 and
     * favoritesPageEnabled for page 0; onPageSelected applies it again on every switch.
     */
    public boolean historyPageEnabled = true;
    public boolean favoritesPageEnabled = true;

    @Override
    public int getLayoutId() {
        beforeSetLayout();
        return R.layout.activity_read_history;
    }

    @Override
    public void initView() {
        setupAdapter();
        bindListeners();
    }

    private void bindListeners() {
        tv_menu.setText(editLabel);
        tv_menu.setTag(true);
        iv_back.setOnClickListener(this::onBackClick);
        // The title is set only for a missing or zero "type" extra; setupAdapter uses the same
        // extra to pick the starting tab.
        if (getIntent().getIntExtra("type", 0) == 0) {
            tv_title.setText("收藏/历史");
        }
        tv_menu.setOnClickListener(this::onEditClick);
        // This listener is added after setupAdapter has already moved to the starting tab, so that
        // first selection doesn't run onPageSelected, and the menu starts with the edit label and
        // enabled.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Picks the flags of the tab now showing. Example: while history is in edit mode,
                // switching to favorites (not editing) shows the edit label and applies
                // favoritesPageEnabled; switching back shows the cancel label again.
                if (i == 0) {
                    // 收藏页
                    if (favoritesEditing) {
                        tv_menu.setText(cancelLabel);
                    } else {
                        tv_menu.setText(editLabel);
                    }
                    updateMenuState(favoritesPageEnabled);
                } else {
                    // 阅读历史页
                    if (historyEditing) {
                        tv_menu.setText(cancelLabel);
                    } else {
                        tv_menu.setText(editLabel);
                    }
                    updateMenuState(historyPageEnabled);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Toggles edit mode only for the tab on screen and passes the new mode to that tab's fragment.
     * Example: on tab 1 with historyEditing false, a tap sets it to true, shows the cancel label
     * and the history edit title, and calls setEditMode(true).
     */
    private void onEditClick(View view) {
        // The adapter's item for this position is cast to ReadHistoryFragment, so a different type
        // there would throw ClassCastException.
        if (viewPager.getCurrentItem() == 0) {
            // 收藏页编辑
            if (favoritesEditing) {
                tv_title.setText("收藏/历史");
                tv_menu.setText(editLabel);
                tv_menu.setTag(false);
                favoritesEditing = false;
            } else {
                tv_menu.setText(cancelLabel);
                tv_title.setText("编辑收藏");
                tv_menu.setTag(true);
                favoritesEditing = true;
            }
            ((ReadHistoryFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).setEditMode(favoritesEditing);
        } else {
            // 阅读历史编辑
            if (historyEditing) {
                tv_title.setText("阅读历史");
                tv_menu.setText(editLabel);
                tv_menu.setTag(false);
                historyEditing = false;
            } else {
                tv_menu.setText(cancelLabel);
                tv_title.setText("编辑阅读历史");
                tv_menu.setTag(true);
                historyEditing = true;
            }
            ((ReadHistoryFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).setEditMode(historyEditing);
        }
    }

    /**
     * Changes the button right away only if page is on screen. Otherwise only the flag is set, and
     * onPageSelected applies it once that tab is shown. Any page other than 1 is treated as
     * favorites.
     */
    public void disableMenuForPage(int page) {
        if (page == viewPager.getCurrentItem()) {
            tv_menu.setEnabled(false);
            tv_menu.setAlpha(0.5f);
        }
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

    public void setupAdapter() {
        List<String> tabNames = new ArrayList<>();
        tabNames.add("我的收藏");
        tabNames.add("阅读历史");
        pagerAdapter = new ReadHistoryPagerAdapter(ContextUtil.getContext(), getSupportFragmentManager(), tabNames);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Opens on the tab given by the "type" extra, 0 by default; ViewPager clamps the value, so
        // 5 with two tabs selects index 1.
        viewPager.setCurrentItem(getIntent().getIntExtra("type", 0));
    }

    /**
     * Uses the same enabled and alpha pairing as the enable and disable methods: 1.0 when the menu
     * is usable and 0.5 when it is not.
     */
    private void updateMenuState(boolean enabled) {
        if (enabled) {
            tv_menu.setEnabled(true);
            tv_menu.setAlpha(1.0f);
        } else {
            tv_menu.setEnabled(false);
            tv_menu.setAlpha(0.5f);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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
