/*
 * Builds the share, login, text-size and night-mode dialogs for web and news screens, and runs the
 * share, collect, WeChat login and image-save requests behind them. Most dialog builders store
 * their views and the Dialog in shared fields, and the single onClick handler acts on whichever
 * set was built last. Each share sets spreadMode and names shareListener or shareSmsListener as
 * its result handler. Those listeners post events on rxManager and report the share to the server.
 * The menu share rows hand the platform name to a ShareCallback supplied by the subclass, while
 * WeChat login runs from bindWechat through authListener into loginByWechat.
 */
package com.mitano.mobile.chinamilitary.ui.webview;

import io.reactivex.Observable;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.PermissionCallback;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.RequestManager;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.LoadingDialog;
import com.mitano.mobile.chinamilitary.ui.login.activity.LoginPhoneActivity;
import com.mitano.mobile.chinamilitary.ui.login.bean.LoginEntity;
import com.mitano.mobile.chinamilitary.ui.main.activity.ComplaintActivity;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.ui.main.bean.CateEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.ReadNewsEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.WxLoginEntity;
import com.mitano.mobile.chinamilitary.ui.square.activity.SquareShareActivity;
import com.mitano.mobile.chinamilitary.utils.DialogUtils;
import com.mitano.mobile.chinamilitary.utils.FileUtils;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.PermissionUtils;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses supply the ShareCallback through setShareCallback and set the webViewTracker field.
 * Without a callback, the WeChat, Moments, QQ and QZone rows of the menus only close the dialog.
 */
public abstract class WebShareActivity extends BaseActivity  implements View.OnClickListener {

