/*
 * Hosts a WebView screen that behaves differently by the intent's "type" extra: "news_type" pages
 * get swipe-back, normal caching, a read timer, analytics page names and a share menu, while other
 * pages get a plain toolbar, no cache and a reload on resume. initView sets things up in order: it
 * reads the extras, builds the toolbar, installs the JavaScript bridge and web clients, appends
 * version and os parameters to the URL and loads it. The web client callbacks fill shared state
 * (pageTitle, lastTitle, isLoadFinish) that the toolbar, back handling, analytics and markRead
 * read later. Share results arrive as rxManager events and are passed back into the page through
 * javascript: URLs.
 */
package com.mitano.mobile.chinamilitary.ui.webview;

import io.reactivex.Observable;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.base.SwipeBackLayout;
import com.mitano.mobile.chinamilitary.tracker.PageTrackTimer;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.login.activity.WxLoginActivity;
import com.mitano.mobile.chinamilitary.ui.main.view.ThrottledClickListener;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.mitano.mobile.chinamilitary.widget.Toolbar;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

public class NewWebActivity extends WebShareActivity {


    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.webView)
    HappyWebview webView;
    @BindView(R.id.pb_load)
    ProgressBar pbLoad;
    @BindView(R.id.in_loadding_layout)
    View in_loadding_layout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_snap)
    ImageView iv_snap;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    /**
     * Set to false in onPageStarted and to true in onPageFinished; markRead starts its timer only
     * while this is true.
     */
    private boolean isLoadFinish = false;
    /**
     * Handed to showShareBoard; readIntentExtras overwrites this default with the share_square
     * extra, which is null when the extra is absent.
     */
    private String shareSquare = "1";
    private boolean firstLoad = true;
    /**
     * Title from onReceivedTitle, cleared in onPageStarted; it drives the toolbar buttons, back
     * handling, analytics names and the early exit in onResume.
     */
    private String pageTitle = "";
    /**
     * Title read when a page finishes loading; the back key puts it back on the toolbar for
     * non-news pages.
     */
    private String lastTitle = "";


    private String intentChinaId = "";
    private boolean isToShare = false;
    /**
     * Created in initView only for news pages; onResume and onPause touch it only under the same
     * type check.
     */
    private PageTrackTimer readTracker;
    private long startTime = 0;
    private final static int REQUEST_DELAY_MS = 1000;
    private String umengPageName = "";


    /**
     * One-second interval started by markRead; kept so a restart and onDestroy can dispose the
     * previous one.
     */
    private io.reactivex.disposables.Disposable refreshTimer;
    private String type;
    protected SwipeBackLayout swipeBackLayout;
    private String weburl;

    @Override
    public void initData() {
        SpUtils.putBoolean("flag",false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate so the window runs with hardware acceleration for the WebView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fixes text zoom at 100 percent so the system font-size setting does not rescale the
        // page.
        webView.getSettings().setTextZoom(100);

        // A share success calls back into the page, "to_share" marks a pending share that onResume
        // completes, and a cancel only shows a toast.
        rxManager.observeEvent("share_succ", this::onShareSuccess);
        rxManager.observeEvent("to_share", this::onToShare);

        // 绑定微信成功后刷新页面
        rxManager.observeEvent("bind_wechat_success", this::onBindWechatSuccess);
        rxManager.observeEvent("share_cancel", NewWebActivity::onShareCancel);

    }

    private void onShareSuccess(Object obj) throws Exception {
        String token = SpUtils.getString("token");
        ToastUtils.showShortToast("分享成功");
        if (webView == null) {
            return;
        }
        // Calls the page's share_success function with the saved token and the event payload as
        // quoted strings; the post from onResume becomes share_success('<token>','spread').
        webView.loadUrl("javascript:share_success('" + token + "','" + obj + "')");
    }

    private void onToShare(Object obj) throws Exception {
        isToShare = true;
    }

    private void onBindWechatSuccess(Object obj) throws Exception {
        webView.reload();
    }

    private static void onShareCancel(Object obj) throws Exception {
        ToastUtils.showShortToast("取消分享");

    }

    @Override
    public void initView() {
        ScreenAdapterTools.getInstance().loadView(this.rl_root);

        // 将此页面加入页面列表
        ActivityNavigator.addActivity(this);
        // The home page is requested first with the token and version 274, before the extras are
        // read; a second load of weburl follows further down.
        webView.loadUrl(App.host + "activity/home?os=android&token=" + SpUtils.getString("token") + "&version=" + String.valueOf(274));
        initWebView();
        // Extras must be read before initToolbar, loginByWechat and the URL handling below,
        // because they all branch on type or use weburl.
        readIntentExtras();
        initToolbar();
        loginByWechat();
        // This second run creates a new WebJsBridge and new clients that replace the first ones,
        // and setupShareHelper must follow it because it configures that latest bridge.
        initWebView();
        setupUmengPage();
        setupShareHelper();
        if (!StringUtils.isEmpty(weburl)) {
            if (!weburl.contains("type=push_news")) {
                if (weburl.indexOf("?") > 0) {
                    weburl = weburl + "&version=" + String.valueOf(274) + "&os=android";
                } else {
                    weburl = weburl + "?version=" + String.valueOf(274) + "&os=android";
                }
            }
        }

        Logger.d("url=========new==" + weburl);
        webView.loadUrl(weburl);
        // News pages use the normal cache and get a read timer; all other pages bypass the cache.
        if ("news_type".equals(type)) {
            readTracker = new PageTrackTimer(this, "文章");
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

    }

    private void loginByWechat() {
        // Only news pages get a SwipeBackLayout, inflated from R.layout.base and attached to this
        // activity.
        if ("news_type".equals(type)) {
            swipeBackLayout =
                    (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.base, null);
            swipeBackLayout.attachToActivity(this);
        }
    }

    /**
     * Page statistics of this screen are reported by hand in onResume/onPause under umengPageName,
     * which starts out empty so that the first report names the page "新闻详情".
     */
    private void setupUmengPage() {
        umengPageName = "";
    }

    private void setupShareHelper() {
        // Attaches a ShareHandler carrying shareListener as the callback of the bridge created in
        // initWebView.
        webViewTracker.setCallback(new ShareHandler(this)
                .setShareListener(shareListener));
    }

    private void initWebView() {

        webViewTracker = new WebJsBridge(this);
        // Page scripts see the bridge under the name "toutiao"; it is stored in webViewTracker so
        // setupShareHelper can configure it afterwards.
        webView.addJavascriptInterface(webViewTracker, "toutiao");
        webView.setWebChromeClient(new WebChromeClient() {
            // 标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger.d("url=http=new=title=" + title);

                firstLoad = false;
                if (toolbar == null) {
                    return;
                }

                pageTitle = title;
                // Titles that are empty or contain "http" clear the toolbar title; any other title
                // also picks the right-hand button: income and cash-out pages link to the cash-out
                // records, the quiz page to its award records, and other titles clear the right
                // text.
                if (!StringUtils.isEmpty(title) && !title.contains("http")) {

                    // The app name or the network-error title hides the right icon.
                    if (title.equals(getResources().getString(R.string.app_name)) || title.equals("网络不给力")) {
                        toolbar.setRightIcon(0);
                    }

                    // News pages keep the blank title that initToolbar sets.
                    if (!"news_type".equals(type)) {
                        toolbar.setTitle(title);

                    }

                    if ("收入明细".equals(title) || "提现".equals(title)) {
                        toolbar.setRightText("提现记录").setOnRightClickListener(new ThrottledClickListener() {
                            @Override
                            protected void onThrottledClick(View v) {
                                startActivity(new Intent(context, NewWebActivity.class)
                                        .putExtra("weburl", App.host + "user/cashout?token=" + SpUtils.getString("token")));

                            }
                        });


                    } else if ("全民答题".equals(title)) {
                        toolbar.setRightText("获奖记录").setOnRightClickListener(new ThrottledClickListener() {
                            @Override
                            protected void onThrottledClick(View v) {
                                // Without a saved token the award-record page is not opened and
                                // WxLoginActivity is launched instead.
                                if (!StringUtils.isEmpty(SpUtils.getString("token"))) {
                                    startActivity(new Intent(context, NewWebActivity.class)
                                            .putExtra("weburl", App.host + "activity/answerGoldRecord?token=" + SpUtils.getString("token")));
                                } else {
                                    ActivityNavigator.launchActivity(context, WxLoginActivity.class);
                                }

                            }
                        });


                    } else {
                        toolbar.setRightText("");
                    }
                } else {
                    toolbar.setTitle("");
                }
            }

            // 进度条
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                if (pbLoad == null) {
                    return;
                }
                pbLoad.setProgress(progress);
                // From 60 percent on, the time is stored as read_time, the loading overlay is
                // hidden and news pages show the more icon; below 60 news pages hide it, so
                // progress 45 leaves the overlay up while 60 removes it.
                if (progress >= 60) {
                    SpUtils.putLong("read_time", System.currentTimeMillis());
                }
                if (progress >= 60) {
                    in_loadding_layout.setVisibility(View.GONE);
                }
                if ("news_type".equals(type)) {
                    if (progress >= 60) {
                        toolbar.setRightIcon(R.drawable.ic_more);
                    } else {
                        toolbar.setRightIcon(0);
                    }
                }

            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Clears the title and load flag for each new navigation so values from the
                // previous page are not used while this one loads.
                pageTitle = "";
                Logger.print("title==url==" + url);

                isLoadFinish = false;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.d("onPageFinished");
                // Keeps the finished page's title for the back key, then marks the load done so
                // markRead can start its timer.
                lastTitle = view.getTitle();

                isLoadFinish = true;
                markRead();
            }

            // Last failing URL, kept on the client so retry reloads that address rather than the
            // error page shown now.
            private String failedUrl;

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                failedUrl = failingUrl;

                // Shows the bundled error page in the view, then swaps the WebView for the error
                // layout and wires the retry button.
                view.loadUrl("file:///android_asset/error.html");
                if (webView == null) {
                    return;
                }
                webView.setVisibility(View.GONE);
                llError.setVisibility(View.VISIBLE);

                tvRetry.setOnClickListener(this::retryLoad);
            }

            // Reloads the saved failing URL and brings the WebView back over the error layout.
            private void retryLoad(View v) {
                webView.loadUrl(failedUrl);
                webView.setVisibility(View.VISIBLE);
                llError.setVisibility(View.GONE);
            }
        });

        //文件下载
        FileDownloadListener fileDownloadListener = new FileDownloadListener();
        webView.setDownloadListener(fileDownloadListener);

    }

    private class FileDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {

        }
    }

    public void markRead() {
        String token = SpUtils.getString("token");
        Logger.print("setRead:" + !TextUtils.isEmpty(token));
        Logger.print("type:" + type);
        Logger.print("isLoadFinish:" + isLoadFinish);


        // Starts only for a logged-in user on a finished news page; an earlier timer is disposed
        // first so at most one runs, and each tick only logs.
        if (!TextUtils.isEmpty(token) && "news_type".equals(type)
                && isLoadFinish) {
            if (refreshTimer != null) {
                refreshTimer.dispose();
            }
            refreshTimer = Observable.interval(1, TimeUnit.SECONDS).compose(SchedulerUtils.schedulersTransformer())
                    .subscribe(NewWebActivity::logInterval
                            , this::onTimerError);
        }
    }

    private static void logInterval(Long l) throws Exception {
        Logger.print("interval:");
    }

    private void onTimerError(Throwable throwable) throws Exception {
        // A null timer means none was stored, so there is nothing to dispose.
        if (refreshTimer == null) {
            return;
        }
        refreshTimer.dispose();
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        weburl = intent.getStringExtra("weburl");
        // The news id is read from the key "newId".
        newsId = intent.getStringExtra("newId");
        intentChinaId = intent.getStringExtra("chinaId");
        shareSquare = intent.getStringExtra("share_square");

    }


    private void initToolbar() {
        // The close button appears only on news pages while more than one activity is registered,
        // and pressing it finishes all registered activities.
        if ("news_type".equals(type) && !"提现记录".equals(pageTitle) && ActivityNavigator.getActivityCount() > 1) {
            toolbar.setCloseText("关闭").setOnCloseClickListener(NewWebActivity::onCloseClicked);
        } else {
            toolbar.setCloseText("");
        }


        if ("news_type".equals(type)) {
            // News pages get a blank title, a more icon that opens the share board with the
            // intent's ids, back and left both stepping back, and a share callback that passes a
            // news id to the page's call_share function.
            toolbar.setTitle(" ").setRightText("").setRightIcon(R.drawable.ic_more)
                    .setOnRightClickListener(this::onShareBoardClicked)
                    .setOnBackClickListener(this::onRightOneClicked)
                    .setOnLeftClickListener(this::onRightTwoClicked);
            setShareCallback(this::callShare);
        } else {
            // Other pages only wire back and left to goBackOrFinish.
            toolbar.setRightText("")
                    .setOnLeftClickListener(this::onRightThreeClicked)
                    .setOnBackClickListener(this::dismissBoard);
        }
    }


    private static void onCloseClicked(View v) {
        ActivityNavigator.finishAllActivities();
    }

    private void onShareBoardClicked(View v) {
        Logger.print("showShareBoard===newsId+" + newsId + "==chinaId==" + intentChinaId);
        showShareBoard(newsId, intentChinaId, shareSquare);
    }

    private void onRightOneClicked(View v) {
        goBackOrFinish();
    }

    private void onRightTwoClicked(View v) {
        goBackOrFinish();
    }

    private void callShare(String newsId) {
        webView.loadUrl("javascript:call_share('" + newsId + "')");
    }

    private void onRightThreeClicked(View v) {
        goBackOrFinish();
    }

    private void dismissBoard(View v) {
        goBackOrFinish();
    }


    public Bitmap getDrawingBitmap() {
        return webView.getDrawingCache();
    }


    public void goBackOrFinish() {
        // On the network-error page the activity finishes at once without touching history.
        if (pageTitle.equals("网络不给力")) {
            finish();
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // With no history left, the top registered activity is finished; for non-news pages
            // not titled 收入明细 the close text is then cleared if no registered activity remains.
            ActivityNavigator.finishTopActivity();


            if (!"news_type".equals(type) && !"收入明细".equals(pageTitle)) {
                if (ActivityNavigator.getActivityCount() < 1) {
                    toolbar.setCloseText("");
                }
            }
        }
    }

    /**
     * Calls a public no-argument WebView method by name through reflection, here onPause and
     * onResume; lookup and access failures and exceptions thrown by the method are logged, not
     * rethrown.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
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

    private void evaluateJs(String js) {
        webView.loadUrl("javascript:" + js);
    }

    /**
     * Script from a background thread is posted to the UI thread, where WebView calls belong,
     * before being run as a javascript: URL.
     */
    public void runJsOnUiThread(final String js) {
        runOnUiThread(() -> evaluateJs(js));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // While umengPageName is empty the name becomes 新闻详情, afterwards the current pageTitle; so
        // with title "A", the first onResume reports 新闻详情 and the next onPause reports "A", and an
        // empty pageTitle sends the following call back to 新闻详情.
        if (!StringUtils.isEmpty(umengPageName)) {
            umengPageName = pageTitle;
        } else {
            umengPageName = "新闻详情";
        }

        MobclickAgent.onPageEnd(umengPageName);
        MobclickAgent.onPause(this);

        if ("news_type".equals(type)) {
            // 发送阅读时长
            readTracker.stop("", pageTitle, weburl);
            String readTime = (readTracker.endTime - readTracker.startTime) / 1000 + "";
            rxManager.post("read_time", newsId + "=" + readTime);
        }

        // pauseTimers pauses JavaScript timers for every WebView in the process, while the
        // reflective onPause pauses this view only.
        webView.pauseTimers();
        invokeWebViewMethod("onPause");


    }



    @Override
    protected void onResume() {
        super.onResume();
        if (!StringUtils.isEmpty(umengPageName)) {
            umengPageName = pageTitle;
        } else {
            umengPageName = "新闻详情";
        }

        MobclickAgent.onPageStart(umengPageName);
        MobclickAgent.onResume(this);
        if ("news_type".equals(type)) {
            readTracker.start();
        }
        Logger.print("onResume");

        webView.resumeTimers();
        invokeWebViewMethod("onResume");


        // On these four titles onResume stops here, so no read timer, share completion or reload
        // happens.
        if (!StringUtils.isEmpty(pageTitle) && pageTitle.equals("获取验证码") || pageTitle.equals("兑换")
                || pageTitle.equals("晒收入") || pageTitle.equals("问题反馈")) {
            return;
        }
        markRead();
        // A share begun before leaving the screen counts as successful on return: the flag is
        // cleared and "share_succ" is posted with "spread", which reaches onShareSuccess.
        if (isToShare) {
            Logger.print("onResume isToS");

            isToShare = false;
            // 处理分享问题
            rxManager.post("share_succ", "spread");
        }
        if (!"news_type".equals(type)) {
            // Non-news pages reload their current URL on each resume that gets this far.
            webView.loadUrl(webView.getUrl());
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.print("v==back=omnkkkk=" + lastTitle);
            // The toolbar gets lastTitle back unless this is a news page whose title is not "http"
            // or no title was recorded; either way the key steps back and is consumed.
            if (("news_type".equals(type) && !pageTitle.equals("http")) || StringUtils.isEmpty(lastTitle)) {

            } else {
                toolbar.setTitle(lastTitle);
            }
            goBackOrFinish();
            Logger.print("title==back=omnkkkk=" + pageTitle);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Disposes the read timer so its interval stops when the screen is destroyed.
        if (refreshTimer != null) {
            refreshTimer.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_web;
    }


}
