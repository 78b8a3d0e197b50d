/*
 * Drives a phone login screen with two routes in: an SMS verification code, or WeChat
 * authorization through Umeng. Text watchers turn on the send-code button once the number reaches
 * 11 characters, and the login button once the code reaches 4. A successful send starts a
 * one-second TimerTask that posts to a main-thread Handler, which relabels the button and
 * re-enables it when the count runs out. Code login goes through the presenter; WeChat login sends
 * openid, access token and unionid to the server and may refresh the token first. Successful
 * logins store token, nickname and avatar in SpUtils, post rxManager events and open MainActivity,
 * a WebViewActivity or BindPhoneActivity.
 */
package com.mitano.mobile.chinamilitary.ui.login.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.utils.StatusBarHelper2;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.model.BaseResponse;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.login.contract.LoginContract;
import com.mitano.mobile.chinamilitary.ui.login.bean.LoginEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.SendSmsEntity;
import com.mitano.mobile.chinamilitary.ui.login.model.BindPhonePresenter;
import com.mitano.mobile.chinamilitary.ui.login.presenter.LoginPresenter2;
import com.mitano.mobile.chinamilitary.ui.login.view.VerificationCodeEditText;
import com.mitano.mobile.chinamilitary.ui.main.activity.MainActivity;
import com.mitano.mobile.chinamilitary.ui.main.bean.WxLoginEntity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fields presenter, model, rxManager and context used below are not declared in this class, so
 * they come from BaseActivity.
 */
public class LoginPhoneActivity extends BaseActivity<LoginPresenter2, BindPhonePresenter> implements LoginContract.LoginView {

