/*
 * Hosts the task-center web page in a HappyWebview inside a fragment and connects it to native
 * screens, sharing and app-wide events. Setup runs through initView and initData, which subscribe
 * to rxManager events and call initWebView; initWebView installs the JS bridge under the name
 * "toutiao", the chrome and page clients and the share callback, then starts the task-status
 * request. Navigation away from the task page is caught in onPageStarted and handed to
 * WebViewActivity while this view reloads the task page, which onResume also reloads whenever a
 * saved token exists. The login token read through SpUtils gates most behaviour, and outcomes are
 * reported by posting string events on rxManager.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseFragment;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.login.activity.WxLoginActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.MainActivity;
import com.mitano.mobile.chinamilitary.ui.main.bean.TaskEntity;
import com.mitano.mobile.chinamilitary.ui.webview.HappyWebview;
import com.mitano.mobile.chinamilitary.ui.webview.ShareHandler;
import com.mitano.mobile.chinamilitary.ui.webview.WebJsBridge;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StatusBarHelper;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.InvocationTargetException;

public class WebViewFragment extends BaseFragment {

    @BindView(R.id.webView)
    HappyWebview webView;
    @BindView(R.id.pb_load)
    ProgressBar pbLoad;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.rl_show)
    RelativeLayout rl_show;

    /**
     * Set true in onResume and false in onPause, so it reflects whether the fragment is currently
     * resumed.
     */
    private boolean resumed = false;
    /**
     * Page name reported to MobclickAgent in onResume and onPause, so analytics time is counted
     * per visible period.
     */
    private String pageName = "任务中心";
    private WebJsBridge jsBridge;
    /**
     * Given to ShareHandler in bindShare; only a cancellation reaches the rest of the app, as a
     * "share_cancel" event, while results and errors are just logged.
     */
    protected UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Logger.info("plat", "platform" + share_media);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The throwable may be null here, so its message is read only when one exists.
            if (throwable != null) {
                Logger.info("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            rxManager.post("share_cancel","share_cancel");

        }
    };


    /**
     * Cleared in onResume after logging whenever it is set.
     */
    private boolean toSPending = false;

    @Override
    protected int getLayoutId() {
        // Besides returning the layout, shows a StatusBarHelper guide anchored to the host
        // activity's top_warpper view, so the fragment must already be attached to an activity
        // that contains that view when this runs.
        View topFragment = getActivity().findViewById(R.id.top_warpper);
        new StatusBarHelper.GuideBuilder(getActivity())
                .setMode(3)
                .setTargetView(topFragment)
                .build()
                .show();
        return R.layout.fragment_task;
    }

    @Override
    public void initView() {
            // Events are dispatched by name through rxManager: "to_login" leads to onToLogin and
            // "login" to onLogin.
            rxManager.observeEvent("to_login", o -> onToLogin(o));
            rxManager.observeEvent("login", o -> onLogin(o));

    }
    private void onToLogin(Object o) throws Exception {
        // Always returns to MainActivity with int data 0 first; the login screen is launched on
        // top only when no token is stored and the "getMy" preference equals "login".
        ActivityNavigator.launchActivityWithIntData2(getActivity(), MainActivity.class, 0);
        String token = SpUtils.getString("token");
        if(TextUtils.isEmpty(token)){
            String getMy = SpUtils.getString("getMy");
            if(!StringUtils.isEmpty(getMy) && getMy.equals("login") && !StringUtils.isEmpty(getMy)) {
                ActivityNavigator.launchActivityWithIndex(getActivity(), WxLoginActivity.class,0);
            }
        }
    }

    private void onLogin(Object o) throws Exception {
        postRedMoneyEvent();
    }

    private void onLoginRefresh(Object o) throws Exception {
        postRedMoneyEvent();
    }

    @Override
    protected void initData() {
        // A second "login" observer alongside the one from initView; both end in
        // postRedMoneyEvent, so each "login" event reaches it through two paths.
        rxManager.observeEvent("login", o -> onLoginRefresh(o));
        // Applies ScreenAdapterTools scaling to the error layout before onReceivedError can show
        // it.
        ScreenAdapterTools.getInstance().loadView(llError);
        initWebView();
        StringUtils.isEmpty(SpUtils.getString("token"));
    }

    private void initWebView() {
        // Bridge methods are exposed to page JavaScript under the name "toutiao"; bindShare later
        // sets its callback, so jsBridge must be created here before bindShare runs.
        jsBridge = new WebJsBridge(getContext());
        webView.addJavascriptInterface(jsBridge, "toutiao");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (pbLoad == null) {
                    //视图可能已解绑，此处直接返回
                    return;
                }
                // rl_show is an overlay hidden once loading reaches 100; nothing here shows it
                // again, so later loads only move the progress bar.
                if(newProgress == 100){
                    rl_show.setVisibility(View.GONE);
                }
                pbLoad.setProgress(newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.verbose("title==url==" +url);
                // Pages that stay in this WebView: the local error page, the task page itself, or
                // any page when no token is stored. Example: with a token, following a link to an
                // article URL starts WebViewActivity with that URL and reloads the task page,
                // whose URL then matches this check and loads normally.
                if(url.contains("android_asset/error") ||url.contains("user?type=richang") ||StringUtils.isEmpty(SpUtils.getString("token"))){
                    Logger.debug("http:==richang===="+url);
                } else {
                    if(!TextUtils.isEmpty(url) && !StringUtils.isEmpty(SpUtils.getString("token"))){
                        Logger.debug("http:==Url===="+url);
                        startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("weburl", url));
                        // The query carries the stored token and a fixed version value of 274;
                        // onResume builds the same URL.
                        webView.loadUrl(App.host + "user?type=richang&os=android&token=" + SpUtils.getString("token") + "&version=" + String.valueOf(274));
                    }

                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true marks the URL as handled, so tel: and sms/mms schemes open the
                // dialer or messaging app instead of loading; every other URL falls through to the
                // default handling and loads here, passing through onPageStarted.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("sms:") || url.startsWith("smsto:") || url.startsWith("mms:") || url.startsWith("mmsto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The local error page URL contains "android_asset/error", so onPageStarted lets
                // it load here rather than redirecting it.
                view.loadUrl("file:///android_asset/error.html");//加载本地错误页面
                // The page load above runs even after the bound views are cleared; only the view
                // toggling below needs them.
                if (webView == null) return;
                webView.setVisibility(View.GONE);
                llError.setVisibility(View.VISIBLE);
                // Retry reuses the failing URL captured by this callback; each new error replaces
                // the previous listener.
                tvRetry.setOnClickListener(v -> {
                    webView.loadUrl(failingUrl);
                    webView.setVisibility(View.VISIBLE);
                    llError.setVisibility(View.GONE);
                });
            }
        });
        bindShare();
        loadTaskStatus();

    }

    private void showShareDialog() {
        // Dialog flow: tapping ll_bg in this dialog dismisses it and opens showTaskDialog, where a
        // tap in turn posts "red_money_dialgo".
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_web_view_fragment, null);
        Dialog shareDialog = new Dialog(getActivity(), R.style.CustomProgressDialog);
        LinearLayout ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);
        ll_bg.setOnClickListener(v -> onShareDialogClick(shareDialog, v));
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WindowManager.LayoutParams layoutParams = shareDialog.getWindow().getAttributes();
        // Anchored to the bottom with zero decor padding so the content spans the full width at
        // its own height.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        shareDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        shareDialog.getWindow().setAttributes(layoutParams);
        shareDialog.show();
    }

    private void onShareDialogClick(Dialog dialog, View v) {
        dialog.dismiss();
        showTaskDialog();
    }

    private void showTaskDialog() {
        // Same window setup as showShareDialog, but with the task layout.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_task_view_fragment, null);
        Dialog shareDialog = new Dialog(getActivity(), R.style.CustomProgressDialog);
        LinearLayout ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);
        ll_bg.setOnClickListener(v -> onTaskDialogClick(shareDialog, v));
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WindowManager.LayoutParams layoutParams = shareDialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        shareDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        shareDialog.getWindow().setAttributes(layoutParams);
        shareDialog.show();
    }

    private void onTaskDialogClick(Dialog dialog, View v) {
        dialog.dismiss();
        // Same event that postRedMoneyEvent posts.
        rxManager.post("red_money_dialgo","red_money_dialgo");
    }

    /**
     * Must run after jsBridge is created in initWebView; share requests from the page go through
     * ShareHandler and report to shareListener.
     */
    private void bindShare() {
        //分享
        jsBridge.setCallback(new ShareHandler(getActivity()).setShareListener(shareListener));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        resumed = false;
        // pauseTimers applies to every WebView in the process, and resumeTimers in onResume undoes
        // it.
        webView.pauseTimers();
        // Calls WebView.onPause by name via reflection; any failure is only logged.
        invokeWebViewMethod("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        resumed = true;
        webView.resumeTimers();
        invokeWebViewMethod("onResume");
        if(toSPending){
            Logger.verbose("onResume isToS");
            toSPending = false;
        }
        // Every resume with a stored token reloads the task page, so it reflects login changes
        // made elsewhere; without a token the current page is left as it is.
        if(!StringUtils.isEmpty(SpUtils.getString("token"))){
            webView.loadUrl(App.host + "user?type=richang&os=android&token=" + SpUtils.getString("token") + "&version=" + String.valueOf(274));
        }
    }

    private void postRedMoneyEvent() {
        rxManager.post("red_money_dialgo","red_money_dialgo");
    }

    //通过反射调用WebView的同名方法
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                // getMethod finds only public methods with no parameters; an exception thrown
                // inside the called method arrives wrapped in InvocationTargetException and is
                // logged as a warning rather than rethrown.
                WebView.class.getMethod(methodName).invoke(webView);
            } catch (NoSuchMethodException ex) {
                Logger.info("No such method: " + methodName, ex.toString());
            } catch (IllegalAccessException ex) {
                Logger.info("Illegal Access: " + methodName, ex.toString());
            } catch (InvocationTargetException ex) {
                Logger.warn("Invocation Target Exception: " + methodName, ex.toString());
            }
        }
    }
    private void loadTaskStatus() {
        // Without a stored token no request is made and neither task event is posted.
        if(!StringUtils.isEmpty(SpUtils.getString("token"))){
            // The disposable is held by rxManager so the subscription can be cleared along with
            // its other subscriptions.
            rxManager.addDisposable(ApiClient.getApi().isTaskFinished()
                    .compose(SchedulerUtils.schedulersTransformer())
                    .subscribe(entity -> onTaskLoaded(entity), e -> onTaskError(e)));
        }

    }

    /**
     * Errors are swallowed, so a failed request posts no event at all.
     */
    private static void onTaskError(Throwable e) throws Exception {}

    private void onTaskLoaded(TaskEntity entity) throws Exception {
        // Status 1 posts "task_num"; any other status value posts "task_num_no".
        if(entity.getData().getStatus() == 1){
            rxManager.post("task_num","task_num");

        }else{
            rxManager.post("task_num_no","task_num_no");

        }
    }
}
