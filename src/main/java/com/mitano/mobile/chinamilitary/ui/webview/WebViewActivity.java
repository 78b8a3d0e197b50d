/*
 * Hosts an in-app browser screen that loads a URL passed through the launching Intent into a
 * WebView and swaps data with the page by injecting "javascript:" calls. initData reads the Intent
 * extras, then sets up the toolbar, swipe-back and WebView clients, adds query parameters to the
 * URL and loads it. Bus events registered in initView and onStart, such as login, comment, share,
 * text size and theme changes, each end in a loadUrl call to a named page function. When the type
 * extra equals "news_type", the screen also times reading through PageTrackTimer across
 * onResume/onPause and shows a share menu. The lastClickTime and isResume fields are shared, so
 * throttling and event gating in one handler affect the others.
 */
package com.mitano.mobile.chinamilitary.ui.webview;

import io.reactivex.Observable;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import okhttp3.RequestBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.api.ApiService;
import com.mitano.mobile.chinamilitary.base.SwipeBackLayout;
import com.mitano.mobile.chinamilitary.model.BaseResponse;
import com.mitano.mobile.chinamilitary.model.Category;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.service.UpdateService;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.tracker.PageTrackTimer;
import com.mitano.mobile.chinamilitary.ui.main.activity.FeedbackActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.MainActivity;
import com.mitano.mobile.chinamilitary.ui.main.view.ThrottledClickListener;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.CommonUtils;
import com.mitano.mobile.chinamilitary.utils.NetworkUtils;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StatusBarHelper2;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.mitano.mobile.chinamilitary.widget.Toolbar;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @method: 该类使用webView模拟app的一些功能，像登录、评论、分享等
 */
public class WebViewActivity extends WebShareActivity {

    /**
     * Value of the "type" Intent extra that switches on article-only behaviour: swipe-back,
     * reading timers, the more-icon, default caching and the close button.
     */
    private static final String NEWS_TYPE = "news_type";

    protected SwipeBackLayout swipeBackLayout;
    @BindView(R.id.webView)
    HappyWebview webView;
    @BindView(R.id.pb_load)
    ProgressBar pbLoad;