    @BindView(R.id.iv_wx_login)
    ImageView iv_wx_login;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_login_moblie)
    EditText et_login_moblie;
    @BindView(R.id.et_login_password)
    EditText et_login_password;
    @BindView(R.id.tv_logo_forgot)
    TextView tv_logo_forgot;
    @BindView(R.id.bt_register)
    Button bt_register;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.tv_up)
    TextView tv_up;
    @BindView(R.id.et_login_sms)
    EditText et_login_sms;
    @BindView(R.id.bt_send_yzm)
    TextView btSendYzm;
    @BindView(R.id.cb_read)
    CheckBox cbRead;
    @BindView(R.id.tv_agre)
    TextView tv_agre;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.iv_bind_del)
    ImageView iv_bind_del;
    @BindView(R.id.ve_code)
    VerificationCodeEditText ve_code;

    /**
     * Read from the "index" extra with a default of 4; in this class it is only logged.
     */
    int loginIndex=0;

    private boolean smsSent;// 验证码是否发生成功
    /**
     * Overwritten by login() with the trimmed content of ve_code each time the login button is
     * pressed.
     */
    private String smsCode;// 验证码
    /**
     * Value of the "isWhere" extra; "goWeb" hides the WeChat button and makes a successful code
     * login finish back instead of opening another screen.
     */
    private String fromPage;
    /**
     * These three values are filled by weChatAuthListener.onComplete and read by wxLoginRequest.
     */
    String openId;
    String accessToken;
    String unionId;
    String pendingText = "";
    /**
     * Time of the last accepted WeChat-button click, used for a 1000 ms debounce.
     */
    private long lastClickTime = 0;
    private Timer countdownTimer;
    private CountdownTask countdownTask;
    /**
     * Written by CountdownTask on the timer thread and read by handler on the main thread;
     * onSendSmsSuccess resets it to 60 when an earlier countdown exists.
     */
    int countdownSeconds = 60;// 倒计时秒数
    private static final int COUNTDOWN_PERIOD_MS = 1000;

    @Override
    public void initPresenter() {
        // Hands this activity, as the LoginView, and the model to the presenter, which reports
        // back through the LoginView callbacks below.
        presenter.attach(this, model);
    }

    @Override
    public void initView() {
        StatusBarHelper2.setLightStatusBar(this);
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
        loginIndex=getIntent().getIntExtra("index",4);
        fromPage = getIntent().getStringExtra("isWhere");
        Logger.debug("`======"+loginIndex);
        // Both buttons start dimmed and disabled; only the text watchers below turn them on.
        bt_login.setAlpha(0.5f);
        btSendYzm.setAlpha(0.5f);
        bt_login.setEnabled(false);
        btSendYzm.setEnabled(false);
        // The same "goWeb" value later decides where a successful code login goes.
        if ("goWeb".equals(fromPage)) {
            iv_wx_login.setVisibility(View.GONE);
        } else {
            iv_wx_login.setVisibility(View.VISIBLE);
        }
        ve_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher only enables the button and does not disable it again, so login()
                // still rejects codes shorter than 4 characters.
                if (ve_code.getText().toString().length() == 4) {
                    bt_login.setAlpha(1f);
                    bt_login.setEnabled(true);
                }

            }

        });
        et_login_moblie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // At exactly 11 characters the clear icon appears and sending is allowed; deleting
                // back to 10 leaves the button on, which is why the send-code click checks
                // isMobile again.
                if (et_login_moblie.getText().toString().length() == 11) {
                    iv_bind_del.setVisibility(View.VISIBLE);
                    btSendYzm.setAlpha(1f);
                    btSendYzm.setEnabled(true);
                }
            }
        });
    }

    @OnClick({R.id.tv_logo_forgot, R.id.bt_register, R.id.bt_login, R.id.tv_up, R.id.bt_send_yzm, R.id.iv_back, R.id.iv_wx_login
            , R.id.iv_bind_del, R.id.tv_agre, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_up:
                // Reports the click to the server; the response and any error go to
                // handleApiResponse and handleError.
                requestData();
                break;
            case R.id.tv_logo_forgot:
                ActivityNavigator.launchActivity(context , ForgotActivity.class);
                break;
            case R.id.tv_agre:
            case R.id.tv_agreement:
                // Opens the privacy page built from App.host in a WebViewActivity.
                startActivity(new Intent(context, WebViewActivity.class).putExtra("weburl", App.host + "public/privacy?qq-pf-to=pcqq.discussion"));
                break;
            case R.id.iv_wx_login:
                // Clicks within 1000 ms of the last accepted one are dropped: with lastClickTime
                // at 5000, a click at 5600 gives 600 < 1000 and returns.
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                //微信登录
                loginWithWeChat();
                break;
            case R.id.bt_register:
            // Register and back both just close this screen.
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_bind_del:
                et_login_moblie.getText().clear();
                break;
            case R.id.bt_send_yzm://发送验证码
                // The number is checked again here because the send button stays enabled once the
                // watcher has turned it on.
                if (StringUtils.isMobile(et_login_moblie.getText().toString())) {
                    presenter.sendLoginSms(et_login_moblie.getText().toString(), "login");
                    btSendYzm.setEnabled(true);
                    // Permissions are requested only while the stored flag is "1" or "0"; the
                    // callback changes "0" to "2", so a "0" user is asked once and a "1" user on
                    // every send.
                    if ("1".equals(SpUtils.getString("permission_sms"))||"0".equals(SpUtils.getString("permission_sms"))){
                        // requestEach emits one Permission per requested name, so
                        // onSmsPermissionResult runs once for READ_SMS and once for SEND_SMS.
                        new RxPermissions(this).requestEach(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS).subscribe(LoginPhoneActivity::onSmsPermissionResult);
                    }
                } else {
                    // Shows a format-error toast and returns without contacting the server.
                    ToastUtils.show("\u624b\u673a\u53f7\u683c\u5f0f\u9519\u8bef");
                    return;
                }
                break;
            case R.id.bt_login:
                login();
                break;
        }
    }

    /**
     * 短信权限回调
     */
    private static void onSmsPermissionResult(Permission result) throws Exception {
        // The first result seen turns "0" into "2"; the second callback then finds "2" and leaves
        // the flag as it is.
        if ("0".equals(SpUtils.getString("permission_sms"))) SpUtils.putString("permission_sms", "2");
        // 仅检查阅读短信权限是否被授权，发送短信与阅读短信一起申请，不单独申请
        if (result.name.equals(Manifest.permission.READ_SMS)) {
            boolean granted = result.granted;
        }
    }

    private void requestData() {
        // The subscription is registered with rxManager; the response goes to handleApiResponse
        // and the error to handleError.
        rxManager.addDisposable(ApiClient.getApi().reportClickSkip()
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(t -> handleApiResponse(t), t -> handleError(t)));
    }

    /**
     * 处理API的正常响应
     */
    private static void handleApiResponse(BaseResponse response) throws Exception {
    }

    /**
     * 处理错误
     */
    private static void handleError(Throwable throwable) throws Exception {
    }

    /**
     * 验证码登录检验
     */
    public void login() {
        String phone = et_login_moblie.getText().toString().trim();
        smsCode = ve_code.getText().toString().trim();//验证码

        // A valid number must be 11 characters, start with "1" and pass isMobile: "13800138000"
        // passes the first two checks, while "23800138000" fails on the prefix. The empty branch
        // means all checks passed.
        if (phone.length() == 11 && phone.substring(0, 1).equals("1") && StringUtils.isMobile(phone)) {
        } else {
            ToastUtils.show("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
            return;
        }
        // Only codes shorter than 4 characters are rejected here; a code of 4 or more passes.
        if( smsCode.length()<4){
            ToastUtils.show("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
            return;
        }

        // The user-agreement checkbox must be ticked before any login request is sent.
        if (!cbRead.isChecked()) {
            ToastUtils.show("\u8bf7\u9605\u8bfb\u5e76\u540c\u610f" + getString(R.string.app_name) + "\u7528\u6237\u534f\u8bae\u548c\u9690\u79c1\u6761\u6b3e");
            return;
        }

        // Hides the keyboard before the request so it is not left over the screen the login result
        // may open.
        hideKeyboard();
        //验证码登录
        presenter.login(phone, smsCode);
    }

    @Override
    public void showErrorTip(String message) {

    }

    @Override
    public void onLoginSuccess(LoginEntity loginEntity) {
        // A null entity or null data ends the callback without any message.
        if (loginEntity == null) return;
        LoginEntity.DataBean userBean = loginEntity.getData();
        if (userBean == null) return;
        // 100 is the success code checked by every server callback in this class.
        if (loginEntity.getCode() == 100L) {
            // Broadcasts "login" and "login_refresh_cate" through rxManager to its subscribers.
            rxManager.post("login", "login");
            rxManager.post("login_refresh_cate", "login_refresh_cate");
            ToastUtils.show( loginEntity.getMessage());
            SpUtils.putString("token", userBean.getToken());
            SpUtils.putString("", userBean.getNickname());
            SpUtils.putString("avatar", userBean.getAvatar());
            // The token is read back from SpUtils into a local so the background lambda captures a
            // fixed value.
            String token = SpUtils.getString("token");
            // JPushInterface.setAlias runs on a new thread, with the token as the push alias.
            new Thread(() -> setPushAlias(token)).start();

            // From the "goWeb" entry, the screen posts "login_data" and finishes so the caller can
            // continue.
            if (!StringUtils.isEmpty(fromPage) && fromPage.equals("goWeb")) {
                rxManager.post("login_data", "login_data");
                finish();
            } else {
                // With splash_activity false, MainActivity opens and receives the entity; with it
                // true, a WebViewActivity opens the stored "weburl" with the token appended.
                if (!SpUtils.getBoolean("splash_activity")) {
                    ActivityNavigator.launchActivityWithSerializable(context, MainActivity.class, 0, loginEntity);
                } else {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    String url = SpUtils.getString("weburl");
                    if (!StringUtils.isEmpty(url)) {
                        // A "?" after position 0 means a query already exists: "page?id=1" becomes
                        // "page?id=1&token=abc", while "page" becomes "page?token=abc". An empty
                        // url is passed on unchanged.
                        if (url.indexOf("?") > 0) {
                            url = url + "&token=" + SpUtils.getString("token");
                        } else {
                            url = url + "?token=" + SpUtils.getString("token");
                        }
                    }
                    intent.putExtra("weburl", url);
                    context.startActivity(intent);
                }
                finish();
            }

        } else {
            Logger.debug("mess" + loginEntity.getMessage() + loginEntity.getCode());
            ToastUtils.show( loginEntity.getMessage());
        }
    }

    /**
     * Sets the JPush alias to the login token using sequence 0; callers run it off the main
     * thread.
     */
    private void setPushAlias(String token) {
        //设置极光推送Alias
        JPushInterface.setAlias(this, 0, token);
    }

    @Override
    public void onLoginByCodeSuccess(LoginEntity loginEntity) {
        // Same null and code checks as onLoginSuccess, but success only closes the screen and
        // stores nothing.
        if (loginEntity == null) return;
        LoginEntity.DataBean userBean = loginEntity.getData();
        if (userBean == null) return;
        if (loginEntity.getCode() == 100L) {
            finish();
        } else {
            Logger.debug("mess" + loginEntity.getMessage() + loginEntity.getCode());
        }
    }

    @Override
    public void onSendSmsSuccess(SendSmsEntity sendSmsEntity) {
        // On code 100 the send button is dimmed and made unclickable, and a fresh countdown
        // starts.
        if (sendSmsEntity.getCode() == 100) {
            smsSent = true;
            updateSendButton(false);

            // After a finished countdown, both objects remain set and countdownSeconds is 0;
            // resetting it to 60 here keeps the new task from reporting "finished" on its first
            // tick.
            if (countdownTimer != null && countdownTask != null) {
                countdownTimer = null;
                countdownTask.cancel();
                countdownTask = null;
                countdownSeconds = 60;
            }

            // A daemon Timer with delay 0 and period 1000 ms, so the first tick arrives at once.
            countdownTimer = new Timer(true);
            countdownTask = new CountdownTask();
            countdownTimer.schedule(countdownTask, 0, COUNTDOWN_PERIOD_MS);
        } else {
            Logger.debug("sendSmsEntity.getMessage()" + sendSmsEntity.getMessage());
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so
     * handleMessage runs on the UI thread. The timer thread cannot touch views, so it sends what 0
     * for a tick and what 1 for the end.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The button reference may be null if the view is no longer bound, so the
                    // message is dropped.
                    if (btSendYzm == null) return;
                    btSendYzm.setText(countdownSeconds + "\u79d2");
                    updateSendButton(false);
                    break;
                case 1:
                    if (btSendYzm == null) return;
                    // Restores the resend label and makes the button clickable again.
                    btSendYzm.setText("\u91cd\u65b0\u53d1\u9001");
                    updateSendButton(true);
                    break;
            }
        }
    };

    /**
     * While countdownSeconds is above 0 it posts a tick and then decrements; at 0 it posts the end
     * message and cancels the timer. Starting from 60, ticks arrive at 0 through 59 seconds and
     * the end at 60 seconds.
     */
    class CountdownTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            if (countdownSeconds > 0) {
                message.what = 0;
                handler.sendMessage(message);
                countdownSeconds--;
            } else {
                message.what = 1;
                handler.sendMessage(message);
                countdownTimer.cancel();
            }
        }
    }

    /**
     * 更新短信发送按钮
     */
    private void updateSendButton(boolean enable) {
        // Changes only clickability, alpha and, when enabling, the background; setEnabled, used by
        // the phone watcher, is separate state.
        if (enable) {
            btSendYzm.setClickable(true);
            btSendYzm.setBackgroundResource(R.drawable.buttonbj_gray);
            btSendYzm.setAlpha(1.0f);
        } else {
            btSendYzm.setClickable(false);
            btSendYzm.setAlpha(0.5f);
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Uses ve_code's window token to close the soft keyboard for this window.
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ve_code.getWindowToken(),
                0);

    }
    /***
     * 微信登录
     * */
    public void loginWithWeChat() {
        // Umeng reports whether WeChat is installed; if not, a toast is shown and no authorization
        // starts.
        boolean isInstall = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);
        if (!isInstall) {
            Toast.makeText(this, "\u672a\u5b89\u88c5\u5e94\u7528", Toast.LENGTH_SHORT).show();
            return;
        }
        // Authorization is asynchronous and its result arrives in weChatAuthListener.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, weChatAuthListener);
    }



    private UMAuthListener weChatAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Logger.debug("avatar==onComplete");
            // Only a non-empty result map continues; the keys are logged, and a missing key leaves
            // its field null before wxLoginRequest runs.
            if (map != null && map.size() > 0) {

                for (String key : map.keySet()) {
                    Logger.debug("key:" + key);
                }
                openId = map.get("openid");
                accessToken = map.get("accessToken");
                unionId = map.get("unionid");
                wxLoginRequest();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            // Shows a cancel toast built from the application context.
            Toast.makeText(getApplicationContext(), "\u6388\u6743\u53d6\u6d88", Toast.LENGTH_SHORT).show();
        }
    };
