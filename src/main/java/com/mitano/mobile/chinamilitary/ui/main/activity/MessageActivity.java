/*
 * Message center screen with two tabs, messages and notices, each a fragment stacked in fl_content
 * with only one shown at a time. Tab taps recolor the labels, swap the underline views and call
 * switchTab. The menu tap, limited to once per second, opens a confirm dialog whose positive
 * button sends the clear request for whichever tab is current. On a success code the matching
 * fragment's clear runs, found through fragmentTags, whose index order (0 messages, 1 notices)
 * ties tab positions to fragments. Page analytics start in onResume and end in onPause.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.graphics.Color;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.main.bean.NoticeEntity;
import com.mitano.mobile.chinamilitary.ui.main.fragment.MessageFragment;
import com.mitano.mobile.chinamilitary.ui.main.fragment.NoticeFragment;
import com.mitano.mobile.chinamilitary.utils.DialogUtils;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {
    /**
     * Milliseconds, compared with the gap between System.currentTimeMillis readings.
     */
    private static final int CLICK_INTERVAL = 1000; // 1秒
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.view_message)
    View viewMessage;
    @BindView(R.id.view_notice)
    View viewNotice;
    @BindView(R.id.tv_menu)
    TextView tvMenu;

    /**
     * Index equals tab position: initFragments adds the message tag at 0 and the notice tag at 1.
     */
    private List<String> fragmentTags; // 存储Fragment标签
    private long lastClickTime = 0;
    private String pageName = "消息中心";
    /**
     * Read when the clear is confirmed to choose which API to call; starts true to match the
     * message tab shown first.
     */
    private boolean isMessageTab = true;

    public int getLayoutId() {
        initWindow();
        return R.layout.activity_message;
    }

    public void initView() {
        ScreenAdapterTools.getInstance().loadView(this.getWindow().getDecorView());
        // initFragments appends two tags per call, so it must run once on this list for the
        // indexes to hold.
        fragmentTags = fragmentTags == null ? new ArrayList<>() : fragmentTags;
        initFragments();
    }

    private void initFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // 初始化并显示第一个Fragment
        MessageFragment messageFragment = (MessageFragment) getSupportFragmentManager().findFragmentByTag("messageFragment");
        // The tag is added whether the fragment was found or created, which keeps index 0 for
        // messages.
        fragmentTags.add("messageFragment");
        if (messageFragment == null) {
            messageFragment = new MessageFragment();
            transaction.add(R.id.fl_content, messageFragment, "messageFragment");
        }
        transaction.show(messageFragment);

        // 初始化第二个Fragment但默认隐藏
        NoticeFragment noticeFragment = (NoticeFragment) getSupportFragmentManager().findFragmentByTag("noticeFragment");
        fragmentTags.add("noticeFragment");
        if (noticeFragment == null) {
            noticeFragment = new NoticeFragment();
            transaction.add(R.id.fl_content, noticeFragment, "noticeFragment");
        }
        transaction.hide(noticeFragment);

        // One commit applies the adds, the show and the hide together.
        transaction.commit();
    }

    @OnClick({R.id.iv_back, R.id.tv_message, R.id.tv_notice, R.id.tv_menu})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_message:
                isMessageTab = true;
                tvMessage.setTextColor(ContextCompat.getColor(context, R.color.x1));
                tvNotice.setTextColor(ContextCompat.getColor(context, R.color.x15));
                viewMessage.setVisibility(View.VISIBLE);
                viewNotice.setVisibility(View.GONE);
                // The 0 and 1 passed here must match the order of fragmentTags.
                switchTab(0);
                break;
            case R.id.tv_notice:
                isMessageTab = false;
                tvMessage.setTextColor(ContextCompat.getColor(context, R.color.x15));
                tvNotice.setTextColor(ContextCompat.getColor(context, R.color.x1));
                viewMessage.setVisibility(View.GONE);
                viewNotice.setVisibility(View.VISIBLE);
                switchTab(1);
                break;
            case R.id.tv_menu:
                // 防抖动：避免快速连续点击
                long currentTime = System.currentTimeMillis();
                // Example: after an accepted tap at 5000 ms, a tap at 5600 is ignored (gap 600)
                // and one at 6200 passes. Ignored taps leave lastClickTime unchanged, so each gap
                // is measured from the last accepted tap.
                if (currentTime - lastClickTime < CLICK_INTERVAL) {
                    return;
                }
                lastClickTime = currentTime;
                
                DialogUtils.createCleanDialog(context, "", "确定清空记录吗？", "确定", "取消", this::onClearConfirm).show();
                break;
            default:
                break;
        }
    }
    
    private void onClearConfirm(DialogInterface dialog, int which) {
        // Any other button leaves both lists untouched.
        if (which == DialogInterface.BUTTON_POSITIVE) { // 点击确认
            if (isMessageTab) {
                clearMessages();
            } else {
                clearNotices();
            }
        }
    }

    // 切换Fragment
    private void switchTab(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // 批量管理Fragment状态
        for (int i = 0; i < fragmentTags.size(); i++) {
            if (i != position) {
                transaction.hide(fm.findFragmentByTag(fragmentTags.get(i)));
            } else if (i == position) {
                transaction.show(fm.findFragmentByTag(fragmentTags.get(position)));
            }
        }
        transaction.commit();
    }



    /**
     * Shows the clear menu only when the fragment at that position reports content: hasData for
     * messages, hasItems for notices.
     */
    private void refreshMenuVisibility(int position) {
        // 根据fragment的数据来决定是否显示清除按钮
        if (position == 0) {
            MessageFragment fragment = (MessageFragment) getSupportFragmentManager().findFragmentByTag(fragmentTags.get(position));
            if (fragment.hasData()) {
                tvMenu.setVisibility(View.VISIBLE);
            } else {
                tvMenu.setVisibility(View.GONE);
            }
        } else {
            NoticeFragment fragment = (NoticeFragment) getSupportFragmentManager().findFragmentByTag(fragmentTags.get(position));
            if (fragment.hasItems()) {
                tvMenu.setVisibility(View.VISIBLE);
            } else {
                tvMenu.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData() {

    }

    /**
     * 清除消息
     */
    private void clearMessages() {
        if (StringUtils.isEmpty("token")) return;
        
        // The subscription is handed to rxManager; errors reach ignoreMessageError, which shows
        // nothing to the user.
        rxManager.addDisposable(ApiClient.getApi().clearCommentMessages()
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(response -> onClearMessagesResult(response),
                        throwable -> ignoreMessageError(throwable)));
    }

    private void onClearMessagesResult(com.mitano.mobile.chinamilitary.model.BaseResponse response) throws Exception {
        // Code 100 is treated as success and empties the message fragment at tag index 0; any
        // other code shows the server's message.
        if (response.getCode() == 100) {
            ToastUtils.showShortToast("清除成功");
            ((MessageFragment) getSupportFragmentManager().findFragmentByTag(fragmentTags.get(0))).clear();
        } else {
            ToastUtils.showShortToast(response.getMessage());
        }
    }

    /**
     * 清除公告
     */
    private void clearNotices() {
        if (StringUtils.isEmpty("token")) return;
        
        // Same flow as clearMessages against the notice endpoint; failures go to
        // ignoreNoticeError.
        rxManager.addDisposable(ApiClient.getApi().clearNotices()
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(response -> onClearNoticesResult(response),
                        throwable -> ignoreNoticeError(throwable)));
    }

    private void onClearNoticesResult(NoticeEntity response) throws Exception {
        // On code 100 the notice fragment at index 1 is cleared; otherwise the response message is
        // shown.
        if (response.getCode() == 100) {
            ToastUtils.showShortToast("清除成功");
            ((NoticeFragment) getSupportFragmentManager().findFragmentByTag(fragmentTags.get(1))).clear();
        } else {
            ToastUtils.showShortToast(response.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same pageName is passed to onPageStart here and to onPageEnd in onPause, so each
        // visit is recorded under one name.
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only logs; the new intent is not stored with setIntent, so getIntent keeps returning the
        // original.
        Logger.d("onStart===onNewIntent");
    }

    private static void ignoreMessageError(Throwable throwable) throws Exception {
        // 忽略清除消息错误
    }

    private static void ignoreNoticeError(Throwable throwable) throws Exception {
        // 忽略清除公告错误
    }

    /**
     * Light status bar for this white screen: white background with dark icons.
     */
    private void initWindow() {
        getWindow().setStatusBarColor(Color.WHITE);
        // setSystemUiVisibility replaces the whole flag set, so only the light status bar flag
        // (dark icons) remains.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