    private String title, source;
    /**
     * 页面类型
     */
    private String pageType;
    /**
     * Set false in onPageStarted and true in onPageFinished; startReadTimer only starts a timer
     * while this is true.
     */
    private boolean loadFinished = false;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private boolean titlePending = true;
    /**
     * pageTitle holds the last title from onReceivedTitle, reset to "" when a page starts, and
     * drives handleBack, onResume and the toolbar. webTitle is read from the WebView when a page
     * finishes. intentChinaId comes from the "chinaId" extra and is the fallback id for
     * reading-time reports.
     */
    private String pageTitle = "", webTitle = "", intentChinaId = "";
    private static final int REQUEST_CODE = 1000;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    private boolean isToS = false;
    /**
     * One timestamp shared by the share-success handler (200 ms window), checkLoginAndGo and
     * requestShareInfo (1000 ms windows), so a call to any of them suppresses the others within
     * its window.
     */
    private long lastClickTime = 0;
    /**
     * Font level 0 to 3 sent to the page's fontSize function, derived from the stored "text_size"
     * value (50, 54, 58 or 70).
     */
    int textSizeLevel = 0;
    private String umengPageName = "";
    private String url;
    /**
     * 0 for day and 1 for night, set once in initData; sent as the theme_mode query parameter and
     * to fontSizeColor in applyFontSize.
     */
    private int themeMode = 0;
    //日间夜间
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.in_loadding_layout)
    View in_loadding_layout;
    @BindView(R.id.iv_snap)
    ImageView iv_snap;
    @BindView(R.id.ll_snap)
    LinearLayout ll_snap;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.vv_line)
    View vv_line;
    @BindView(R.id.ll_error_show)
    LinearLayout ll_error_show;
    @BindView(R.id.tv_error_title)
    TextView tv_error_title;
    @BindView(R.id.tv_source)
    TextView tv_source;
    @BindView(R.id.cb_square)
    CheckBox cbSquare;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.ll_square)
    LinearLayout llSquare;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.ll_search_text)
    LinearLayout ll_search_text;
    @BindView(R.id.tv_square)
    TextView tvSquare;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.vv_line_search)
    View vv_line_search;


    /**
     * Handle of the one-second interval made in startReadTimer; each qualifying call stores its
     * new handle here.
     */
    private io.reactivex.disposables.Disposable readSubscription;
    /**
     * Created in initData only for news pages; onResume and onPause use it only behind the same
     * NEWS_TYPE check, so it is null for other page types.
     */
    private PageTrackTimer readTimer;
    /**
     * False between onPause and onResume; the login and share-menu handlers check it so that a
     * screen in the background ignores those bus events.
     */
    private boolean isResume = true;
    /**
     * Last response stored by onAdLoaded; injected into the page only when progress reaches 100,
     * so a response that arrives after that point is not sent for the current load.
     */
    private Category ad58Result;
    /**
     * Read from preferences when the activity is constructed, then incremented and saved in
     * onPageFinished for news pages.
     */
    int readNum = SpUtils.getInt("read_num");
    /**
     * Defaults to "1" but is replaced by the "share_square" extra in readIntentExtras (null if the
     * extra is absent), and is passed on to showShareBoard.
     */
    private String shareSquare = "1";


    /**
     * 注册与网页交互的事件回调
     */
    @Override
    public void initView() {
        SpUtils.put("flag", false);

        // On a theme switch, caching is turned off for the WebView before the colours are
        // reapplied, so later loads fetch fresh pages.
        rxManager.observeEvent("theme_night", theme ->{
            if (webView != null) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            }

            applyDayNightTheme();
        });
        //登录之后给网页返回数据
        rxManager.observeEvent("login_data", login -> {
            // The map becomes a JSON object literal in the script string, e.g.
            // getLoginData('{"token":"t","nickname":"","avatar":"a"}').
            Map params = new HashMap();
            params.put("token", SpUtils.getString("token"));
            params.put("nickname", SpUtils.getString(""));
            params.put("avatar", SpUtils.getString("avatar"));
            JSONObject json = new JSONObject(params);
            webView.loadUrl("javascript:getLoginData('" + json + "')");
        });

        //评论需要登录的时候传显示的参数
        rxManager.observeEvent("go_comment", item -> setupCommentInput((String) item));

        // The event carries a news id; checkLoginAndGo opens the login dialog only when it matches
        // this screen's newsId.
        rxManager.observeEvent("go_login", item -> checkLoginAndGo((String) item));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hardware acceleration is requested on the window right after the base class has finished
        // creating the activity.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Text zoom is pinned at 100% so that font size is controlled only through the page's
        // fontSize function.
        webView.getSettings().setTextZoom(100);
        // Marks that a share was started from the page; onResume later posts "share_succ" with
        // "spread" and clears the flag.
        rxManager.observeEvent("to_share", obj -> {
            //新闻跳分享
            isToS = true;
        });
        rxManager.observeEvent("share_succ", obj -> {
            String platName = (String) obj;
            // "spread" is the value onResume posts after to_share, so that path returns here
            // without notifying the page.
            if ("spread".equals(platName)) {
                return;
            }
            String token = SpUtils.getString("token");
            if (webView == null || StringUtils.isEmpty(platName)) {
                return;
            }
            // Drops a second success event within 200 ms of the last one; the timestamp is shared
            // with the login and share-info throttles.
            if (System.currentTimeMillis() - lastClickTime < 200) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            webView.loadUrl("javascript:share_success('" + token + "','" + platName + "')");
            rxManager.clear();
            ToastUtils.showShortToast("分享成功");
        });
        rxManager.observeEvent("send_text_size", obj -> {
            String seekValue = (String) obj;
            Logger.d("seekParams==ss==" + seekValue);
            // Maps the four seek positions to a stored size and a level, e.g. "67" stores 58 and
            // sends fontSize('2'). Any other value leaves textSizeLevel unchanged and resends the
            // previous level.
            if (seekValue.equals("0")) {
                textSizeLevel = 0;
                SpUtils.put("text_size", 50);
            } else if (seekValue.equals("33")) {
                SpUtils.put("text_size", 54);
                textSizeLevel = 1;
            } else if (seekValue.equals("67")) {
                SpUtils.put("text_size", 58);
                textSizeLevel =2;
            } else if (seekValue.equals("100")) {
                textSizeLevel = 3;
                SpUtils.put("text_size", 70);
            }
            webView.loadUrl("javascript:fontSize('" + textSizeLevel + "')");
            Logger.d("seekParams===s==" + seekValue);
        });
        //绑定微信的时候
        rxManager.observeEvent("bind_wechat_success", obj -> {
            // After binding an account the page is reloaded so that it renders the new state.
            webView.reload();
        });
        //取消分享时把分享渠道传给js
        rxManager.observeEvent("share_cancel", o -> {
            String token = SpUtils.getString("token");
            if (TextUtils.isEmpty(token)) {
                return;
            }
            if (webView == null) {
                return;
            }
            webView.loadUrl("javascript:share_cancel('" + token + "','" + o + "')");
        });

        //获取详情评论数量
        rxManager.observeEvent("comment_details_number", obj -> {
            if (webView == null) {
                return;
            }
            // Expects at least four comma-separated parts, e.g. "11,22,33,7" becomes
            // getCommentNum('11','22','33','7'); fewer parts throw ArrayIndexOutOfBoundsException
            // in the handler.
            String[] split = ((String) obj).split(",");
            String one_id = split[0];
            String two_id = split[1];
            String three_id = split[2];
            String commentCount = split[3];
            webView.loadUrl("javascript:getCommentNum('" + one_id + "','" + two_id + "','" + three_id + "','" + commentCount + "')");
        });
    }

    /**
     * 需要登录时弹出登录框
     *
     * @param id
     */
    private void checkLoginAndGo(String id) {
        // Ignores a second request within one second of the last throttled action; the timestamp
        // is shared with requestShareInfo and the share-success handler.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }

        lastClickTime = System.currentTimeMillis();
        Logger.d("goLogin====11111===" + newsId);

        // The login dialog is shown only when the event's id equals this screen's newsId and the
        // screen is in the foreground, so other stacked instances stay silent.
        if (id.equals(newsId) && isResume) {
            showLoginDialog();
        }
    }


    /**
     * Shows the comment bar, wires send actions to submitComment with the given id and focuses the
     * input; the bar is hidden again when the input loses focus.
     */
    private void setupCommentInput(String id) {
        ll_comment.setVisibility(View.VISIBLE);
        // The sync-to-square option appears only when the app_code resource equals "zhjs"; in
        // every other build isSend is always "0".
        if ("zhjs".equals(getResources().getString(R.string.app_code))) {
            llSquare.setVisibility(View.VISIBLE);
        } else {
            llSquare.setVisibility(View.GONE);
        }
        tv_comment.setOnClickListener(v -> {
            submitComment(id);
        });
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        //监听软键盘的焦点
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            Logger.d("setOnFocusChangeListener====hasFocus=" + hasFocus);
            //失去焦点的时候
            if (!hasFocus) {
                //隐藏键盘
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                //隐藏评论输入栏
                ll_comment.setVisibility(View.GONE);
                llSquare.setVisibility(View.GONE);
            }
        });

        //点击软键盘的发送或回车
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Either the IME send action or an Enter key event submits; returning true consumes
            // the action so the editor adds no newline.
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null
                    && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                editText.requestFocus();
                submitComment(id);
                return true;
            }
            return false;
        });

        //监听同步文字
        cbSquare.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //选中
            if (isChecked) {
                tvSquare.setTextColor(getResources().getColor(R.color.a1));
            } else {
                tvSquare.setTextColor(getResources().getColor(R.color.x15));
            }
        });
    }

    /**
     * 提交评论
     *
     * @param id
     */
    private void submitComment(String id) {
        // Sends the comment only when the text is non-empty, but always clears the input and hides
        // the bar afterwards.
        if (!StringUtils.isEmpty(editText.getText().toString())) {
            String content = editText.getText().toString().trim();
            String isSend;
            if ("zhjs".equals(getResources().getString(R.string.app_code))) {
                //选中同步
                if (cbSquare.isChecked()) {
                    isSend = "1";
                } else {
                    isSend = "0";
                }
            } else {
                isSend = "0";
            }

            // The request is asynchronous, so the synchronous clearing at the end of this method
            // runs first; the error handler later puts the trimmed content back into the input.
            io.reactivex.disposables.Disposable disposable = ApiClient.getApi().saveComment(id, editText.getText().toString()
                    .trim(), isSend)
                    .compose(SchedulerUtils.schedulersTransformer())
                    .subscribe(entity->{
                        // Code 100 with status 1 means the comment was accepted; only then is the
                        // page handed the content and the new comment id, while the server message
                        // is shown as a toast either way.
                        if (entity.getCode() == 100) {
                            if (entity.getData().getStatus() == 1) {
                                Map map = new HashMap();
                                map.put("myContent", content);
                                Logger.d("http===" + content);
                                map.put("myCommentId", entity.getData().getCommentId());
                                // For content it's the script argument becomes
                                // {"myContent":"it\'s","myCommentId":...}, which keeps the quoted
                                // JavaScript string closed in the right place.
                                JSONObject json = new JSONObject(map);
                                // 单引号会截断js字符串参数，需转义
                                webView.loadUrl("javascript:getCommentValue('" + json.toString().replace("'", "\\'") + "')");
                            }
                            ToastUtils.showShortToast(entity.getMessage());
                        } else {
                            ToastUtils.showShortToast(entity.getMessage());
                        }
                    }, throwable -> {
                        // Because the input was already cleared, the text is restored here so the
                        // user can retry.
                        editText.setText(content);
                        ToastUtils.showShortToast("评论发送失败");
                    });
            rxManager.addDisposable(disposable);
        }
        editText.setText("");
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        ll_comment.setVisibility(View.GONE);
        llSquare.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Scales the views under the root layout before any of them is configured.
        ScreenAdapterTools.getInstance().loadView(rl_root);

        // The activity is registered with the navigator, whose count later decides whether the
        // close button is shown.
        ActivityNavigator.addActivity(this);
        //使用哪种主题  0为日间模式  1位夜间模式
        if (ThemeManager.getInstance().isNightMode()) {
            // 夜间模式
            themeMode = 1;
        } else {
            // 日间模式
            themeMode = 0;
        }
        //获取参数
        readIntentExtras();
        //设置toolbar
        initToolbar();
        initSwipeBack();
        initWebView();
        if ("zhjs".equals(getResources().getString(R.string.app_code))) {
            loadAd58();
        }

        initShareHelper();

        Logger.d("url======webview=00000=" + url);
        if (!StringUtils.isEmpty(url) && !url.contains("type=push_news")) {
            int indexOf = url.indexOf("?");
            if (!StringUtils.isEmpty(SpUtils.getString("token")) && !url.contains("token=")) {
                if (indexOf > 0) {
                    url = url + "&version=" + String.valueOf(274) + "&os=android&theme_mode=" + themeMode + "&app_code=" + App.appCode + "&token=" + SpUtils.getString("token");
                } else {
                    url = url + "?version=" + String.valueOf(274)
                            + "&os=android&theme_mode=" + themeMode + "&app_code=" + App.appCode + "&token=" + SpUtils.getString("token");
                }
            } else {
                if (indexOf > 0) {
                    url = url + "&version=" + String.valueOf(274) + "&os=android&theme_mode=" + themeMode + "&app_code=" + App.appCode;
                } else {
                    url = url + "?version=" + String.valueOf(274)
                            + "&os=android&theme_mode=" + themeMode + "&app_code=" + App.appCode;
                }
            }
        } else {
            // Reached for empty or null URLs as well as push links; a null url would throw here
            // when contains is called. Push links only get app_code appended, and only when they
            // lack it.
            if (url.contains("type=push_news") && !url.contains("app_code")) {
                url = url + "&app_code=" + App.appCode;
            }
        }
        Logger.d("url======webview==" + url);
        // News pages and feedback replies keep the default cache mode; every other page loads with
        // no cache.
        if (NEWS_TYPE.equals(pageType)) {
            //记录浏览量
            //记录时长pv
            readTimer = new PageTrackTimer(this, "文章");

            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            if (url.contains("feedback_reply")) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            }
        }


        // The share board and the share-statistics request are opened only while the screen is
        // resumed.
        rxManager.observeEvent("shareMenus", obj -> {
            Logger.d("showShareBoard===" + newsId + "====" + obj + "=new==" + getIntent().getStringExtra("newId"));
            if (isResume) {
                SpUtils.put("share_type", "1");
                //调用分享面板
                showShareBoard(newsId, intentChinaId, shareSquare);
                requestShareInfo(newsId);
            }
        });
        // Loaded only after the clients, the JavaScript bridge and the cache mode are set, so the
        // first page already uses them.
        webView.loadUrl(url);
        llSquare.setOnClickListener(v -> {
        });
    }

    private void initSwipeBack() {
        if (NEWS_TYPE.equals(pageType)) {
            // News pages get a swipe-back container inflated from the base layout and attached to
            // this activity; other pages have none and swipeBackLayout stays null.
            swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this)
                    .inflate(R.layout.base, null);
            swipeBackLayout.attachToActivity(this);
        }
    }

    private void initShareHelper() {
        // The share handler's listener is given to the JavaScript bridge, so share results from
        // the page reach shareListener.
        ShareHandler wbShareHandler = new ShareHandler(this);
        //调用分享回调
        webViewTracker.setCallback(wbShareHandler.setShareListener(shareListener));
    }

    private void requestShareInfo(String id) {
        // Throttled through the shared lastClickTime; when the share button is tapped shortly
        // after another throttled action the statistics call is skipped.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        // Errors are ignored and the disposable is handed to rxManager so it can be released with
        // the screen.
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().reportShareStatistics(id, "1", "", "0")
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(baseResp -> {
                    onQzonePermissionResult(baseResp);
                }, throwable -> {

                });

        rxManager.addDisposable(disposable);
    }

    private void onQzonePermissionResult(BaseResponse baseResp) throws Exception {
    }

    private void initWebView() {
        // The bridge object is exposed to page scripts under the name "toutiao" and is kept in
        // webViewTracker for initShareHelper.
        webViewTracker = new WebJsBridge(this);
        webView.addJavascriptInterface(webViewTracker, "toutiao");

        Logger.d("web---url==" + url);
        /**
         * webview与js交互
         */
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger.d("关闭===0000");
                // Titles that are empty or contain "http" leave the toolbar blank; news pages
                // never show the page title, only other page types do.
                titlePending = false;
                if (toolbar == null) {
                    return;
                }
                pageTitle = title;
                if (StringUtils.isEmpty(title) || title.contains("http")) {
                    toolbar.setTitleText("");
                } else {
                    // A title equal to the app name or to the network-error text marks an error
                    // page, so the more-icon and loading overlay are removed.
                    if (title.equals(getResources().getString(R.string.app_name)) || title.equals("网络不给力")) {
                        //网络错误的时候不显示悬浮窗
                        toolbar.setRightIcon(0);
                        ll_snap.setVisibility(View.GONE);

                    } else {
                        if (!NEWS_TYPE.equals(pageType)) {
                            toolbar.setTitleText(title);
                        }

                        Logger.i("title====" + title);

                        // Some known page titles add a right-hand toolbar action that opens a
                        // related page; any other title clears the right text.
                        if ("提现".equals(title)) {
                            toolbar.setRightText("提现记录").setRightClickListener(new ThrottledClickListener() {
                                @Override
                                protected void onThrottledClick(View view) {
                                    startActivity(new Intent(context, WebViewActivity.class)
                                            .putExtra("weburl", App.host + "user/cashout" + "?token=" + SpUtils.getString("token")));
                                }
                            });
                        } else if ("我的反馈".equals(title) && url.contains("my_feedback")) {
                            toolbar.setRightText("我要反馈").setRightClickListener(new ThrottledClickListener() {
                                @Override
                                protected void onThrottledClick(View view) {
                                    ActivityNavigator.launchActivity(context, FeedbackActivity.class);
                                }
                            });
                        } else if ("问题反馈".equals(title)) {
                            toolbar.setRightText("我的反馈").setRightClickListener(new ThrottledClickListener() {
                                @Override
                                protected void onThrottledClick(View view) {
                                    startActivity(new Intent(context, WebViewActivity.class)
                                            .putExtra("weburl", App.host + "member/my_feedback" + "?token=" + SpUtils.getString("token")));
                                }
                            });
                        } else {
                            toolbar.setRightText("");
                        }
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (pbLoad == null) {
                    return;
                }
                SpUtils.put("load_time", System.currentTimeMillis());
                pbLoad.setProgress(newProgress);
                Logger.d("加载网页===newProgress==" + newProgress);
                // Once loading completes the overlay goes away, font size and colour are pushed to
                // the page and, when enabled, the stored ad result is sent as JSON to getAdUrl.
                if (100 == newProgress) {
                    in_loadding_layout.setVisibility(View.GONE);
                    ll_snap.setVisibility(View.GONE);
                    applyFontSize();

                    if ("zhjs".equals(getResources().getString(R.string.app_code)) && "1".equals(SpUtils.getString("is_show_ad_content_list2_58")) && ad58Result != null) {
                        Gson gson = new GsonBuilder().create();
                        webView.loadUrl("javascript:getAdUrl('" + gson.toJson(ad58Result) + "')");
                    }

                    // On news pages the more-icon appears only when no error view is showing and
                    // the current URL contains the host string resource.
                    if (NEWS_TYPE.equals(pageType)) {
                        if (llError.getVisibility() == View.VISIBLE) {
                            toolbar.setRightIcon(0);
                        } else {
                            if (webView.getUrl().contains(getResources().getString(R.string.host))) {
                                toolbar.setRightIcon(R.drawable.ic_news_more);
                            } else {
                                toolbar.setRightIcon(0);
                            }
                        }
                    } else {
                        toolbar.setRightIcon(0);

                    }
                    //记录阅读时长
                    SpUtils.put("read_time", System.currentTimeMillis());
                    SpUtils.put("load_time", System.currentTimeMillis());
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Clearing pageTitle and loadFinished at each new load stops handleBack and the
                // read timer from acting on the previous page's state.
                pageTitle = "";
                loadFinished = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Phone and message links open the dialer or messaging app instead of loading in
                // the WebView.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("sms:")
                        || url.startsWith("smsto:")
                        || url.startsWith("mms:")
                        || url.startsWith("mmsto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    Uri uri = Uri.parse(url);
                    String host = uri.getHost();
                    String scheme = uri.getScheme();
                    if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(scheme)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        if (CommonUtils.isIntentAvailable(intent)) {
                            startActivity(intent);
                            return true;
                        }
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.d("onPageFinished");
                webTitle = view.getTitle();    //获取网页标题
                loadFinished = true;

                // Whether a timer actually starts depends on the token, the page type and
                // loadFinished, which was set just above.
                startReadTimer();

                // The read counter is raised only on news pages and only while the "is_read_show"
                // preference is true.
                if (NEWS_TYPE.equals(pageType)) {
                    if (SpUtils.getBoolean("is_read_show")) {
                        readNum++;
                        Logger.d("readNum=====" + readNum);
                        SpUtils.put("read_num", readNum);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String
                    failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.d("onReceivedError===errorCode===" + errorCode + "==description=" + description + "==failingUrl==" + failingUrl);
                // The failed page is replaced by the bundled error page, and the native error view
                // is shown over it with the title and source taken from the Intent.
                view.loadUrl("file:///android_asset/error.html");
                if (webView == null) {
                    return;
                }
                ll_snap.setVisibility(View.GONE);
                llError.setVisibility(View.VISIBLE);
                ll_error_show.setVisibility(View.VISIBLE);
                tv_error_title.setText(title);
                tv_source.setText(source);
                // Retry reloads the failing URL only when the network is connected; otherwise the
                // tap does nothing.
                tvRetry.setOnClickListener(v -> {
                    if (NetworkUtils.isConnected()) {
                        webView.loadUrl(url);
                        llError.setVisibility(View.GONE);
                        webView.goBack();
                    }
                });
            }
        });

        webView.setDownloadListener(new DownloadStarter());
    }

    /**
     * Starts a one-second interval when a token exists, the page is news and loading has finished;
     * it is called from onPageFinished and onResume. The interval only logs, and cancelReadTimer
     * runs only on an error.
     */
    public void startReadTimer() {
        String token = SpUtils.getString("token");
        Logger.i("setRead:" + !TextUtils.isEmpty(token));
        Logger.i("type:" + pageType);
        Logger.i("isLoadFinish:" + loadFinished);
        if (!TextUtils.isEmpty(token) && NEWS_TYPE.equals(pageType) && loadFinished) {
            readSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                    .compose(SchedulerUtils.schedulersTransformer())
                    .subscribe(interval -> {
                        Logger.i("interval:");
                    }, throwable -> {
                        cancelReadTimer(throwable);
                    });
        }
    }

    /**
     * Disposes the current interval subscription if one was created.
     */
    private void cancelReadTimer(Throwable throwable) throws Exception {
        if (readSubscription == null) {
            return;
        }
        readSubscription.dispose();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Every later step reads these fields, so initData calls this before setting up the
        // toolbar, swipe-back and WebView.
        pageType = intent.getStringExtra("type");
        url = intent.getStringExtra("weburl");
        newsId = intent.getStringExtra("newId");

        intentChinaId = intent.getStringExtra("chinaId");
        title = intent.getStringExtra("title");
        source = intent.getStringExtra("source");
        shareSquare = intent.getStringExtra("share_square");
    }

    /**
     * Turns on cookie acceptance, removes all stored cookies, sets two fixed cookies for the URL,
     * shows a toast and syncs the cookie store; any exception is only logged.
     */
    private void syncCookies(String url) {
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            String portalCookie = String.format("000=","11111111111111111")
                    + String.format("111=","2222222222222")
                    + String.format("222=","3333333333333");
            cookieManager.setCookie(url, "000=" + "1111");
            cookieManager.setCookie(url, "111=" + "2222");
            ToastUtils.showShortToast(portalCookie);
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            Logger.e("Nat: webView.syncCookie failed", e.toString());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    private void initToolbar() {
        Logger.i("title==initToolbar==" + pageTitle);
        Logger.i("title==getSize==" + ActivityNavigator.getActivityCount());
        // A close button that finishes every tracked activity is added only on news pages when
        // more than one activity is open.
        if (NEWS_TYPE.equals(pageType) && !"提现记录".equals(pageTitle)
                && ActivityNavigator.getActivityCount() > 1) {
            toolbar.setCloseText("关闭").setCloseClickListener(v -> {
                ActivityNavigator.finishAllActivities();
            });
        } else {
            toolbar.setCloseText("");
        }
        // Answer-result pages get a different toolbar colour and an error icon.
        if (!StringUtils.isEmpty(url) && url.contains("activity/answerResult?templetId")) {
            toolbar.setBackgroundResource(R.color.x27);
            toolbar.setRightIcon(R.drawable.ic_err);
        }


        // News pages apply the day or night colours, use the news back arrow and route the right
        // button to the share board; toolbar back and left taps both go through handleBack.
        if (NEWS_TYPE.equals(pageType)) {
            applyDayNightTheme();
            toolbar.setTitleText(" ")
                    .setLeftIcon(R.drawable.ic_news_back_arrow)
                    .setRightText("")
                    .setRightClickListener(v -> {
                        SpUtils.put("share_type", "1");
                        //调用分享面板
                        showShareBoard(newsId, intentChinaId, shareSquare);
                        requestShareInfo(newsId);
                    })
                    .setBackClickListener(v -> {
                        handleBack();
                    })
                    .setLeftClickListener(v -> {
                        handleBack();
                    });
            // Share data coming back from the share flow is passed to the page's call_share
            // function.
            setShareCallback((data) -> {
                webView.loadUrl("javascript:call_share('" + data + "')");
            });
        } else {
            setDefaultStatusBar();
            toolbar.setRightText("")
                    .setLeftClickListener(v -> {
                        handleBack();
                    })
                    .setBackClickListener(v -> {
                        handleBack();
                    });
        }
    }


    /**
     * Returns the WebView's current drawing cache bitmap, which may be null if no cache has been
     * built.
     */
    public Bitmap captureWebView() {
        return webView.getDrawingCache();
    }


    public void handleBack() {
        // On the network-error page the activity closes at once; otherwise WebView history is used
        // first, and only with no history does the activity close. On the exchange page a
        // "friends_data" event is posted before it closes.
        if (pageTitle.equals("网络不给力")) {
            ActivityNavigator.finishTopActivity();
        } else if (webView.canGoBack()) {
            // 如果可以返回
            webView.goBack();
        } else {
            if (pageTitle.equals("兑换")) {
                rxManager.post("friends_data", "friends_data");
                ActivityNavigator.finishTopActivity();
            } else {
                // When launched from the splash screen the main activity is started before this
                // one finishes, so the user does not leave the app.
                if ("Splash".equals(getIntent().getStringExtra("Activity"))) {
                    ActivityNavigator.launchActivity(context, MainActivity.class);
                }
                ActivityNavigator.finishTopActivity();
                if (!NEWS_TYPE.equals(pageType) && !"收入明细".equals(pageTitle) &&
                        ActivityNavigator.getActivityCount() < 1) {
                    toolbar.setCloseText("");
                }
            }
        }
    }

    private void invokeWebViewMethod(String method) {
        if (webView != null) {
            try {
                // Looks up a public no-argument WebView method by name, e.g. "onPause", and calls
                // it; a failed lookup or call is only logged.
                Method mMethod = WebView.class.getMethod(method);
                mMethod.invoke(webView);
            } catch (NoSuchMethodException e) {
                Logger.w("No such method: " + method, e.toString());
            } catch (IllegalAccessException e) {
                Logger.w("Illegal Access: " + method, e.toString());
            } catch (InvocationTargetException e) {
                Logger.i("Invocation Target Exception: " + method, e.toString());
            }
        }
    }

    private void evaluateJs(String js) {
        webView.loadUrl("javascript:" + js);
    }

    /**
     * Posts the script to the UI thread, so it can be called from other threads such as the
     * JavaScript bridge.
     */
    public void runJs(String js) {
        runOnUiThread(() -> evaluateJs(js));
    }

    private void goBack() {
        handleBack();
    }

    /**
     * Runs the back handling on the UI thread.
     */
    public void loginByWechat() {
        runOnUiThread(() -> goBack());
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;

        // Chooses the page name passed to MobclickAgent; the same choice is repeated in onResume
        // so that page start and end use matching rules.
        if (!StringUtils.isEmpty(umengPageName)) {
            umengPageName = pageTitle;
        } else {
            umengPageName = "新闻详情";
        }
        MobclickAgent.onPageEnd(umengPageName);
        MobclickAgent.onPause(this);
        if (NEWS_TYPE.equals(pageType)) {
            // Reading seconds use whole-second division, so 15500 ms gives "15".
            readTimer.stop("", pageTitle, url);
            String readSeconds = "" + ((readTimer.endTime - readTimer.startTime) / 1000);
            // Load time runs from timer start to the last progress write and is clamped at zero.
            // Rounded to one decimal, 1234 ms becomes 12.34 rounded to 12, divided by 10, giving
            // "1.2".
            Long load = SpUtils.getLong("load_time") - readTimer.startTime;
            if (load < 0) {
                load = (long) 0;
            }
            String load_time = "" + ((double) Math.round(((double) load / (double) 1000) * 10) / 10);
            Logger.d("load_time==" + load_time);
            Logger.d("load_time==" + SpUtils.getLong("load_time") + "====" + readTimer.startTime);
            String id;
            if (StringUtils.isEmpty(newsId)) {
                id = intentChinaId;
            } else {
                id = newsId;
            }
            // Posted as "id=seconds*load", e.g. "42=15*1.2"; the id falls back to the chinaId
            // extra when newsId is empty.
            rxManager.post("read_time", id + "=" + readSeconds + "*" + load_time);

        }
        Logger.i("onPause");
        // Timers are paused globally for WebViews and the WebView's own onPause is called through
        // reflection; onResume reverses both.
        webView.pauseTimers();
        invokeWebViewMethod("onPause");

    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        if (!StringUtils.isEmpty(umengPageName)) {
            umengPageName = pageTitle;
        } else {
            umengPageName = "新闻详情";
        }
        MobclickAgent.onPageStart(umengPageName);
        MobclickAgent.onResume(this);
        if (NEWS_TYPE.equals(pageType)) {
            readTimer.start();
        }
        Logger.i("onResume");
        webView.resumeTimers();
        invokeWebViewMethod("onResume");

        // Pages with these titles return early, skipping the read timer, the share-success post
        // and the reload below.
        if ((!StringUtils.isEmpty(pageTitle) && pageTitle.equals("语音验证码")) ||
                pageTitle.equals("兑换") || pageTitle.equals("晒收入") || pageTitle.equals("问题反馈")) {
            return;
        }

        startReadTimer();

        // Reaching here after a share started from the page posts "share_succ" with "spread",
        // which the share-success handler ignores.
        if (isToS) {
            isToS = false;
            Logger.i("onResume isToS");
            rxManager.post("share_succ", "spread");
        }
        Logger.d("url======webview= onre=");
        // Non-news pages reload their current URL on every resume, except feedback replies and
        // screens opened from the splash screen.
        if (!StringUtils.isEmpty(webView.getUrl()) && !NEWS_TYPE.equals(pageType) &&
                !webView.getUrl().contains("feedback_reply") &&
                !"Splash".equals(getIntent().getStringExtra("Activity"))) {
            Logger.d("url======webview=  webView.loadUrl(webView.getUrl());=");
            webView.loadUrl(webView.getUrl());
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When the back key is released the comment bars are hidden, and the event then continues
        // to normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Logger.d("onKeyDown===============dispatchKeyEvent");
            ll_comment.setVisibility(View.GONE);
            llSquare.setVisibility(View.GONE);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Before going back, the toolbar gets the last finished page title on non-news pages,
            // or when the page title equals "http".
            if (!NEWS_TYPE.equals(pageType) || pageTitle.equals("http")) {
                if (!StringUtils.isEmpty(webTitle)) {
                    toolbar.setTitleText(webTitle);
                }
            }
            // Back is always consumed here, so the framework's default back handling does not run
            // for this key.
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Logger.i("title=11111111111111" + webTitle);
    }

    private void startDownload(String url) {
        // Downloads started by the page go to the update service, which shows progress in the
        // notification bar.
        UpdateService.DownloadBuilder.create(url).with(context).start();
        ToastUtils.showShortToast("开始下载，请在通知栏查看进度");
    }

    /**
     * Passes only the URL to startDownload; user agent, disposition, MIME type and length are not
     * used.
     */
    private class DownloadStarter implements DownloadListener {
        @Override
        public void onDownloadStart(
                String url,
                String userAgent,
                String contentDisposition,
                String mimetype,
                long contentLength
        ) {
            startDownload(url);
            return;
        }
    }

    private void applyFontSize() {

        // Reverses the seek mapping; a stored 0 (no value saved yet) is treated like 54, so the
        // default is level 1. Any other stored value keeps the current level.
        if (SpUtils.getInt("text_size") == 54 || SpUtils.getInt("text_size") == 0) {
            textSizeLevel = 1;
        } else if (SpUtils.getInt("text_size") == 50) {
            textSizeLevel = 0;
        } else if (SpUtils.getInt("text_size") == 58) {
            textSizeLevel = 2;
        } else if (SpUtils.getInt("text_size") == 70) {
            textSizeLevel = 3;
        }

        // Both calls run when a load reaches 100%, so the page's font size and day or night
        // colours are reapplied after every load.
        webView.loadUrl("javascript:fontSize('" + textSizeLevel + "')");
        //正夜间模式
        webView.loadUrl("javascript:fontSizeColor('" + themeMode + "')");
        Logger.d("seekParams===" + textSizeLevel);
    }

    /**
     * 日间夜间主题切换
     */
    private void applyDayNightTheme() {
        // Switches every native surface, the loading GIF and the status bar between day and night
        // resources, and tells the page through fontSizeColor('0') or fontSizeColor('1').
        if (!ThemeManager.getInstance().isNightMode()) {
            //日间模式
            Glide.with(context).asGif().load(Integer.valueOf(R.drawable.load)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iv_snap);
            setDefaultStatusBar();
            toolbar.setBackgroundResource(R.color.toast_white);
            vv_line.setBackgroundResource(R.color.divider);
            ll_root.setBackgroundResource(R.color.toast_white);
            ll_snap.setBackgroundResource(R.color.toast_white);
            webView.setBackgroundResource(R.color.toast_white);
            llError.setBackgroundResource(R.color.toast_white);
            webView.loadUrl("javascript:fontSizeColor('0')");

            ll_comment.setBackgroundResource(R.color.toast_white);
            ll_search_text.setBackgroundResource(R.drawable.white_comment_search);
            tv_comment.setTextColor(getResources().getColor(R.color.new_a1));
            vv_line_search.setBackgroundResource(R.color.divider);
            editText.setTextColor(getResources().getColor(R.color.x3));
            editText.setHintTextColor(getResources().getColor(R.color.a3));
            tvRetry.setBackgroundResource(R.drawable.ic_err);

        } else {
            Glide.with(context).asGif().load(Integer.valueOf(R.drawable.load_night)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iv_snap);
            applyStatusBarNight();

            toolbar.setBackgroundResource(R.color.toast_white_night);
            vv_line.setBackgroundResource(R.color.divider_night);
            ll_root.setBackgroundResource(R.color.toast_white_night);
            ll_snap.setBackgroundResource(R.color.toast_white_night);
            webView.setBackgroundResource(R.color.toast_white_night);
            llError.setBackgroundResource(R.color.toast_white_night);
            webView.loadUrl("javascript:fontSizeColor('1')");

            ll_comment.setBackgroundResource(R.color.toast_white_night);
            ll_search_text.setBackgroundResource(R.drawable.white_search_night);
            tv_comment.setTextColor(getResources().getColor(R.color.x1_night));
            vv_line_search.setBackgroundResource(R.color.divider_night);
            editText.setTextColor(getResources().getColor(R.color.x1_night));
            editText.setHintTextColor(getResources().getColor(R.color.x1_night));
            tvRetry.setBackgroundResource(R.drawable.ic_err_night);
        }
    }


    public void applyStatusBarNight() {
        // Below KitKat nothing changes. Otherwise the first branch applies when the first
        // reflective flag call succeeds (called with dark set to false), the second when the
        // field-based call succeeds, and the last only from Android M onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (setStatusBarDarkMode(getWindow(), false)) {
                //5.x
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // On Lollipop and later the bar colour is set directly, and clearing the light
                    // flag keeps light icons on the dark bar.
                    getWindow().setStatusBarColor(Color.parseColor("#252525"));

                    /*
                        添加图标黑色
                     */
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & ~View
                            .SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    //4.4 -- 5.0
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Between KitKat and Lollipop a status-bar colour cannot be set, so a
                    // translucent bar with a tint view is used instead.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                    StatusBarHelper2 statusBarHelper = new StatusBarHelper2(this);
                    statusBarHelper.setTintEnabled(true);
                }
            } else if (setStatusBarDarkModeCompat(getWindow(), true)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(Color.WHITE);
                    //4.4 -- 5.0
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                    StatusBarHelper2 statusBarHelper = new StatusBarHelper2(this);
                    statusBarHelper.setTintEnabled(true);
                    statusBarHelper.setTintColor(Color.parseColor("#252525"));
                }
                //其他版本默认执行
            } else {
                // With neither reflective call working, only Android M and later get the dark
                // colour and the light-status-bar flag cleared.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().setStatusBarColor(Color.parseColor("#252525"));
                    getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() & ~View
                            .SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        }
    }

    /**
     * Day status bar: white, with dark icons where the system allows it.
     */
    private void setDefaultStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The second helper runs only if the first returns false, because || stops at the
            // first success; either success leads to a white bar from Lollipop onward.
            if (setStatusBarDarkMode(getWindow(), true) || setStatusBarDarkModeCompat(getWindow(), true)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(Color.WHITE);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.WHITE);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * Dark status-bar icons on MIUI (its window extra flag). Returns false where that API is absent.
     */
    private boolean setStatusBarDarkMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            // The class and flag are found by name at runtime, so any exception, for example a
            // missing class, returns false and lets the caller try its next branch.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // Passing the flag as the mask changes only that bit: it is set when dark is true and
            // cleared when false.
            setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Dark status-bar icons on Flyme (its window flag). Returns false where that API is absent.
     */
    private boolean setStatusBarDarkModeCompat(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Reads a hidden flag constant and a flags field from the layout params by reflection;
            // a missing field throws and returns false.
            java.lang.reflect.Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            java.lang.reflect.Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Sets or clears the dark-icon bit in the read flags, then writes the params back to
            // the window so the change takes effect.
            meizuFlags.setInt(lp, dark ? (value | bit) : (value & ~bit));
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 58广告请求接口
     */
    public void loadAd58() {
        // Runs only when the app_code resource is "zhjs" and the "is_show_ad_content_list2_58"
        // preference equals "1"; the result is kept in ad58Result for the page.
        if ("zhjs".equals(getResources().getString(R.string.app_code)) && "1".equals(SpUtils.getString("is_show_ad_content_list2_58"))) {
            //添加请求头
            Interceptor requestInterceptor = chain -> {
                return chain.proceed(chain.request().newBuilder()
                        .header("Content-Type", "application/json;charset=UTF-8")
                        .build());
            };

            JSONObject jsonObject = new JSONObject();
            try {
                // The request id is the device id if present, otherwise a stored "ad_id",
                // otherwise "id-" plus the current milliseconds, which is saved so later requests
                // reuse it.
                String id = App.deviceId;
                if (TextUtils.isEmpty(id)) {
                    if (TextUtils.isEmpty(App.deviceId)) {
                        if (TextUtils.isEmpty(SpUtils.getString("ad_id"))) {
                            id = "id-" + System.currentTimeMillis();
                            SpUtils.put("ad_id", id);
                        } else {
                            id = SpUtils.getString("ad_id");
                        }
                    } else {
                        id = App.deviceId;
                    }
                }

                jsonObject.put("id", id);
                jsonObject.put("api_version", "v.2.0");
                jsonObject.put("test", false);
                jsonObject.put("token", getResources().getString(R.string.ad58_token));

                JSONObject device = new JSONObject();
                device.put("device_id", App.deviceId);
                // The hash of the device id is sent as empty when there is no device id.
                device.put("deviceid_md5", TextUtils.isEmpty(App.deviceId) ? "" : CommonUtils.md5(App.deviceId));
                device.put("android_id", App.deviceId);
                device.put("android_id_md5", CommonUtils.md5(App.deviceId));
                device.put("brand", android.os.Build.MANUFACTURER);
                device.put("carrier", NetworkUtils.getCarrier(this));
                device.put("connection_type", NetworkUtils.getConnectionType(App.getAppContext()));
                device.put("ip", App.clientIp);
                device.put("os", 2);
                device.put("os_v", android.os.Build.VERSION.RELEASE);
                device.put("mac", CommonUtils.getMacAddress3(this).toUpperCase());
                device.put("mac_md5", CommonUtils.md5(CommonUtils.getMacAddress3(this)));
                device.put("ua", App.userAgent);

                //地理位置
                JSONObject geo = new JSONObject();
                //没有定位时使用默认坐标
                if (TextUtils.isEmpty(SpUtils.getString("Latitude"))) {
                    geo.put("lat", 39.932092);
                    geo.put("lon", 116.396643);
                } else {
                    geo.put("lat", SpUtils.getString("Latitude"));
                    geo.put("lon", SpUtils.getString("Longitude"));
                }
                device.put("geo", geo);

                jsonObject.put("device", device);
                //imp
                JSONArray imp = new JSONArray();
                JSONObject im = new JSONObject();
                // Both loops run once, so the array holds one impression with one ad type taken
                // from preferences.
                for (int j = 0; j < 1; j++) {
                    JSONArray adType = new JSONArray();
                    for (int jj = 0; jj < 1; jj++) {
                        adType.put(SpUtils.getString("ad_content_list2_58_type"));
                    }
                    im.put("adtype", adType);
                    im.put("id", SpUtils.getString("ad_content_list2_58_id"));
                    imp.put(im);
                }
                jsonObject.put("imp", imp);

                JSONObject media = new JSONObject();
                media.put("id", getResources().getString(R.string.ad58_mediaid));
                media.put("deep_support", 0);
                media.put("bundle", "com.mitano.mobile.chinamilitary");
                jsonObject.put("media", media);

                // A JSONException is only printed, so the request is still sent with whatever
                // fields were added before the failure.
                Logger.d("58广告请求======" + jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A new client and Retrofit instance are built for each call, with 10-second connect
            // and read timeouts and the ad host resource as the base URL.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(10000L, TimeUnit.MILLISECONDS)
                    .addInterceptor(requestInterceptor)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").serializeNulls().create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(getResources().getString(R.string.ad58_host))
                    .build();

            ApiService request = retrofit.create(ApiService.class);
            // All backslashes are removed from the JSON body before sending, which also removes
            // JSON escapes such as \/ and \".
            request.reportRtb(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString().replace("\\", "")))
                    .compose(SchedulerUtils.schedulersTransformer())
                    .subscribe(this::onAdLoaded, this::onAdError);
        }
    }

    /**
     * 加载成功
     *
     * @param result
     */
    private void onAdLoaded(Category result) throws Exception {
        // A null result leaves any earlier stored result in place.
        if (result == null) {
            return;
        }
        ad58Result = result;
        Logger.d("get58ADXNative===getResult_status()=web==" + result.getResultStatus());
    }

    /**
     * Errors are only logged; ad58Result keeps its previous value, so nothing is injected into the
     * page when no response has arrived.
     */
    private void onAdError(Throwable error) throws Exception {
        Logger.d("get58ADXNative===error()==" + error.toString());
    }

}