/***
 * 微信登录提交
 *
 */

    private void wxLoginRequest() {
        // Sends the stored WeChat credentials; onSuccess casts the body to WxLoginEntity and hands
        // it to handleWxLogin.
        rxManager.addDisposable(ApiClient.getApi().wxLogin("", accessToken, openId,unionId).
                compose(SchedulerUtils.schedulersTransformer()).subscribeWith(new BaseObserver(this, true) {
            @Override
            protected void showError(String msg) {
            }

            @Override
            protected void onSuccess(Object body) {
                WxLoginEntity wxLoginEntity = (WxLoginEntity) body;
                handleWxLogin(wxLoginEntity);
            }
        }));
    }

    protected void handleWxLogin(WxLoginEntity wxLoginEntity) {
        // A null result closes the screen.
        if (wxLoginEntity == null) {
            finish();
            return;
        }
        if (wxLoginEntity.getCode() == 100L) {
            // A refreshAccessToken of 1 sends the flow to refreshLoginToken instead of logging in
            // with this response.
            if (wxLoginEntity.getData().getRefreshAccessToken() == 1) {
                refreshLoginToken();
            } else {
                // Copies the invite code and red-packet amounts into a LoginEntity so the next
                // screen gets the same type as after code login.
                LoginEntity loginEntity = new LoginEntity();
                LoginEntity.DataBean dataBean = new LoginEntity.DataBean();
                LoginEntity.DataBean.RedInfoBean redInfoBean = new LoginEntity.DataBean.RedInfoBean();
                dataBean.setInviteCode(wxLoginEntity.getData().getInviteCode());
                redInfoBean.setMoney(wxLoginEntity.getData().getRedInfo().getMoney());
                redInfoBean.setInviteMoney(wxLoginEntity.getData().getRedInfo().getInviteMoney());
                redInfoBean.setSend(wxLoginEntity.getData().getRedInfo().isSend());
                Logger.info("redInfoBean==" + redInfoBean.getInviteMoney() + "===" + redInfoBean.getMoney() + "===issend===" + redInfoBean.isSend());

                SpUtils.putString("token", wxLoginEntity.getData().getToken());
                SpUtils.putString("", wxLoginEntity.getData().getNickname());
                SpUtils.putString("avatar", wxLoginEntity.getData().getAvatar());
                dataBean.setRedInfo(redInfoBean);
                loginEntity.setData(dataBean);
                // A bindPhone of "0" completes login here; any other value opens BindPhoneActivity
                // with the entity and leaves this screen open, with the token already stored.
                if ("0".equals(wxLoginEntity.getData().getBindPhone())) {

                    rxManager.post("login", "login");
                    rxManager.post("login_refresh_cate", "login_refresh_cate");
                    ToastUtils.show( wxLoginEntity.getMessage());
                    Logger.debug("wxLoginEntity=====" + wxLoginEntity.getMessage());
                    String token = SpUtils.getString("token");
                    new Thread(() -> setPushAlias(token)).start();

                    if (!SpUtils.getBoolean("splash_activity")) {
                        ActivityNavigator.launchActivityWithSerializable(context, MainActivity.class, 0, loginEntity);
                    } else {
                        // In the splash case MainActivity is opened first and then the
                        // WebViewActivity, so both are started.
                        ActivityNavigator.launchActivity(context, MainActivity.class);
                        Intent intent = new Intent(context, WebViewActivity.class);
                        String url = SpUtils.getString("weburl");
                        if (!StringUtils.isEmpty(url)) {
                            if (url.indexOf("?") > 0) {
                                url = url + "&token=" + SpUtils.getString("token");
                            } else {
                                url = url + "?token=" + SpUtils.getString("token");
                            }
                        }
                        intent.putExtra("weburl", url);
                        context.startActivity(intent);
                    }
                    finish();

                } else {
                    ActivityNavigator.launchActivityWithSerializable(LoginPhoneActivity.this, BindPhoneActivity.class, 0, loginEntity);
                }
            }
        } else {
            // Any non-100 code shows the server message as a toast.
            Toast.makeText(LoginPhoneActivity.this, wxLoginEntity.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
/******
 * 刷新授权token
 */
    private void refreshLoginToken() {
        // Sends the stored "refreshToken"; a failure goes to handleError.
        rxManager.addDisposable(ApiClient.getApi().refreshAccessToken(SpUtils.getString("refreshToken"))
        .compose(SchedulerUtils.schedulersTransformer())
        .subscribe(wxLoginEntity -> handleRefreshTokenResult(wxLoginEntity), throwable -> handleError(throwable)));
    }

    /**
     * 处理结果
     */
    private void handleRefreshTokenResult(WxLoginEntity wxLoginEntity) throws Exception {
        if (wxLoginEntity == null) {
            finish();
            return;
        }
        if (wxLoginEntity.getCode() == 100L) {
            // An authorize of 1 only posts "bind_wechat_login" and stores nothing.
            if (wxLoginEntity.getData().getAuthorize() == 1) {
                rxManager.post("bind_wechat_login", "bind_wechat_login");
            } else {
                // The new refresh token is saved too, so the next refresh uses it.
                SpUtils.putString("token", wxLoginEntity.getData().getToken());
                SpUtils.putString("refreshToken", wxLoginEntity.getData().getRefresh_token());
                SpUtils.putString("", wxLoginEntity.getData().getNickname());
                SpUtils.putString("YOUR_WECHAT_APP_ID", wxLoginEntity.getData().getAccess_token());
                SpUtils.putString("openid", wxLoginEntity.getData().getOpenid());
                SpUtils.putString("avatar", wxLoginEntity.getData().getAvatar());
                String token = SpUtils.getString("token");
                new Thread(() -> setPushAliasWx(token)).start();
                LoginEntity loginEntity = new LoginEntity();
                LoginEntity.DataBean dataBean = new LoginEntity.DataBean();
                LoginEntity.DataBean.RedInfoBean redInfoBean = new LoginEntity.DataBean.RedInfoBean();
                dataBean.setInviteCode(wxLoginEntity.getData().getInviteCode());
                redInfoBean.setMoney(wxLoginEntity.getData().getRedInfo().getMoney());
                redInfoBean.setInviteMoney(wxLoginEntity.getData().getRedInfo().getInviteMoney());
                dataBean.setRedInfo(redInfoBean);
                loginEntity.setData(dataBean);
                // Opens MainActivity with 4 and the built entity; this branch does not finish the
                // screen.
                ActivityNavigator.launchActivityWithSerializable(this, MainActivity.class, 4, loginEntity);
            }
        }
    }

    /**
     * Does the same as setPushAlias, for the token-refresh path.
     */
    private void setPushAliasWx(String token) {
        JPushInterface.setAlias(this, 0, token);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

}
