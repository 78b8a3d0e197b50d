/*
 * Login screen with two entry paths: authorization through UMShareAPI for the WEIXIN platform, and
 * a phone number that triggers an SMS code request. On the authorization path, startWxLogin hands
 * authListener to UMShareAPI; onComplete fills openId, accessToken and unionId and then calls
 * loginByWx. loginByWx sends these to the server, and handleWxLogin stores the token and avatar
 * and opens either MainActivity or BindPhoneActivity. On the phone path, a TextWatcher enables
 * bt_ok at exactly 11 characters, onClick validates the number, and requestSmsCode opens
 * CodeActivity when the server answers with code 100. The mobile field, set by bt_ok, is also what
 * bt_phone passes on to LoginPhoneActivity.
 */
package com.mitano.mobile.chinamilitary.ui.login.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.RequestManager;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.login.contract.LoginContract;
import com.mitano.mobile.chinamilitary.ui.login.bean.LoginEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.SendSmsEntity;
import com.mitano.mobile.chinamilitary.ui.login.model.BindPhonePresenter;
import com.mitano.mobile.chinamilitary.ui.login.presenter.LoginPresenter2;
import com.mitano.mobile.chinamilitary.ui.main.activity.MainActivity;
import com.mitano.mobile.chinamilitary.ui.main.bean.WxLoginEntity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Set;

public class WxLoginActivity extends BaseActivity<LoginPresenter2, BindPhonePresenter> implements LoginContract.LoginView {

