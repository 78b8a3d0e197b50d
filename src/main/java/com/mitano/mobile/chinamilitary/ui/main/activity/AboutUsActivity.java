/*
 * Shows an about page in a HappyWebview, loaded from App.host with query parameters for the OS and
 * a fixed version number. Lifecycle callbacks report the page to Umeng and also pause or resume
 * the web view. Timers are handled through pauseTimers and resumeTimers, and the view's own
 * onPause and onResume through reflection.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.utils.StatusBarHelper2;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.ui.webview.HappyWebview;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AboutUsActivity extends BaseActivity {

    private HappyWebview webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        StatusBarHelper2.setLightStatusBar(this);
        // webView is assigned only here, and onResume and onPause call its timer methods directly,
        // so initData must have run before them.
        webView = (HappyWebview) findViewById(R.id.webView);
        // 设置Web视图
        initWebView();
        // The version is the literal 274, which gives App.host +
        // "public/about?os=android&version=274".
        webView.loadUrl(App.host + "public/about?os=android&version=" + String.valueOf(274));
    }

    private void initWebView() {

        webView.setWebChromeClient(new WebChromeClient());

        // Setting a WebViewClient keeps link navigation inside this view instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
    }

    private String pageName3 = "关于我们";

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName3);
        MobclickAgent.onResume(this);
        // resumeTimers and pauseTimers act on every WebView in the process, not just this one.
        webView.resumeTimers();
        invokeWebViewMethod("onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName3);
        MobclickAgent.onPause(this);
        webView.pauseTimers();
        invokeWebViewMethod("onPause");
    }


    /**
     * 通过反射调用WebView的无参方法
     */
    private void invokeWebViewMethod(String method) {

        if (webView != null) {
            try {
                // getMethod finds public methods, including inherited ones. A missing name is only
                // logged as a warning, and an exception thrown inside the called method arrives
                // wrapped as InvocationTargetException and is logged as an error.
                Method m = WebView.class.getMethod(method);
                m.invoke(webView);

            } catch (NoSuchMethodException e) {
                Logger.warn("No such method: " + method, e.toString());
            } catch (IllegalAccessException e) {
                Logger.warn("Illegal Access: " + method, e.toString());
            } catch (InvocationTargetException e) {
                Logger.error("Invocation Target Exception: " + method, e.toString());
            }
        }
    }
}
