/*
 * Shows an about screen whose three rows each open WebViewActivity with a "weburl" extra. Each URL
 * is App.host plus a fixed path, for the user agreement, the complaint page and the privacy
 * agreement. The activity also reports page start and end, and resume and pause, to Umeng
 * analytics under a fixed page name.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.utils.StatusBarHelper2;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.umeng.analytics.MobclickAgent;

public class AboutToutiaoActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_toutiao;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        StatusBarHelper2.setLightStatusBar(this);
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
    }

    /**
     * The paths have no leading slash, so App.host must end in one. For example, a host ending in
     * "/" plus "public/complain" gives a well-formed URL. Ids other than these three match no case
     * and open nothing.
     */
    @OnClick({R.id.ll_agreement, R.id.ll_privacy, R.id.ll_complaint})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_agreement:
                startActivity(new Intent(context, WebViewActivity.class).putExtra("weburl", App.host+"public/user_agreement"));
                break;
            case R.id.ll_complaint:
                startActivity(new Intent(context, WebViewActivity.class).putExtra("weburl", App.host+"public/complain"));
                break;
            case R.id.ll_privacy:
                startActivity(new Intent(context, WebViewActivity.class).putExtra("weburl", App.host+"public/privacy_agreement"));
                break;
        }
    }

    /**
     * The same label goes to both onPageStart and onPageEnd so the two calls pair up for one page.
     */
    private String pageName2 = "关于我们";

    @Override
    public void onResume() {
        super.onResume();
        // The page start is recorded before the session resume, and in onPause the page end is
        // recorded before the session pause, so page timing stays inside the session calls.
        MobclickAgent.onPageStart(pageName2);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName2);
        MobclickAgent.onPause(this);
    }
}