    @BindView(R.id.tv_phone_login)
    TextView tv_phone_login;
    @BindView(R.id.iv_wx_login)
    ImageView iv_wx_login;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.bt_ok)
    Button bt_ok;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.et_login_moblie)
    EditText et_login_moblie;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.iv_login_del)
    ImageView iv_login_del;
    @BindView(R.id.bt_wx)
    Button bt_wx;
    @BindView(R.id.bt_phone)
    Button bt_phone;
    private IWXAPI wxApi;
    /**
     * Milliseconds that must pass between accepted WEIXIN login taps; lastClickTime holds the time
     * of the last accepted tap.
     */
    private static final int MIN_CLICK_INTERVAL = 1000;
    private long lastClickTime = 0;
    /**
     * Set only after bt_ok sees a valid number, so it stays null until then and bt_phone forwards
     * null in that case.
     */
    private String mobile;
    /**
     * Written by authListener.onComplete just before loginByWx reads them; a key missing from the
     * authorization map leaves its field null.
     */
    String openId, accessToken, unionId;

    @Override
    public int getLayoutId() {
        // Sets fullscreen as a side effect of reporting the layout id, so the flag is applied
        // whenever the base class asks for the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_wx_login;
    }


    @Override
    public void initView() {
        // Registers this activity with ActivityNavigator, then adapts view sizes across the decor
        // view before the phone input is wired up.
        ActivityNavigator.addActivity(this);
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
        StatusBarHelper2.setLightStatusBar(this);
        // setupPhoneInput uses bt_ok, tv_message and et_login_moblie, so those views must already
        // be bound when initView runs.
        setupPhoneInput();
    }


    private void setupPhoneInput() {
        // bt_ok starts disabled at half opacity; only the watcher below can enable it.
        bt_ok.setEnabled(false);
        bt_ok.setAlpha(0.5f);
        tv_message.setText(getResources().getString(R.string.user_protocol));
        et_login_moblie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text shows the clear icon; empty text makes it INVISIBLE, which keeps its
                // layout space.
                if (editable.toString().length() >= 1) {
                    iv_login_del.setVisibility(View.VISIBLE);
                } else {
                    iv_login_del.setVisibility(View.INVISIBLE);
                }
                // Only a length of exactly 11 enables bt_ok: ten characters keep it disabled and
                // the eleventh enables it. The format itself is checked later in onClick.
                if (editable.toString().length() == 11) {
                    bt_ok.setEnabled(true);
                    bt_ok.setAlpha(1.0f);
                } else {
                    bt_ok.setEnabled(false);
                    bt_ok.setAlpha(0.5f);
                }
            }
        });
    }

    /***
     * 处理点击事件
     *
     * @param v
     */
    @OnClick({R.id.iv_wx_login, R.id.tv_close,
            R.id.bt_ok, R.id.tv_agreement, R.id.iv_login_del,
            R.id.bt_wx, R.id.tv_phone_login, R.id.bt_phone})
    public void onClick(View v) {
        // Every id bound to onClick is handled here, and the view id picks the branch.
        switch (v.getId()) {
            case R.id.tv_close:
                finish();
                break;
            case R.id.iv_wx_login:
            case R.id.bt_wx:
                // Drops WEIXIN taps that come too soon: after a tap accepted at 5000 ms, a tap at
                // 5800 (800 < 1000) is ignored, while one at 6000 is accepted and becomes the new
                // lastClickTime.
                if (System.currentTimeMillis() - lastClickTime < MIN_CLICK_INTERVAL) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                startWxLogin();
                break;
            case R.id.bt_ok:
                // The length gate on bt_ok does not prove the format; StringUtils.isMobile
                // decides. On failure a toast is shown and mobile keeps its earlier value.
                if (StringUtils.isMobile(et_login_moblie.getText().toString())) {
                    mobile = et_login_moblie.getText().toString();
                    requestSmsCode(mobile);
                } else {
                    {
                        ToastUtils.showShortToast("手机号格式错误");
                        return;
                    }
                }
                break;
            case R.id.tv_agreement:
                // Opens the privacy page under App.host in WebViewActivity, which receives it
                // under the "weburl" extra.
                startActivity(new Intent(context, WebViewActivity.class).putExtra("weburl", App.host + "public/privacy?qq-pf-to=pcqq.discussion"));
                break;
            case R.id.iv_login_del:
                // Clearing fires afterTextChanged with empty text, which hides the clear icon and
                // disables bt_ok again.
                et_login_moblie.getText().clear();
                break;
            case R.id.bt_phone:
                Intent intent = new Intent(context, LoginPhoneActivity.class);
                // Passes the last validated number under the key "moblie", spelled as the
                // receiving activity reads it.
                intent.putExtra("moblie", mobile);
                context.startActivity(intent);
                break;
            case R.id.tv_phone_login:
                ActivityNavigator.launchActivity(context, LoginActivity.class);
                break;

        }
    }

    private void requestSmsCode(String phone) {
        // The subscription is tracked in a RequestManager created for this call, not in the
        // activity's rxManager.
        RequestManager manager = new RequestManager();
        manager.addDisposable(model.requestLoginSms(phone, "login")
                .subscribeWith(
                        new BaseObserver<SendSmsEntity>(context, true) {
                            @Override
                            protected void onSuccess(SendSmsEntity data) {
                                onSendSmsSuccess(data);
                            }


                            @Override
                            protected void showError(String errorMsg) {

                            }

                            private void onSendSmsSuccess(SendSmsEntity data) {
                                // Only code 100 opens CodeActivity; any other code leaves the user
                                // on this screen.
                                if (data.getCode() == 100) {
                                    Intent intent = new Intent(WxLoginActivity.this.context, CodeActivity.class);
                                    intent.putExtra("moblie", phone);
                                    WxLoginActivity.this.context.startActivity(intent);
                                }
                            }
                        }
                ));
    }

    /**
     * 启动微信
     */
    public void startWxLogin() {
        // Without the WEIXIN app installed, a toast is shown and no authorization starts;
        // otherwise the result comes back through authListener.
        boolean isInstall = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);
        if (!isInstall) {
            Toast.makeText(this, "未安装应用", Toast.LENGTH_SHORT).show();
            return;
        }
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Logger.i("avatar==onComplete");
            // A null or empty map does nothing. Otherwise each key is logged, and the three values
            // are read by the exact keys "openid", "accessToken" and "unionid" before the server
            // login starts.
            if (data != null && data.size() > 0) {
                Set<String> keys = data.keySet();
                for (String key : keys) {
                    Logger.i("key:" + key);
                }
                openId = data.get("openid");
                accessToken = data.get("accessToken");
                unionId = data.get("unionid");
                loginByWx();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // Uses the application context for the cancel toast rather than the activity.
            Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };

    private void loginByWx() {
        // The subscription goes into the activity's rxManager, and
        // SchedulerUtils.schedulersTransformer sets the threads the request and its result run on.
        rxManager.addDisposable(ApiClient.getApi().wxLogin("", accessToken, openId, unionId)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver<WxLoginEntity>(this, true) {
                    @Override
                    protected void onSuccess(WxLoginEntity entity) {
                        handleWxLogin(entity);
                    }

                    @Override
                    protected void showError(String errorMsg) {
                    }

                    private void handleWxLogin(WxLoginEntity wxLoginEntity) {
                        // A null response closes this screen without saving anything.
                        if (wxLoginEntity == null) {
                            finish();
                            return;
                        }
                        // Code 100 is success; any other code shows the server's message and keeps
                        // the screen open.
                        if (wxLoginEntity.getCode() == 100) {
                            // When the refresh flag equals 1, a successful response leaves this
                            // screen as it is; every other value goes on to save the login and
                            // navigate.
                            if (wxLoginEntity.getData().getRefreshAccessToken() != 1) {
                                // Builds a LoginEntity locally from the response so it can be
                                // passed to MainActivity or BindPhoneActivity; only invite code
                                // and red-packet info are copied into it.
                                LoginEntity loginEntity = new LoginEntity();
                                LoginEntity.DataBean dataBean = new LoginEntity.DataBean();
                                LoginEntity.DataBean.RedInfoBean redInfoBean = new LoginEntity.DataBean.RedInfoBean();
                                dataBean.setInviteCode(wxLoginEntity.getData().getInviteCode());

                                // Money is turned into a String by concatenating it with an empty
                                // string, because RedInfoBean stores it as text.
                                redInfoBean.setMoney(wxLoginEntity.getData().getRedInfo().getMoney() + "");

                                redInfoBean.setInviteMoney(wxLoginEntity.getData().getRedInfo().getInviteMoney());
                                redInfoBean.setSend(wxLoginEntity.getData().getRedInfo().isSend());
                                Logger.d("redInfoBean==" + redInfoBean.getInviteMoney()
                                        + "===" + redInfoBean.getMoney()
                                        + "===issend===" + redInfoBean.isSend());
                                // The stored token is read back below for the push alias and for
                                // the web page URL, so it must be saved before those steps.
                                SpUtils.put("token", wxLoginEntity.getData().getToken());
                                SpUtils.put("", wxLoginEntity.getData().getNickname());
                                SpUtils.put("avatar", wxLoginEntity.getData().getAvatar());
                                dataBean.setRedInfo(redInfoBean);
                                loginEntity.setData(dataBean);
                                // "0" means no binding step; any other value opens
                                // BindPhoneActivity with the partly filled LoginEntity.
                                if ("0".equals(wxLoginEntity.getData().getBindPhone())) {
                                    // Posts "login" and "login_refresh_cate" on rxManager so other
                                    // screens listening for those tags can react to the new login.
                                    WxLoginActivity.this.rxManager.post("login", "login");
                                    WxLoginActivity.this.rxManager.post("login_refresh_cate", "login_refresh_cate");
                                    ToastUtils.showShortToast(wxLoginEntity.getMessage());
                                    Logger.i("wxLoginEntity=====" + wxLoginEntity.getMessage());
                                    String alias = SpUtils.get("token");
                                    // Registers the token as the push alias on a separate thread,
                                    // off the UI thread.
                                    new Thread(() -> setPushAlias(alias)).start();
                                    // Without the splash_activity flag, MainActivity receives the
                                    // LoginEntity; with it, MainActivity opens and then
                                    // WebViewActivity shows the stored weburl.
                                    if (!SpUtils.getBoolean("splash_activity")) {
                                        ActivityNavigator.launchActivityWithSerializable(WxLoginActivity.this.context, MainActivity.class, 0, loginEntity);
                                    } else {
                                        ActivityNavigator.launchActivity(WxLoginActivity.this.context, MainActivity.class);
                                        Intent intent = new Intent(WxLoginActivity.this.context, WebViewActivity.class);
                                        String weburl = SpUtils.get("weburl");
                                        if (!StringUtils.isEmpty(weburl)) {
                                            // Appends the token with the right separator: "page"
                                            // becomes "page?token=T", and "page?a=1" becomes
                                            // "page?a=1&token=T". A '?' at position 0 counts as
                                            // absent, and an empty weburl is passed on unchanged.
                                            if (weburl.indexOf("?") > 0) {
                                                weburl += "&token=" + SpUtils.get("token");
                                            } else {
                                                weburl += "?token=" + SpUtils.get("token");
                                            }
                                        }
                                        intent.putExtra("weburl", weburl);
                                        WxLoginActivity.this.context.startActivity(intent);
                                    }
                                    // Only the bound-phone branch finishes this activity; the
                                    // BindPhoneActivity branch leaves it on the back stack.
                                    finish();
                                } else {
                                    //绑定手机号
                                    ActivityNavigator.launchActivityWithSerializable(WxLoginActivity.this, BindPhoneActivity.class, 0, loginEntity);
                                }

                            }
                        } else {
                            Toast.makeText(WxLoginActivity.this, wxLoginEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    private void setPushAlias(String alias) {
                        // Sets the alias through JPushInterface with sequence number 0.
                        JPushInterface.setAlias(WxLoginActivity.this, 0, alias);
                    }

                }));
    }

    /**
     * The logins here call the model and ApiClient directly, so these LoginView callbacks have no
     * body.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void onLoginSuccess(LoginEntity loginEntity) {

    }

    @Override
    public void onSendSmsSuccess(SendSmsEntity sendSmsEntity) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void onLoginByCodeSuccess(LoginEntity loginEntity) {

    }

    @Override
    public void showErrorTip(String error) {

    }

    @Override
    public void stopLoading() {

    }

}