    /**
     * Minimum gap in milliseconds between two accepted taps on the WeChat login button. See the
     * bt_wechat case in onClick.
     */
    private static final int CLICK_INTERVAL = 1000;
    /**
     * The view fields from here down are looked up again each time a builder inflates a dialog, so
     * they point into the latest dialogView. findViewById gives null when the current layout lacks
     * an id, and fields a builder does not look up keep the view from an earlier dialog.
     */
    LinearLayout wechatLayout;
    LinearLayout closeLayout;
    LinearLayout circleLayout;
    LinearLayout qqLayout;
    LinearLayout qzoneLayout;
    LinearLayout complaintLayout;
    LinearLayout backgroundLayout;
    LinearLayout squareLayout;
    LinearLayout nightLayout;
    ImageView wechatIcon;
    ImageView circleIcon;
    ImageView squareIcon;
    ImageView qqIcon;
    ImageView qzoneIcon;
    ImageView complaintIcon;
    ImageView nightIcon;
    ImageView fontMaxIcon;
    ImageView fontMinIcon;
    TextView squareText;
    TextView wechatText;
    TextView closeText;
    TextView circleText;
    TextView qqText;
    TextView qzoneText;
    TextView complaintText;
    TextView collectText;
    TextView nightText;
    LinearLayout collectLayout;
    ImageView collectIcon;
    ImageView collectIconAlt;
    /**
     * Icons and labels that the menu builders recolour together for day or night. Both lists are
     * filled to the same length, so one index walks both.
     */
    private ArrayList<ImageView> iconViews;
    private ArrayList<TextView> labelViews;
    Button cancelButton;
    /**
     * unionId, openId and accessToken are filled by authListener.onComplete and then sent by
     * loginByWechat.
     */
    String unionId;
    String openId;
    Button wechatLoginButton;
    Button phoneLoginButton;
    String accessToken;
    TextView titleText;
    TextView fontMaxText;
    TextView fontMinText;
    LinearLayout showLayout;
    /**
     * Holds "collect" or "uncollect". toggleCollect sets it just before requestCategory sends it
     * with newsId.
     */
    public String collectAction;
    /**
     * newsId and chinaId are set by showShareMenu, showShareBoard and showVideoShareBoard. They
     * feed the complaint and square intents in onClick, and newsId also feeds the share reporting
     * in shareListener.
     */
    public String newsId;
    public String chinaId;
    private View dialogView;
    /**
     * Keyed by page index. SaveImageTask writes false for its index when it finishes, and no other
     * code shown here writes to it.
     */
    private Map<Integer, Boolean> downloadStates = new HashMap<>();
    /**
     * Read by shareListener.onResult to pick the success payload. Every share path and every
     * onClick call sets it before the share starts.
     */
    private boolean spreadMode = false;
    /**
     * URL of the image to save. showSaveImageDialog sets it once permission is granted, and
     * downloadImage reads it because downloadImage takes no argument.
     */
    String pendingImageUrl = "";
    /**
     * Told which platform a share goes to. Some paths check it for null first, but the news dialog
     * and the snapshot dialog call it directly.
     */
    protected WebJsBridge webViewTracker;
    /**
     * Stays null until setShareCallback runs. onClick checks it before each platform share.
     */
    private ShareCallback shareCallback;
    private int pageIndex;
    /**
     * The last Dialog built by the field-based builders. onClick, the news dialog lambdas and the
     * text-size cancel button dismiss whatever this holds when they run. The snapshot, image and
     * link dialogs use a local Dialog of the same name instead.
     */
    private Dialog bottomDialog;
    /**
     * Time of the last accepted WeChat login tap. An ignored tap leaves it unchanged.
     */
    private long lastClickTime = 0L;
    /**
     * Boxed, and null until shareListener.onStart first runs.
     */
    private Long shareDuration;
    /**
     * shareTitle through shareLink are cached by shareByPlatform so that shareSmsListener.onResult
     * can report what was shared.
     */
    private String shareTitle;
    private String sharedImgUrl;
    private String shareDescription;
    private String shareLink;
    /**
     * Result handler for link and image shares. onStart measures the time since "share_load_time",
     * and onResult posts the success events and reports the share.
     */
    protected UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Logger.log("UMShareListener", "onStart" + share_media);
            // Elapsed time since the stored load time. For example, a stored value of 10000 with a
            // current time of 13500 gives 3500, which reportShare later sends as "3500".
            shareDuration = System.currentTimeMillis() - SpUtils.getLong("share_load_time");
            Logger.log("UMShareListener", "System===" + System.currentTimeMillis() + "==Sp===" + SpUtils.getLong("share_load_time"));
            Logger.log("UMShareListener", "onStart===" + String.valueOf(shareDuration));
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Logger.log("UMShareListener", "onResult" + share_media + "--" + spreadMode);
            // spreadMode chooses which "share_succ" payload is posted. The news dialog's WeChat,
            // Moments and QQ buttons set it to true. onClick and the other share paths set it
            // to false.
            if (spreadMode) {
                rxManager.post("share_succ", "spread");
            } else {
                // Non-spread shares also post newsId on "share_succ_image" and remember the
                // platform's string form under "platform".
                rxManager.post("share_succ", "newid");
                rxManager.post("share_succ_image",newsId);
                SpUtils.putString("platform", share_media + "");
            }
            // Runs for both modes, so spread shares are reported too.
            reportShare(newsId, share_media);
        }

        // Skipped when the measured duration is 0 or newsId is empty. Otherwise it sends newsId,
        // the stored "share_type", the platform text and the duration. The response and any error
        // are ignored, and rxManager holds the disposable.
        private void reportShare(String newsId, SHARE_MEDIA share_media) {
            if (shareDuration != 0 && !StringUtils.isEmpty(newsId)) {
                rxManager.addDisposable(ApiClient.getApi().reportShareStatistics(newsId, SpUtils.getString("share_type"), share_media + "", String.valueOf(shareDuration))
                        .compose(SchedulerUtils.schedulersTransformer()).subscribe(response -> {
                }, throwable -> {

                }));
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // A failure posts no event, so subscribers hear neither success nor cancel.
            Logger.log("UMShareListener", "platform" + share_media);
            if (throwable != null) {
                Logger.log("throw", "onError:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Logger.log("UMShareListener", "onCancel" + share_media);
            // Cancelling posts only "share_cancel", and nothing is reported to the server.
            rxManager.post("share_cancel", "share_cancel");
        }
    };

    /**
     * Result handler used only by shareByPlatform. It shows a loading dialog on start, and every
     * ending callback (result, error or cancel) dismisses it.
     */
    protected UMShareListener shareSmsListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Logger.log("UMShareListener", "onStart" + share_media);
            LoadingDialog.showLoading(WebShareActivity.this);
        }
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LoadingDialog.dismissLoading();
            Logger.log("UMShareListener", "onResult" + share_media);
            // Only a successful report posts "share_succ_sign". A failed report is only logged.
            rxManager.addDisposable(ApiClient.getApi().reportTaskShare(share_media + "", shareTitle,sharedImgUrl,shareDescription,shareLink)
                    .compose(SchedulerUtils.schedulersTransformer()).subscribe(
                            entity -> {
                                rxManager.post("share_succ_sign", "share_succ_sign");
                            }, throwable -> {
                                Logger.log("throw", "reportTaskShare:" + throwable.getMessage());
                            }));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LoadingDialog.dismissLoading();
            Logger.log("UMShareListener", "platform" + share_media);
            if (throwable != null) {
                Logger.log("throw", "onError:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Logger.log("UMShareListener", "onCancel" + share_media);
            LoadingDialog.dismissLoading();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Receives the platform name from onClick as "WEIXIN", "WEIXIN_CIRCLE", "QQ" or "QZONE". The
     * implementation performs the actual share.
     */
    public interface ShareCallback {
        void share(String platform);
    }

    /**
     * Saves a remote image into the app's save directory off the main thread, then reports
     * completion on the main thread.
     */
    class SaveImageTask extends AsyncTask<String, Integer, Void> {

        /**
         * Page index captured when the task is created. The finished task marks this key in
         * downloadStates.
         */
        private int pageIndex;

        public SaveImageTask(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        @Override
        protected Void doInBackground(String... params) {
            String url = params[0];
            try {
                // Passing Integer.MIN_VALUE for both sizes is Glide's value for the original size.
                // get() blocks, which is allowed because doInBackground runs off the main thread.
                File imageFile = Glide.with(WebShareActivity.this)
                        .download(url)
                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
                String imagePath = imageFile.getAbsolutePath();
                // The file name is the current millis followed by the suffix FileUtils.getSuffix
                // returns for the cached path. For example, 12345 and ".jpg" give "12345.jpg".
                String imgName = System.currentTimeMillis() + FileUtils.getSuffix(imagePath);
                File destFile = new File(FileUtils.getSaveDir(""), imgName);
                FileUtils.copyFile(imageFile, destFile);
                // Asks the media scanner to index the copied file so it shows up in the gallery.
                WebShareActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(destFile.getPath()))));
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread after doInBackground. It clears this page's entry and shows
            // the success icon toast.
            downloadStates.put(pageIndex, false);
            ToastUtils.showIcon(R.drawable.ic_toast_ok);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng SDK so it can deliver the outcome of auth and share
        // flows started from this activity.
        UMShareAPI.get(WebShareActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the result of bindWechat's getPlatformInfo call and starts the server-side WeChat
     * login.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Logger.info("avatar==onComplete");
            // A null or empty map does nothing. Otherwise every key is logged before the values
            // are read.
            if (data != null && data.size() > 0) {
                for (String key : data.keySet()) {
                    Logger.info("key:" + key);
                }
                // Reads the keys "openid", "accessToken" and "unionid". A missing key leaves null
                // in the field, and that null goes into the wxLogin request.
                openId = data.get("openid");
                accessToken = data.get("accessToken");
                unionId = data.get("unionid");
                loginByWechat();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // Only cancellation shows a short toast; onError stays silent.
            Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }

    };

    /**
     * Shows a full-screen share dialog for one article. Its WeChat, Moments and QQ rows share the
     * article link directly through Umeng instead of through ShareCallback. The close area,
     * background and cancel button go through onClick.
     */
    public void showNewsShareDialog(ReadNewsEntity readNewsEntity) {
        dialogView = LayoutInflater.from(this).inflate(R.layout.share_new_board_layout, null);
        wechatLayout = (LinearLayout) dialogView.findViewById(R.id.ll_wechat);
        circleLayout = (LinearLayout) dialogView.findViewById(R.id.ll_circle);
        qqLayout = (LinearLayout) dialogView.findViewById(R.id.ll_qq);
        backgroundLayout = (LinearLayout) dialogView.findViewById(R.id.ll_bg);
        cancelButton = (Button) dialogView.findViewById(R.id.btn_cancel);
        collectIcon = dialogView.findViewById(R.id.ic_collect);
        closeLayout = (LinearLayout) dialogView.findViewById(R.id.ll_close);
        // The collect icon mirrors the stored "flag" boolean, the same flag that toggleCollect
        // flips.
        if (SpUtils.getBoolean("flag")) {
            collectIcon.setImageResource(R.drawable.ic_collect);
        } else {
            collectIcon.setImageResource(R.drawable.ic_un_collect);
        }
        closeLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(v -> {
            // Setting spreadMode to true makes shareListener post "spread" on success.
            // webViewTracker is used here without a null check, so it must be set before this
            // dialog is shown.
            spreadMode = true;
            webViewTracker.setPlatform("WEIXIN");
            // Shares a web card built from the article's share URL, title, description and image
            // URL, with the title also as text.
            new ShareAction(WebShareActivity.this).withText(readNewsEntity.getData().getTitle())
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(new UMWeb(readNewsEntity.getData().getShare_url(), readNewsEntity.getData().getTitle(),
                            readNewsEntity.getData().getDesc(), new UMImage(WebShareActivity.this, readNewsEntity.getData().getImg())))
                    .setCallback(shareListener)
                    .share();
            bottomDialog.dismiss();
        });

        circleLayout.setOnClickListener(v -> {
            spreadMode = true;
            webViewTracker.setPlatform("WEIXIN_CIRCLE");
            new ShareAction(WebShareActivity.this).withText(readNewsEntity.getData().getTitle())
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(new UMWeb(readNewsEntity.getData().getShare_url(), readNewsEntity.getData().getTitle(),
                            readNewsEntity.getData().getDesc(), new UMImage(WebShareActivity.this, readNewsEntity.getData().getImg())))
                    .setCallback(shareListener)
                    .share();
            bottomDialog.dismiss();
        });

        // The QQ row builds the same card through setters and does not tell webViewTracker the
        // platform.
        qqLayout.setOnClickListener(v -> {
            spreadMode = true;
            String share_url = readNewsEntity.getData().getShare_url();
            String title = readNewsEntity.getData().getTitle();
            String desc = readNewsEntity.getData().getDesc();
            Logger.debug("readNewsEntity==" + readNewsEntity.getData().getTitle());
            Logger.debug("readNewsEntity==" + readNewsEntity.getData().toString());
            UMImage shareIcon = new UMImage(WebShareActivity.this, readNewsEntity.getData().getImg());
            UMWeb umWeb = new UMWeb(share_url);
            umWeb.setTitle(title);
            umWeb.setThumb(shareIcon);
            umWeb.setDescription(desc);
            new ShareAction(WebShareActivity.this).setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(umWeb)
                    .setCallback(shareListener)
                    .share();
            bottomDialog.dismiss();
        });

        backgroundLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // The dialog can be closed by back or by an outside touch. Unlike the bottom sheets, it
        // fills the window and is centred.
        bottomDialog = new Dialog(this, R.style.CustomProgressDialog);
        bottomDialog.setCancelable(true);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Window windows = bottomDialog.getWindow();
        WindowManager.LayoutParams lp = windows.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        // Zero decor padding lets the content reach the window edges.
        bottomDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        windows.setAttributes(lp);
        bottomDialog.show();
    }

    /**
     * Shows a login prompt with WeChat and phone buttons. Its share rows, collect icon and close
     * text all route through onClick, so they use the same behaviour as the share menus.
     */
    public void showLoginDialog() {
        dialogView = LayoutInflater.from(this).inflate(R.layout.go_login_layout, null);
        com.yatoooon.screenadaptation.ScreenAdapterTools.getInstance().loadView(dialogView);
        wechatLayout = (LinearLayout) dialogView.findViewById(R.id.ll_wechat);
        showLayout = (LinearLayout) dialogView.findViewById(R.id.ll_show);
        circleLayout = (LinearLayout) dialogView.findViewById(R.id.ll_circle);
        qqLayout = (LinearLayout) dialogView.findViewById(R.id.ll_qq);
        qzoneLayout = (LinearLayout) dialogView.findViewById(R.id.ll_qzone);
        complaintLayout = (LinearLayout) dialogView.findViewById(R.id.ll_complaint);
        backgroundLayout = (LinearLayout) dialogView.findViewById(R.id.ll_bg);
        cancelButton = (Button) dialogView.findViewById(R.id.btn_cancel);
        collectIcon = dialogView.findViewById(R.id.ic_collect);
        collectLayout = (LinearLayout) dialogView.findViewById(R.id.ll_collect);
        wechatLoginButton = (Button) dialogView.findViewById(R.id.bt_wechat);
        phoneLoginButton = (Button) dialogView.findViewById(R.id.bt_phone);
        closeText = dialogView.findViewById(R.id.tv_close);
        titleText = dialogView.findViewById(R.id.tv_title);
        if (SpUtils.getBoolean("flag")) {
            collectIcon.setImageResource(R.drawable.ic_collect);
        } else {
            collectIcon.setImageResource(R.drawable.ic_un_collect);
        }
        closeText.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        circleLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        qzoneLayout.setOnClickListener(this);
        complaintLayout.setOnClickListener(this);
        collectIcon.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        wechatLoginButton.setOnClickListener(this);
        phoneLoginButton.setOnClickListener(this);
        bottomDialog = new Dialog(this, R.style.CustomProgressDialog);
        bottomDialog.setCancelable(true);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Window windows = bottomDialog.getWindow();
        WindowManager.LayoutParams lp = windows.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        bottomDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        windows.setAttributes(lp);
        // Theme colours are chosen once at build time. A theme change while the dialog is open
        // does not restyle it.
        if (ThemeManager.getInstance().isNightMode()) {
            showLayout.setBackgroundResource(R.drawable.shape_night);
            titleText.setTextColor(getResources().getColor(R.color.x1_night));
            wechatLoginButton.setBackgroundResource(R.drawable.ic_bt_wechat_login_night);
            phoneLoginButton.setBackgroundResource(R.drawable.ic_bt_phone_login_night);
        } else {
            showLayout.setBackgroundResource(R.drawable.shape);
            titleText.setTextColor(getResources().getColor(R.color.x1));
            wechatLoginButton.setBackgroundResource(R.drawable.ic_bt_wechat_login);
            phoneLoginButton.setBackgroundResource(R.drawable.ic_bt_phone_login);
        }
        Logger.debug("goLogin====3333");
        if (!bottomDialog.isShowing()) {
            Logger.debug("goLogin====55555");
            bottomDialog.show();
        }
    }

    /**
     * Shows the bottom share menu for a news item and stores newsId and chinaId for the complaint,
     * square and reporting paths.
     */
    public void showShareMenu(String newsId, String chinaId) {
        this.newsId = newsId;
        this.chinaId = chinaId;
        dialogView = LayoutInflater.from(this).inflate(R.layout.share_menus_layout, null);
        com.yatoooon.screenadaptation.ScreenAdapterTools.getInstance().loadView(dialogView);
        showLayout = (LinearLayout) dialogView.findViewById(R.id.ll_show);
        squareLayout = (LinearLayout) dialogView.findViewById(R.id.ll_square);
        // The square entry is shown only for the app code "zhjs". The same check decides whether
        // its icon and label join the colour lists below.
        if ("zhjs".equals(getResources().getString(R.string.app_code))) {
            squareLayout.setVisibility(View.VISIBLE);
        } else {
            squareLayout.setVisibility(View.GONE);
        }
        wechatLayout = (LinearLayout) dialogView.findViewById(R.id.ll_wechat);
        collectLayout = (LinearLayout) dialogView.findViewById(R.id.ll_collect);
        circleLayout = (LinearLayout) dialogView.findViewById(R.id.ll_circle);
        qqLayout = (LinearLayout) dialogView.findViewById(R.id.ll_qq);
        qzoneLayout = (LinearLayout) dialogView.findViewById(R.id.ll_qzone);
        complaintLayout = (LinearLayout) dialogView.findViewById(R.id.ll_complaint);
        backgroundLayout = (LinearLayout) dialogView.findViewById(R.id.ll_bg);
        cancelButton = (Button) dialogView.findViewById(R.id.btn_cancel);
        collectIcon = dialogView.findViewById(R.id.ic_collect);
        squareIcon = dialogView.findViewById(R.id.iv_square);
        wechatIcon = dialogView.findViewById(R.id.iv_wx);
        circleIcon = dialogView.findViewById(R.id.iv_circle);
        qqIcon = dialogView.findViewById(R.id.iv_qq);
        qzoneIcon = dialogView.findViewById(R.id.iv_qzone);
        squareText = dialogView.findViewById(R.id.tv_square);
        wechatText = dialogView.findViewById(R.id.tv_wx);
        qqText = dialogView.findViewById(R.id.tv_qq);
        circleText = dialogView.findViewById(R.id.tv_circle);
        qzoneText = dialogView.findViewById(R.id.tv_qzone);
        iconViews = new ArrayList<ImageView>();
        labelViews = new ArrayList<TextView>();
        // The lists hold four entries each without "zhjs" and five with it, so index i always has
        // both an icon and a label.
        if ("zhjs".equals(getResources().getString(R.string.app_code))) {
            iconViews.add(squareIcon);
            labelViews.add(squareText);
        }
        iconViews.add(wechatIcon);
        iconViews.add(circleIcon);
        iconViews.add(qqIcon);
        iconViews.add(qzoneIcon);
        labelViews.add(wechatText);
        labelViews.add(qqText);
        labelViews.add(circleText);
        labelViews.add(qzoneText);
        SpUtils.getBoolean("flag").booleanValue();
        squareLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        circleLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        qzoneLayout.setOnClickListener(this);
        complaintLayout.setOnClickListener(this);
        collectIcon.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        bottomDialog = new Dialog(this, R.style.CustomProgressDialog);
        bottomDialog.setCancelable(true);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Window windows = bottomDialog.getWindow();
        WindowManager.LayoutParams lp = windows.getAttributes();
        // Anchors the sheet to the bottom edge at its natural height, across the full width.
        lp.gravity = Gravity.BOTTOM;
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        bottomDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        windows.setAttributes(lp);
        // Runs once per icon. Each pass also reapplies the same cancel button and panel styling,
        // so the result equals doing that part once.
        for (int i = 0; i < iconViews.size(); i++) {
            if (ThemeManager.getInstance().isNightMode()) {
                iconViews.get(i).setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                labelViews.get(i).setTextColor(getResources().getColor(R.color.x1_night));
                cancelButton.setBackgroundResource(R.color.divider_night);
                cancelButton.setTextColor(getResources().getColor(R.color.x1_night));
                showLayout.setBackgroundResource(R.color.toast_white_night);
            } else {
                iconViews.get(i).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.LIGHTEN);
                labelViews.get(i).setTextColor(getResources().getColor(R.color.x1));
                cancelButton.setBackgroundResource(R.color.toast_white);
                cancelButton.setTextColor(getResources().getColor(R.color.x1));
                showLayout.setBackgroundResource(R.color.x9);
            }
        }
        if (!bottomDialog.isShowing()) {
            bottomDialog.show();
        }
    }

    /**
     * Shows the article share board. The layout with a square entry is used only when the app code
     * is "zhjs" and type is "1"; any other type, null included, gets the news_top layout.
     */
    public void showShareBoard(String newsId, String chinaId, String type) {
        this.newsId = newsId;
        this.chinaId = chinaId;
        if ("zhjs".equals(getResources().getString(R.string.app_code)) && "1".equals(type)) {
            dialogView = LayoutInflater.from(this).inflate(R.layout.share_board_layout, null);
            squareLayout = (LinearLayout) dialogView.findViewById(R.id.ll_square);
            squareLayout.setOnClickListener(this);
            squareIcon = dialogView.findViewById(R.id.iv_square);
            squareText = dialogView.findViewById(R.id.tv_square);
        } else {
            // In this branch the square views are not looked up, so the square fields keep any
            // earlier values and no square click listener is attached.
            dialogView = LayoutInflater.from(this).inflate(R.layout.share_board_layout_news_top, null);
        }
        com.yatoooon.screenadaptation.ScreenAdapterTools.getInstance().loadView(dialogView);
        showLayout = (LinearLayout) dialogView.findViewById(R.id.ll_show);
        nightLayout = (LinearLayout) dialogView.findViewById(R.id.ll_night);
        wechatLayout = (LinearLayout) dialogView.findViewById(R.id.ll_wechat);
        collectLayout = (LinearLayout) dialogView.findViewById(R.id.ll_collect);
        circleLayout = (LinearLayout) dialogView.findViewById(R.id.ll_circle);
        qqLayout = (LinearLayout) dialogView.findViewById(R.id.ll_qq);
        qzoneLayout = (LinearLayout) dialogView.findViewById(R.id.ll_qzone);
        complaintLayout = (LinearLayout) dialogView.findViewById(R.id.ll_complaint);
        backgroundLayout = (LinearLayout) dialogView.findViewById(R.id.ll_bg);
        cancelButton = (Button) dialogView.findViewById(R.id.btn_cancel);
        collectIcon = dialogView.findViewById(R.id.ic_collect);
        wechatIcon = dialogView.findViewById(R.id.iv_wx);
        circleIcon = dialogView.findViewById(R.id.iv_circle);
        qqIcon = dialogView.findViewById(R.id.iv_qq);
        qzoneIcon = dialogView.findViewById(R.id.iv_qzone);
        complaintIcon = dialogView.findViewById(R.id.iv_complaint);
        fontMaxIcon = dialogView.findViewById(R.id.ic_font_max);
        fontMinIcon = dialogView.findViewById(R.id.ic_font_min);
        // This looks up the same id as collectIcon, so both fields name one view. This field joins
        // the colour lists, while collectIcon gets the click listener, which onClick answers by
        // opening the text-size dialog.
        collectIconAlt = dialogView.findViewById(R.id.ic_collect);
        nightIcon = dialogView.findViewById(R.id.iv_night);
        wechatText = dialogView.findViewById(R.id.tv_wx);
        qqText = dialogView.findViewById(R.id.tv_qq);
        circleText = dialogView.findViewById(R.id.tv_circle);
        qzoneText = dialogView.findViewById(R.id.tv_qzone);
        complaintText = dialogView.findViewById(R.id.tv_complaint);
        fontMaxText = dialogView.findViewById(R.id.tv_font_max);
        fontMinText = dialogView.findViewById(R.id.tv_font_min);
        collectText = dialogView.findViewById(R.id.tv_collect);
        nightText = dialogView.findViewById(R.id.tv_night);
        // The lists end up with nine or ten entries each, matched index by index.
        iconViews = new ArrayList<ImageView>();
        labelViews = new ArrayList<TextView>();
        if ("zhjs".equals(getResources().getString(R.string.app_code)) && "1".equals(type)) {
            iconViews.add(squareIcon);
            labelViews.add(squareText);
        }
        iconViews.add(wechatIcon);
        iconViews.add(circleIcon);
        iconViews.add(qqIcon);
        iconViews.add(qzoneIcon);
        iconViews.add(complaintIcon);
        iconViews.add(fontMaxIcon);
        iconViews.add(fontMinIcon);
        iconViews.add(collectIconAlt);
        iconViews.add(nightIcon);
        labelViews.add(wechatText);
        labelViews.add(qqText);
        labelViews.add(circleText);
        labelViews.add(qzoneText);
        labelViews.add(complaintText);
        labelViews.add(fontMaxText);
        labelViews.add(fontMinText);
        labelViews.add(collectText);
        labelViews.add(nightText);
        SpUtils.getBoolean("flag").booleanValue();
        nightLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        circleLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        qzoneLayout.setOnClickListener(this);
        complaintLayout.setOnClickListener(this);
        collectIcon.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        // The font icons step the size through changeTextSize without closing the sheet.
        fontMaxIcon.setOnClickListener(this);
        fontMinIcon.setOnClickListener(this);
        bottomDialog = new Dialog(this, R.style.CustomProgressDialog);
        bottomDialog.setCancelable(true);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Window windows = bottomDialog.getWindow();
        WindowManager.LayoutParams lp = windows.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        bottomDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        windows.setAttributes(lp);
        for (int i = 0; i < iconViews.size(); i++) {
            if (ThemeManager.getInstance().isNightMode()) {
                // The night entry shows the mode a tap switches to: the day icon and label in
                // night mode, and the night ones otherwise.
                nightText.setText("日间模式");
                nightIcon.setImageResource(R.drawable.ic_day);
                iconViews.get(i).setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                labelViews.get(i).setTextColor(getResources().getColor(R.color.x1_night));
                cancelButton.setBackgroundResource(R.color.divider_night);
                cancelButton.setTextColor(getResources().getColor(R.color.x1_night));
                showLayout.setBackgroundResource(R.color.toast_white_night);
            } else {
                nightText.setText("夜间模式");
                nightIcon.setImageResource(R.drawable.ic_night);
                iconViews.get(i).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.LIGHTEN);
                labelViews.get(i).setTextColor(getResources().getColor(R.color.x47));
                cancelButton.setBackgroundResource(R.color.toast_white);
                cancelButton.setTextColor(getResources().getColor(R.color.x47));
                showLayout.setBackgroundResource(R.color.x9);
            }
        }
        // Unlike showShareMenu and showLoginDialog, the dialog is shown without first checking
        // isShowing.
        bottomDialog.show();
    }

    /**
     * Shows the video share board. Only the share rows, complaint, background and cancel are
     * wired, and no day or night recolouring is applied.
     */
    public void showVideoShareBoard(String newsId, String chinaId) {
        this.newsId = newsId;
        this.chinaId = chinaId;
        if ("zhjs".equals(getResources().getString(R.string.app_code))) {
            dialogView = LayoutInflater.from(this).inflate(R.layout.share_board_video_layout, null);
            squareLayout = (LinearLayout) dialogView.findViewById(R.id.ll_square);
            squareLayout.setOnClickListener(this);
            squareIcon = dialogView.findViewById(R.id.iv_square);
            squareText = dialogView.findViewById(R.id.tv_square);
        } else {
            dialogView = LayoutInflater.from(this).inflate(R.layout.share_board_layout_news_top, null);
        }
        com.yatoooon.screenadaptation.ScreenAdapterTools.getInstance().loadView(dialogView);
        showLayout = (LinearLayout) dialogView.findViewById(R.id.ll_show);
        wechatLayout = (LinearLayout) dialogView.findViewById(R.id.ll_wechat);
        circleLayout = (LinearLayout) dialogView.findViewById(R.id.ll_circle);
        qqLayout = (LinearLayout) dialogView.findViewById(R.id.ll_qq);
        qzoneLayout = (LinearLayout) dialogView.findViewById(R.id.ll_qzone);
        complaintLayout = (LinearLayout) dialogView.findViewById(R.id.ll_complaint);
        backgroundLayout = (LinearLayout) dialogView.findViewById(R.id.ll_bg);
        cancelButton = (Button) dialogView.findViewById(R.id.btn_cancel);
        // The square views are looked up again after the branch, so in the non-"zhjs" layout these
        // fields get whatever that layout holds for those ids.
        squareIcon = dialogView.findViewById(R.id.iv_square);
        wechatIcon = dialogView.findViewById(R.id.iv_wx);
        circleIcon = dialogView.findViewById(R.id.iv_circle);
        qqIcon = dialogView.findViewById(R.id.iv_qq);
        qzoneIcon = dialogView.findViewById(R.id.iv_qzone);
        complaintIcon = dialogView.findViewById(R.id.iv_complaint);
        collectIconAlt = dialogView.findViewById(R.id.ic_collect);
        squareText = dialogView.findViewById(R.id.tv_square);
        wechatText = dialogView.findViewById(R.id.tv_wx);
        qqText = dialogView.findViewById(R.id.tv_qq);
        circleText = dialogView.findViewById(R.id.tv_circle);
        qzoneText = dialogView.findViewById(R.id.tv_qzone);
        complaintText = dialogView.findViewById(R.id.tv_complaint);
        collectText = dialogView.findViewById(R.id.tv_collect);
        wechatLayout.setOnClickListener(this);
        circleLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        qzoneLayout.setOnClickListener(this);
        complaintLayout.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        bottomDialog = new Dialog(this, R.style.CustomProgressDialog);
        bottomDialog.setCancelable(true);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Window windows = bottomDialog.getWindow();
        WindowManager.LayoutParams lp = windows.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        bottomDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        windows.setAttributes(lp);
        bottomDialog.show();
    }

    /**
     * Shows a bottom sheet with a four-step seek bar for article text size, using a separate
     * layout in night mode.
     */
    public void showTextSizeDialog() {
        if (ThemeManager.getInstance().isNightMode()) {
            dialogView = LayoutInflater.from(this).inflate(R.layout.share_text_size_layout_night, null);
        } else {
            dialogView = LayoutInflater.from(this).inflate(R.layout.share_text_size_layout, null);
        }
        com.yatoooon.screenadaptation.ScreenAdapterTools.getInstance().loadView(dialogView);
        TickSeekBar seekBar = (TickSeekBar) dialogView.findViewById(R.id.ts_bar);
        // This local variable hides the showLayout field, so this dialog's panel never replaces
        // the field's view.
        LinearLayout showLayout = (LinearLayout) dialogView.findViewById(R.id.ll_show);
        Button cancle = (Button) dialogView.findViewById(R.id.btn_cancel);
        // The four tick labels match the positions 0, 33, 67 and 100 used below and in
        // changeTextSize.
        seekBar.customTickTexts(new String[]{"小", "中", "大", "特大"});
        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStartTrackingTouch(TickSeekBar tickSeekBar) {
            }

            @Override
            public void onStopTrackingTouch(TickSeekBar tickSeekBar) {
                Logger.debug("seekParams==pp=" + tickSeekBar.getProgress());
                // The position is posted as text on "send_text_size" when the finger lifts. This
                // method does not write "text_size" itself.
                rxManager.post("send_text_size", tickSeekBar.getProgress() + "");
            }

            @Override
            public void onSeeking(SeekParams seekParams) {
            }
        });
        bottomDialog = new Dialog(this, R.style.CustomProgressDialog);
        bottomDialog.setCancelable(true);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Window windows = bottomDialog.getWindow();
        WindowManager.LayoutParams lp = windows.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        bottomDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        windows.setAttributes(lp);
        bottomDialog.show();
        // Shortly after showing, map the stored text size (50/54/58/70) to the seek bar position
        Observable.timer(500, TimeUnit.NANOSECONDS).compose(SchedulerUtils.schedulersTransformer())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    int progress;
                    if (50 == SpUtils.getInt("text_size")) {
                        progress = 0;
                    } else if (54 == SpUtils.getInt("text_size")) {
                        progress = 33;
                    } else if (58 == SpUtils.getInt("text_size")) {
                        progress = 67;
                    } else if (70 == SpUtils.getInt("text_size")) {
                        progress = 100;
                    } else {
                        // An unset or unrecognised stored size falls back to the first tick.
                        progress = 0;
                    }
                    seekBar.setProgress(progress);
                    // The panel is made visible only after the position has been applied.
                    showLayout.setVisibility(View.VISIBLE);
                });
        // The lambda reads the bottomDialog field when it is tapped, so it closes whatever dialog
        // that field holds at that moment.
        cancle.setOnClickListener(view -> bottomDialog.dismiss());
    }

    /**
     * Shares a snapshot bitmap as an image to WeChat or Moments. The local Dialog hides the field,
     * so onClick never dismisses this one.
     */
    public void showSnapShareDialog(String shareTitle, Bitmap snapBitmap) {
        UMImage image = new UMImage(this, snapBitmap);
        image.compressStyle = UMImage.CompressStyle.SCALE;
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        Dialog bottomDialog = new Dialog(this, R.style.CustomProgressDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.share_snap_board_layout, null);
        LinearLayout wechat = (LinearLayout) contentView.findViewById(R.id.ll_wechat);
        LinearLayout circle = (LinearLayout) contentView.findViewById(R.id.ll_circle);
        LinearLayout bg = (LinearLayout) contentView.findViewById(R.id.ll_bg);
        wechat.setOnClickListener(v -> {
            // Setting spreadMode to false makes a successful share post "newid" and
            // "share_succ_image" through shareListener.
            spreadMode = false;
            webViewTracker.setPlatform("WEIXIN");
            new ShareAction(WebShareActivity.this).withText(shareTitle)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(image)
                    .setCallback(shareListener)
                    .share();
            bottomDialog.dismiss();
        });
        circle.setOnClickListener(v -> {
            spreadMode = false;
            webViewTracker.setPlatform("WEIXIN_CIRCLE");
            new ShareAction(WebShareActivity.this).withText(shareTitle)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(image)
                    .setCallback(shareListener)
                    .share();
            bottomDialog.dismiss();
        });
        bg.setOnClickListener(v -> {
            bottomDialog.dismiss();
        });
        Button cancle = (Button) contentView.findViewById(R.id.btn_cancel);
        cancle.setOnClickListener(v -> {
            bottomDialog.dismiss();
        });
        bottomDialog.setCancelable(true);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Window windows = bottomDialog.getWindow();
        WindowManager.LayoutParams lp = windows.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        bottomDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        windows.setAttributes(lp);
        bottomDialog.show();
    }

    /**
     * Handles every row the field-based builders attach with setOnClickListener(this). Most cases
     * close the current bottomDialog, so one of those builders must have run first.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View view) {
        // Reset on every click, so later shares that ShareCallback starts through shareListener
        // report as non-spread.
        spreadMode = false;
        switch (view.getId()) {
            case R.id.ll_wechat:
                if (shareCallback != null) {
                    shareCallback.share("WEIXIN");
                }
                // The dialog closes whether or not a callback is set.
                bottomDialog.dismiss();
                break;
            case R.id.bt_wechat:
                // Example: taps at 5000 and 5600 ms differ by 600, which is less than 1000, so the
                // second tap returns without binding.
                if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                bindWechat();
                bottomDialog.dismiss();
                break;
            case R.id.ll_circle:
                if (shareCallback != null) {
                    shareCallback.share("WEIXIN_CIRCLE");
                }
                bottomDialog.dismiss();
                break;
            case R.id.ll_close:
            case R.id.tv_close:
                bottomDialog.dismiss();
                break;
            case R.id.ll_qq:
                if (shareCallback != null) {
                    // The storage permission is requested first, and the callback runs only if it
                    // is granted. The dismiss below runs at once, before the permission result
                    // arrives.
                    new com.tbruyelle.rxpermissions2.RxPermissions(this)
                            .requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
                            .subscribe(result -> {
                                if (result.name.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                    if (result.granted) {
                                        shareCallback.share("QQ");
                                    } else if (!result.shouldShowRequestPermissionRationale) {
                                        // A refusal with no rationale to show opens the app's
                                        // permission dialog for storage instead of sharing.
                                        PermissionUtils.showPermissionDialog(WebShareActivity.this, 102, "手机存储权限");
                                    }
                                }
                            });
                }
                bottomDialog.dismiss();
                break;
            case R.id.ll_qzone:
                if (shareCallback != null) {
                    new com.tbruyelle.rxpermissions2.RxPermissions(this)
                            .requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
                            .subscribe(result -> {
                                if (result.name.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                    if (result.granted) {
                                        shareCallback.share("QZONE");
                                    } else if (!result.shouldShowRequestPermissionRationale) {
                                        PermissionUtils.showPermissionDialog(WebShareActivity.this, 102, "手机存储权限");
                                    }
                                }
                            });
                }
                bottomDialog.dismiss();
                break;
            case R.id.bt_phone:
                Intent intent = new Intent(WebShareActivity.this, LoginPhoneActivity.class);
                intent.putExtra("isWhere", "goWeb");
                WebShareActivity.this.startActivity(intent);
                bottomDialog.dismiss();
                break;
            // The collect icon's id closes the current sheet and opens the text-size dialog.
            case R.id.ic_collect:
                bottomDialog.dismiss();
                showTextSizeDialog();
                break;
            case R.id.btn_cancel:
                bottomDialog.dismiss();
                break;
            case R.id.ll_complaint:
                // The complaint screen gets the chinaId and newsId stored by the last menu
                // builder.
                Intent complaintIntent = new Intent(WebShareActivity.this, ComplaintActivity.class);
                complaintIntent.putExtra("chinaId", chinaId);
                complaintIntent.putExtra("newsId", newsId);
                WebShareActivity.this.startActivity(complaintIntent);
                bottomDialog.dismiss();
                break;
            // The font buttons leave the sheet open so the user can tap again.
            case R.id.ic_font_max:
                changeTextSize(true);
                break;
            case R.id.ic_font_min:
                changeTextSize(false);
                break;
            case R.id.ll_square:
                Intent squareIntent = new Intent(WebShareActivity.this, SquareShareActivity.class);
                squareIntent.putExtra("chinaId", chinaId);
                // An empty newsId is replaced by chinaId, so the square screen always gets some
                // id.
                if (StringUtils.isEmpty(newsId)) {
                    squareIntent.putExtra("newsId", chinaId);
                } else {
                    squareIntent.putExtra("newsId", newsId);
                }
                squareIntent.putExtra("title", "分享");
                WebShareActivity.this.startActivity(squareIntent);
                bottomDialog.dismiss();
                break;
            case R.id.ll_night:
                // After toggling the theme, the case falls into default, which only breaks.
                toggleNightMode();
                bottomDialog.dismiss();
            default:
                break;
        }
    }

    // Steps the seek bar position (0/33/67/100) one level up or down from the stored text size
    public void changeTextSize(boolean isAdd) {
        // 67 is the result for the branches that leave it alone. A stored 54 with isAdd true stays
        // at 67, and a stored 70 with isAdd false also gives 67.
        int seekBar = 67;
        int textSize = SpUtils.getInt("text_size");
        if (50 == textSize) {
            if (!isAdd) {
                return;
            }
            seekBar = 33;
        } else if (54 == textSize) {
            if (!isAdd) {
                seekBar = 0;
            }
        } else if (58 == textSize) {
            if (isAdd) {
                seekBar = 100;
            } else {
                seekBar = 33;
            }
        } else if (70 == textSize) {
            if (isAdd) {
                return;
            }
        } else {
            // An unrecognised stored size posts the first tick whichever way the step goes.
            seekBar = 0;
        }
        // Posts the same event the seek bar uses, so one subscriber handles both.
        rxManager.post("send_text_size", seekBar + "");
    }

    /**
     * Posts "theme_night" through a new RequestManager first, then flips the ThemeManager night
     * flag.
     */
    public void toggleNightMode() {
        RequestManager requestManager = new RequestManager();
        requestManager.post("theme_night", "theme_night");
        if (ThemeManager.getInstance().isNightMode()) {
            ThemeManager.getInstance().setNightMode(false);
        } else {
            ThemeManager.getInstance().setNightMode(true);
        }
    }

    /**
     * Shows a short toast and stops if WeChat is not installed. Otherwise it starts Umeng auth,
     * whose result arrives asynchronously in authListener.
     */
    public void bindWechat() {
        boolean isInstall = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);
        if (!isInstall) {
            Toast.makeText(this, "未安装应用", Toast.LENGTH_SHORT).show();
            return;
        }
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * Replaces any earlier callback. Passing null makes the share rows in onClick only close the
     * dialog.
     */
    public void setShareCallback(WebShareActivity.ShareCallback callback) {
        shareCallback = callback;
    }

    /**
     * Flips the stored "flag", the collect icon image and tag, and collectAction together, then
     * sends the change. It needs collectIcon from a dialog that is still current.
     */
    public void toggleCollect() {
        if (SpUtils.getBoolean("flag")) {
            collectIcon.setImageResource(R.drawable.ic_un_collect);
            collectIcon.setTag(false);
            SpUtils.putBoolean("flag", false);
            collectAction = "uncollect";
            // requestCategory returns early when no token is stored, so the local flag and icon
            // change even though nothing is sent.
            requestCategory();
        } else {
            collectIcon.setImageResource(R.drawable.ic_collect);
            collectIcon.setTag(true);
            SpUtils.putBoolean("flag", true);
            collectAction = "collect";
            requestCategory();
        }
    }

    /**
     * Shares a web card to the named platform, with shareListener as the result handler.
     */
    public void shareWebLink(String platform, String url, String title, String description, String imgPath) {
        // An empty URL returns before anything is built, leaving spreadMode unchanged.
        if (StringUtils.isEmpty(url)) return;
        UMImage shareIcon = new UMImage(WebShareActivity.this, imgPath);
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        umWeb.setThumb(shareIcon);
        umWeb.setDescription(description);
        spreadMode = false;
        new ShareAction(WebShareActivity.this)
                .setPlatform(SHARE_MEDIA.convertToEmun(platform))
                .withMedia(umWeb)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Sends collectAction for newsId, but only when a login token is stored.
     */
    public void requestCategory() {
        if (StringUtils.isEmpty(SpUtils.getString("token"))) return;
        rxManager.addDisposable(ApiClient.getApi().updateNewsItemAction(newsId, collectAction)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver<CateEntity>(this, false) {
                    @Override
                    protected void onSuccess(CateEntity cateEntity) {
                        // Only code 100 shows the server message. Other codes and errors produce
                        // no message here.
                        if (cateEntity.getCode() == 100) {
                            ToastUtils.show(cateEntity.getMessage());
                        }
                    }

                    @Override
                    protected void showError(String msg) {
                    }
                }));
    }

    /**
     * Shows a WeChat and Moments sheet that shares an image URL with a text title through
     * shareListener.
     */
    public void showImageShareDialog(String shareTitle, String imgShareUrl) {
        Dialog bottomDialog = new Dialog(this, R.style.CustomProgressDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.share_snap_board_layout, null);
        LinearLayout wechat = (LinearLayout) contentView.findViewById(R.id.ll_wechat);
        LinearLayout circle = (LinearLayout) contentView.findViewById(R.id.ll_circle);
        LinearLayout bg = (LinearLayout) contentView.findViewById(R.id.ll_bg);
        wechat.setOnClickListener(v -> {
            spreadMode = false;
            if (null != webViewTracker) {
                webViewTracker.setPlatform("WEIXIN");
            }
            // The image is built from the URL at tap time, inside each click handler.
            UMImage image = new UMImage(this, imgShareUrl);
            new ShareAction(WebShareActivity.this).withText(shareTitle).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).withMedia(image).share();
            bottomDialog.dismiss();
        });
        circle.setOnClickListener(v -> {
            spreadMode = false;
            if (null != webViewTracker) {
                webViewTracker.setPlatform("WEIXIN_CIRCLE");
            }
            UMImage image = new UMImage(this, imgShareUrl);
            new ShareAction(WebShareActivity.this).withText(shareTitle).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).withMedia(image).share();
            bottomDialog.dismiss();
        });
        bg.setOnClickListener(v -> bottomDialog.dismiss());
        Button cancle = (Button) contentView.findViewById(R.id.btn_cancel);
        cancle.setOnClickListener(v -> bottomDialog.dismiss());
        bottomDialog.setCancelable(true);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Window windows = bottomDialog.getWindow();
        WindowManager.LayoutParams lp = windows.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        bottomDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        windows.setAttributes(lp);
        bottomDialog.show();
    }

    /**
     * Shares an image straight to the named platform with no dialog, reporting through
     * shareSmsListener.
     */
    public void shareByPlatform(String share_media, String imgUrl, String title, String description, String link) {
        // These values are cached before the share starts because shareSmsListener.onResult reads
        // them to report the task share. Only the image is attached to the share itself.
        this.sharedImgUrl = imgUrl;
        this.shareTitle = title;
        this.shareDescription = description;
        this.shareLink = link;

        Logger.debug("share===imgShareUrl" + sharedImgUrl);
        Logger.debug("share===titleShare" +  shareTitle);
        spreadMode = false;
        if (null != webViewTracker) {
            webViewTracker.setPlatform(share_media);
        }
        UMImage image = new UMImage(this, imgUrl);
        new ShareAction(WebShareActivity.this).setPlatform(SHARE_MEDIA.convertToEmun(share_media)).setCallback(shareSmsListener).withMedia(image).share();
    }

    /**
     * Shows a WeChat and Moments sheet that shares a web card built from the given link, title,
     * description and thumbnail URL.
     */
    public void showShareLinkDialog(String share_url, String title, String desc, String imgUrl) {
        Dialog bottomDialog = new Dialog(this, R.style.CustomProgressDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.share_snap_board_layout, null);
        LinearLayout wechat = (LinearLayout) contentView.findViewById(R.id.ll_wechat);
        LinearLayout circle = (LinearLayout) contentView.findViewById(R.id.ll_circle);
        LinearLayout bg = (LinearLayout) contentView.findViewById(R.id.ll_bg);
        wechat.setOnClickListener(v -> {
            spreadMode = false;
            if (null != webViewTracker) {
                webViewTracker.setPlatform("WEIXIN");
            }
            UMImage shareIcon = new UMImage(WebShareActivity.this, imgUrl);
            UMWeb umWeb = new UMWeb(share_url);
            umWeb.setTitle(title);
            umWeb.setThumb(shareIcon);
            umWeb.setDescription(desc);
            spreadMode = false;
            new ShareAction(WebShareActivity.this)
                    .setPlatform(SHARE_MEDIA.convertToEmun("WEIXIN"))
                    .withMedia(umWeb)
                    .setCallback(shareListener)
                    .share();
            bottomDialog.dismiss();
        });
        circle.setOnClickListener(v -> {
            spreadMode = false;
            if (null != webViewTracker) {
                webViewTracker.setPlatform("WEIXIN_CIRCLE");
            }
            spreadMode = false;
            UMImage shareIcon = new UMImage(WebShareActivity.this, imgUrl);
            UMWeb umWeb = new UMWeb(share_url);
            umWeb.setTitle(title);
            umWeb.setThumb(shareIcon);
            umWeb.setDescription(desc);
            new ShareAction(WebShareActivity.this)
                    .setPlatform(SHARE_MEDIA.convertToEmun("WEIXIN_CIRCLE"))
                    .withMedia(umWeb)
                    .setCallback(shareListener)
                    .share();
            bottomDialog.dismiss();
        });
        bg.setOnClickListener(v -> bottomDialog.dismiss());
        Button cancle = (Button) contentView.findViewById(R.id.btn_cancel);
        cancle.setOnClickListener(v -> bottomDialog.dismiss());
        bottomDialog.setCancelable(true);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Window windows = bottomDialog.getWindow();
        WindowManager.LayoutParams lp = windows.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        bottomDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        windows.setAttributes(lp);
        bottomDialog.show();
    }

    /**
     * Asks for confirmation before saving an image. On the positive button it requests storage
     * permission, then stores the URL and starts the download.
     */
    public void showSaveImageDialog(String url) {
        DialogUtils.createImageHoldDialog(WebShareActivity.this, "图片保存", "取消", "确定", "取消", (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        pendingImageUrl = url;
                        downloadImage();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        // A refusal shows only the error icon toast, and pendingImageUrl stays
                        // unchanged.
                        ToastUtils.showIcon(R.drawable.ic_toast_error);
                    }
                });
            }
        }).show();
    }


    /**
     * Requests the permissions, then calls onGranted when every one is granted, otherwise onDenied
     * with the refused ones (the permission helper of the web pages' base screen).
     */
    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        // Collects the name of each refused permission as its result arrives. The completion
        // handler then decides, so with two permissions where the second is refused, onDenied
        // receives only the second. An error reports every requested permission as denied.
        List<String> denied = new ArrayList<>();
        rxManager.addDisposable(new com.tbruyelle.rxpermissions2.RxPermissions(this)
                .requestEach(permissions)
                .subscribe(permission -> {
                    if (!permission.granted) {
                        denied.add(permission.name);
                    }
                }, throwable -> callback.onDenied(java.util.Arrays.asList(permissions)), () -> {
                    if (denied.isEmpty()) {
                        callback.onGranted();
                    } else {
                        callback.onDenied(denied);
                    }
                }));
    }

    /**
     * Each call starts a new task with the current pageIndex and pendingImageUrl.
     */
    public void downloadImage() {
        new WebShareActivity.SaveImageTask(pageIndex).execute(pendingImageUrl);
    }

    /**
     * Sends the WeChat credentials from authListener with an empty first argument. The result is
     * handled on success, and errors are dropped by the empty showError.
     */
    private void loginByWechat() {
        rxManager.addDisposable(ApiClient.getApi().wxLogin("", accessToken, openId, unionId)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver<WxLoginEntity>(this, true) {
                    @Override
                    protected void onSuccess(WxLoginEntity wxLoginEntity) {
                        handleLoginResult(wxLoginEntity);
                    }

                    protected void handleLoginResult(WxLoginEntity wxLoginEntity) {
                        // A null entity closes the activity.
                        if (wxLoginEntity == null) {
                            WebShareActivity.this.finish();
                        } else {
                            if (wxLoginEntity.getCode() == 100) {
                                // Login data is stored only when the refresh flag is not 1. With
                                // 1, nothing further happens.
                                if (wxLoginEntity.getData().getRefreshAccessToken() != 1) {
                                    LoginEntity loginEntity = new LoginEntity();
                                    LoginEntity.DataBean dataBean = new LoginEntity.DataBean();
                                    LoginEntity.DataBean.RedInfoBean redInfoBean = new LoginEntity.DataBean.RedInfoBean();
                                    dataBean.setInviteCode(wxLoginEntity.getData().getInviteCode());
                                    redInfoBean.setMoney(wxLoginEntity.getData().getRedInfo().getMoney());
                                    redInfoBean.setInviteMoney(wxLoginEntity.getData().getRedInfo().getInviteMoney());
                                    redInfoBean.setSend(wxLoginEntity.getData().getRedInfo().isSend());
                                    Logger.debug("redInfoBean==" + redInfoBean.getInviteMoney() + "===" + redInfoBean.getMoney() + "===issend===" + redInfoBean.isSend() + "=getAvatar=" + wxLoginEntity.getData().getAvatar());
                                    // The token and avatar are saved before the bindPhone check,
                                    // so they persist even when bindPhone is not "0".
                                    SpUtils.putString("token", wxLoginEntity.getData().getToken());
                                    SpUtils.putString("", wxLoginEntity.getData().getNickname());
                                    SpUtils.putString("avatar", wxLoginEntity.getData().getAvatar());
                                    dataBean.setRedInfo(redInfoBean);
                                    loginEntity.setData(dataBean);
                                    // Only a bindPhone of "0" posts "login" and "login_data",
                                    // shows the message and sets the push alias.
                                    if ("0".equals(wxLoginEntity.getData().getBindPhone())) {
                                        rxManager.post("login", "login");
                                        rxManager.post("login_data", "login_data");
                                        ToastUtils.show(wxLoginEntity.getMessage());
                                        Logger.info("wxLoginEntity=====" + wxLoginEntity.getMessage());
                                        String alias = SpUtils.getString("token");
                                        // The push alias is the stored token, and it is set on a
                                        // new background thread.
                                        new Thread(() -> setPushAlias(alias)).start();
                                        return;
                                    }

                                }
                            } else {
                                // A code other than 100 shows the server message as a short toast.
                                Toast.makeText(WebShareActivity.this, wxLoginEntity.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    private void setPushAlias(String alias) {
                        JPushInterface.setAlias(WebShareActivity.this, 0, alias);
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                })
        );
    }
}
