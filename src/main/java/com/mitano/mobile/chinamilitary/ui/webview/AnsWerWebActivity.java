/*
 * Shows a web page in a WebView and links the page's JavaScript to native sharing. The URL comes
 * from the intent extra "weburl". initView attaches the button listeners, calls initWebView (which
 * creates the WebJsBridge and exposes it), loads the URL, builds the share listener, and then
 * calls setupShareHelper. That last call needs both webViewTracker and shareListener to exist
 * already. The pause and resume callbacks pause and resume WebView timers and report the page to
 * Umeng analytics. An "answer_web_finish" event closes the screen.
 */
package com.mitano.mobile.chinamilitary.ui.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.base.SwipeBackLayout;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StatusBarHelper;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AnsWerWebActivity extends WebShareActivity {



    @BindView(R.id.webView)
    HappyWebview webView;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_answer_share)
    ImageView iv_answer_share;

    /**
     * Reset to empty at every page start, then compared in onResume and logged in onKeyDown.
     */
    private String type = "";
    private String pageTitle = "";
    /**
     * When true, the next onResume posts a "share_succ" event once and clears the flag.
     */
    private boolean isToShare = false;
    protected SwipeBackLayout swipeBackLayout;
    /**
     * Page name sent to the analytics page start and end calls; onResume may overwrite it.
     */
    private String umengPageName = "答题结果";


    @Override
    public void initData() {
        // Stores false under the preference key "flag" each time the data is initialised.
        SpUtils.putBoolean("flag",false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on hardware acceleration for the window once the base onCreate has finished.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }



    @Override
    public int getLayoutId() {
        // Besides returning the layout id, this applies StatusBarHelper mode 3 to the view with id
        // top_warpper as a side effect.
        View decor = findViewById(R.id.top_warpper);
        new StatusBarHelper.GuideBuilder(this).setMode(3).setTargetView(decor).build().apply();
        return R.layout.activity_answer_web_view;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A text zoom of 100 keeps the page text at 100% whatever the system font scale is.
        webView.getSettings().setTextZoom(100);

        // An "answer_web_finish" event posted through rxManager closes this screen via closePage.
        rxManager.observeEvent("answer_web_finish", this::onAnswerFinish);
    }

    private void onAnswerFinish(Object obj) throws Exception {
        closePage();
    }

    @Override
    public void initView() {
        ScreenAdapterTools.getInstance().loadView(this.getWindow().getDecorView());

        loginByWechat();
        // Must run before the first loadUrl so the bridge and clients are in place for the first
        // page. It also creates webViewTracker, which setupShareHelper needs.
        initWebView();

        webView.loadUrl(getIntent().getStringExtra("weburl"));
        // LOAD_NO_CACHE makes loads skip the HTTP cache and fetch from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Logger.log("UMShareListener","onStart==an="+platform);
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Logger.log("UMShareListener","onResult==an=="+platform);
                // Passes the token, read when the share completes, and the platform's enum name to
                // the page's share_success function; WEIXIN, for example, gives
                // javascript:share_success('<token>','WEIXIN').
                String token = SpUtils.getString("token");
                ToastUtils.showShortToast("分享成功");
                // Guards against a null webView field before calling into it.
                if (webView == null) {
                    return;
                }
                webView.loadUrl("javascript:share_success('" + token + "','" + platform + "')");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Logger.log("UMShareListener","platform"+platform);
                if (t != null) {
                    Logger.log("throw","onError:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Logger.log("UMShareListener","onCancel"+platform);

                // A cancelled share is broadcast as "share_cancel" so that subscribers can react.
                rxManager.post("share_cancel","share_cancel");
            }
        };
        setupShareHelper();
    }

    private void setupShareHelper() {
        // The bridge hands share requests to a ShareHandler bound to this activity, so shares
        // started by the page report back through shareListener.
        webViewTracker.setCallback(new ShareHandler(this)
                        .setShareListener(shareListener));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the WebView with the new intent's "weburl"; getIntent() still returns the
        // earlier intent.
        webView.loadUrl(intent.getStringExtra("weburl"));
    }

    private void initWebView() {
        webViewTracker = new WebJsBridge(this);
        // Page scripts reach the bridge as window.toutiao.
        webView.addJavascriptInterface(webViewTracker, "toutiao");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger.d("关闭===0000");

            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // Progress runs from 0 to 100; every update at 60 or above rewrites "read_time"
                // with the current time in milliseconds.
                if (progress >= 60) {
                    SpUtils.putLong("read_time", System.currentTimeMillis());
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                type = "";
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.d("onPageFinished");
                // Keeps the finished page's title so that the back key handler can log it.
                pageTitle = view.getTitle();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // Replaces the content with the bundled asset error page, then hides the WebView.
                view.loadUrl("file:///android_asset/error.html");
                if (webView == null) {
                    return;
                }
                webView.setVisibility(View.GONE);
            }
        });


    }

    private void loginByWechat() {
        iv_back.setOnClickListener(this::onBackClicked);
        iv_answer_share.setOnClickListener(this::dismissBoard);
    }

    private void onBackClicked(View v) {
        closePage();

    }

    private void dismissBoard(View v) {
        // Reads the URL, title, description and picture for the share, in that order, from the
        // stored "share_answer_*" preferences.
        showShareLinkDialog(SpUtils.getString("share_answer_url"), SpUtils.getString("share_answer_title"), SpUtils.getString("share_answer_desc"), SpUtils.getString("share_answer_pic"));
    }

    public void closePage() {
        finish();
    }

    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                // getMethod looks up a public method with no arguments by name. Each reflective
                // failure is logged and not rethrown, so lifecycle callbacks carry on.
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
                Logger.log("No such method: " + methodName, e.toString());
            } catch (IllegalAccessException e) {
                Logger.log("Illegal Access: " + methodName, e.toString());
            } catch (InvocationTargetException e) {
                Logger.printWithTag("Invocation Target Exception: " + methodName, e.toString());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Ends the analytics page and session before the timers are paused.
        MobclickAgent.onPageEnd(umengPageName);
        MobclickAgent.onPause(this);

        // pauseTimers is process-wide and pauses layout, parsing and JavaScript timers for every
        // WebView, not only this one.
        webView.pauseTimers();
        invokeWebViewMethod("onPause");


    }



    @Override
    protected void onResume() {
        super.onResume();

        if (!StringUtils.isEmpty(umengPageName)) {
            umengPageName = type;
        }else {
            umengPageName = "新闻详情";
        }
            MobclickAgent.onPageStart(umengPageName);
        MobclickAgent.onResume(this);
        Logger.print( "onResume");

        // Counterpart of pauseTimers in onPause; it restarts the JavaScript timers for all
        // WebViews.
        webView.resumeTimers();
        invokeWebViewMethod("onResume");

        if (!StringUtils.isEmpty(type) && type.equals("语音验证码") || type.equals("兑换")
                || type.equals("晒收入") || type.equals("问题反馈")) {
            return;
        }
        // Runs only when the preceding type check did not return early.
        if (isToShare) {
            Logger.print("onResume isToS");

            isToShare = false;
            // 处理分享问题
            rxManager.post("share_succ", "spread");
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always closes the screen instead of going back through the WebView history,
        // and returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.print("title==back=omnkkkk=" + pageTitle);
            closePage();
            Logger.print("title==back=omnkkkk=" + type);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



}
