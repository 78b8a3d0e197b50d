/*
 * Links a mobile number to the account through an SMS code. initData sets up the layout and a
 * watcher that turns on the submit button once the number field holds 11 characters. onClick
 * routes taps to navigation, SMS sending through the presenter, binding, the privacy page and an
 * upgrade query. A successful send reaches onSendSmsSuccess, which starts a one-second Timer; its
 * task posts messages to a Handler that redraws the send button, and the counter countdownSeconds
 * is shared by the timer thread and that handler. bindPhone calls the bind API directly and, if
 * the server returns a prompt, repeats the call with a confirmation flag once the user accepts.
 */
package com.mitano.mobile.chinamilitary.ui.login.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.login.contract.LoginContract;
import com.mitano.mobile.chinamilitary.ui.login.bean.LoginEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.SendSmsEntity;
import com.mitano.mobile.chinamilitary.ui.login.model.BindPhonePresenter;
import com.mitano.mobile.chinamilitary.ui.login.presenter.LoginPresenter2;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.DialogUtils;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.Timer;
import java.util.TimerTask;

public class BindPhoneActivity extends BaseActivity<LoginPresenter2, BindPhonePresenter> implements LoginContract.LoginView {

    @BindView(R.id.tv_logo_forgot)
    TextView tv_logo_forgot;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_login_moblie)
    EditText et_login_moblie;
    @BindView(R.id.et_login_password)
    EditText et_login_password;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.bt_register)
    Button bt_register;
    @BindView(R.id.et_login_sms)
    EditText et_login_sms;
    @BindView(R.id.bt_send_yzm)
    TextView btSendYzm;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.iv_bind_del)
    ImageView iv_bind_del;
    @BindView(R.id.tv_up)
    TextView tv_up;
    /**
     * Timer and task of the current resend countdown, kept so a later successful send can cancel
     * the running task before starting a new one.
     */
    private Timer countdownTimer;
    private CountdownTask countdownTask;
    private boolean smsSent;
    /**
     * Trimmed code read in bindPhone; the confirmation request inside the prompt dialog reuses it.
     */
    private String smsCode;

    /**
     * Read from the launching intent's "index" extra in initData, 4 when the extra is absent; the
     * shown code only logs it.
     */
    int index = 0;
    String loginSource = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model before any presenter call, such as
        // sendLoginSms in onClick.
        presenter.attach(this, model);
    }

    @Override
    public void initData() {

        initView();
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
        index = getIntent().getIntExtra("index", 4);
        Logger.debug("`======" + index);

        // Submit starts dimmed and disabled; the watcher below is what turns it on.
        bt_login.setAlpha(0.5f);
        bt_login.setEnabled(false);
        et_login_moblie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enables only when the length is exactly 11. Nothing here disables the button
                // again if the text is shortened, so bindPhone repeats the full number check
                // before sending.
                if (et_login_moblie.getText().toString().length() == 11) {
                    bt_login.setAlpha(1.0f);
                    bt_login.setEnabled(true);
                }
            }
        });

    }

    @Override
    public void stopLoading() {

    }

    @OnClick({R.id.tv_logo_forgot, R.id.iv_back, R.id.bt_login, R.id.bt_register, R.id.bt_send_yzm, R.id.tv_agreement, R.id.iv_bind_del, R.id.tv_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_logo_forgot:
                ActivityNavigator.launchActivity(context, ForgotActivity.class);
                break;
            // Back and register both just close this screen.
            case R.id.iv_back:
            case R.id.bt_register:
                finish();
                break;
            case R.id.bt_login:
                bindPhone();
                break;

            case R.id.iv_bind_del:
                et_login_moblie.getText().clear();
                break;

            case R.id.bt_send_yzm:
                // Only a number accepted by StringUtils.isMobile triggers a request, tagged with
                // the purpose "bindphone". The SMS permission prompt appears only when the stored
                // "permission_sms" value is "1".
                if (StringUtils.isMobile(et_login_moblie.getText().toString())) {
                    presenter.sendLoginSms(et_login_moblie.getText().toString(), "bindphone");
                    btSendYzm.setEnabled(true);
                    if ("1".equals(SpUtils.getString("permission_sms")))
                        new RxPermissions(this).requestEach("android.permission.READ_SMS", "android.permission.SEND_SMS").subscribe((result) -> {
                            if(result.name.equals("android.permission.READ_SMS")){
                                if(result.granted){

                                }
                            }

                        });
                    break;

                } else {
                    ToastUtils.show("手机号格式错误");
                    // Returning here keeps an invalid number from falling through into the
                    // agreement case below.
                    return;
                }
            case R.id.tv_agreement:
                // Opens the privacy page on App.host in the in-app web view, passed through the
                // "weburl" extra.
                startActivity(new Intent(context, WebViewActivity.class).putExtra("weburl", App.host + "public/privacy?qq-pf-to=pcqq.discussion"));
                break;

            case R.id.tv_up:
                queryUpgrade();
                break;
        }
    }

    /**
     * Fires the upgrade query and discards the result; the subscription is held by rxManager.
     */
    @SuppressLint("CheckResult")
    private void queryUpgrade() {
        // The response and any error are ignored.
        rxManager.addDisposable(ApiClient.getApi().checkVersion()
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(response -> {
                }, throwable -> {
                }));
    }

    /**
     * Checks that the number has 11 characters, starts with "1" and passes isMobile, and that the
     * code has at least 4 characters, then calls bindPhoneNumber with an empty third argument.
     * Example: "13800000000" with code "123" passes the number check but stops at the code check
     * with a toast.
     */
    public void bindPhone() {
        String phone = et_login_moblie.getText().toString().trim();
        smsCode = et_login_sms.getText().toString().trim();

        if (phone.length() == 11 && phone.startsWith("1") && StringUtils.isMobile(phone)) {

            if (smsCode.length() < 4) {
                ToastUtils.show("请输入验证码");
                return;
            }


            // The call is added to rxManager so it is held and disposed with the activity's other
            // subscriptions.
            rxManager.addDisposable(ApiClient.getApi().bindPhoneNumber(phone, smsCode, "", "sms", "bindphone")
                    .compose(SchedulerUtils.schedulersTransformer())
                    .subscribeWith(new BaseObserver<LoginEntity>(this, true) {
                        @Override
                        protected void showError(String message) {
                            // An empty or missing message produces no toast.
                            if (!StringUtils.isEmpty(message)) {
                                ToastUtils.show(message);
                                Logger.error("22222==" + message);
                            }
                        }

                        @SuppressLint("CheckResult")
                        @Override
                        protected void onSuccess(LoginEntity loginEntity) {

                            handleLoginResult(loginEntity);
                        }

                        @SuppressLint("CheckResult")
                        protected void handleLoginResult(LoginEntity loginEntity) {
                            // Code 100 with an empty data message means the number is bound: the
                            // success dialog is shown and the activity finished at once. A
                            // non-empty message is shown as a confirm prompt, and only its
                            // positive button repeats the call.
                            if (loginEntity.getCode() == 100) {
                                if (StringUtils.isEmpty(loginEntity.getData().getMsg())) {
                                    DialogUtils.createBindOkDialog(context, (dialog, which) -> dismissOnConfirm(dialog, which)).show();
                                    BindPhoneActivity.this.finish();
                                } else {
                                    DialogUtils.createPublicDialog(context, "温馨提示", loginEntity.getData().getMsg(), "确定", "取消",
                                            new DialogInterface.OnClickListener() {
                                                @SuppressLint("CheckResult")
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                                        // Same request as the first one except for "yes" as
                                                        // the third argument.
                                                        rxManager.addDisposable(ApiClient.getApi().bindPhoneNumber(phone, smsCode, "yes", "sms", "bindphone")
                                                                .compose(SchedulerUtils.schedulersTransformer())
                                                                .subscribeWith(new BaseObserver<LoginEntity>(context, true) {
                                                                    @Override
                                                                    protected void showError(String message) {
                                                                        StringUtils.isEmpty(message);
                                                                    }

                                                                    @SuppressLint("CheckResult")
                                                                    @Override
                                                                    protected void onSuccess(LoginEntity loginEntity) {
                                                                        handleLoginResult(loginEntity);
                                                                    }

                                                                    @SuppressLint("CheckResult")
                                                                    protected void handleLoginResult(LoginEntity loginEntity) {
                                                                        // Code 100 here ends the same way as the first
                                                                        // success path.
                                                                        if (loginEntity.getCode() == 100) {
                                                                            DialogUtils.createBindOkDialog(context, (dialog, which) -> dismissOnConfirm(dialog, which)).show();
                                                                            BindPhoneActivity.this.finish();
                                                                        } else {
                                                                            StringUtils.isEmpty(loginEntity.getMessage());
                                                                        }
                                                                    }

                                                                    // Dismisses the dialog only for the positive button.
                                                                    private void dismissOnConfirm(DialogInterface dialog, int which) {
                                                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                                                            dialog.dismiss();
                                                                        }
                                                                    }
                                                                }));
                                                    }
                                                }
                                            }).show();

                                }

                            }
                        }

                        private void dismissOnConfirm(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                dialog.dismiss();
                            }
                        }


                    }));
        } else {
            // Reached by any number that fails the check, including an empty field.
            ToastUtils.show("请输入正确的手机号");
        }
    }

    /**
     * Null responses or data are ignored. On code 100 it broadcasts "login" and
     * "login_refresh_cate" through rxManager, stores the token and registers it as the push alias
     * on a new thread; other codes are only logged.
     */
    @Override
    public void onLoginSuccess(LoginEntity loginEntity) {
        if (loginEntity == null) {
            return;
        }
        LoginEntity.DataBean loginData = loginEntity.getData();
        if (loginData == null) {
            return;
        }
        if (loginEntity.getCode() == 100) {
            rxManager.post("login", "login");
            rxManager.post("login_refresh_cate", "login_refresh_cate");
            SpUtils.putString("token", loginData.getToken());
            SpUtils.putString("", loginData.getNickname());
            // Reads the token back from SpUtils, so the alias uses the value that was just stored.
            String singletoken = SpUtils.getString("token");

            new Thread(() -> {
                setJPushAlias(singletoken);
            }).start();
        } else {
            Logger.debug("mess" + loginEntity.getMessage() + loginEntity.getCode());
        }
    }

    @Override
    public void showErrorTip(String response) {

    }

    @Override
    public void showLoading(String message) {

    }

    /**
     * Registers the token as the JPush alias with sequence number 0.
     */
    private void setJPushAlias(String singletoken) {
        JPushInterface.setAlias(this, 0, singletoken);

    }

    /**
     * Closes the screen on code 100. A null response or null data is ignored, and other codes are
     * only logged.
     */
    @Override
    public void onLoginByCodeSuccess(LoginEntity loginEntity) {
        if (loginEntity == null) return;
        //下面loginData是LoginEntity类中的
        LoginEntity.DataBean loginData = loginEntity.getData();
        if (loginData == null) {
            return;
        }
        if (loginEntity.getCode() == 100) {
            finish();
        } else {
            Logger.debug("mess" + loginEntity.getMessage() + loginEntity.getCode());
        }
    }

    /**
     * On code 100 it turns sending off and starts a fresh countdown. Other codes are only logged,
     * and the button stays as it was.
     */
    @Override
    public void onSendSmsSuccess(SendSmsEntity sendSmsEntity) {
        if (sendSmsEntity.getCode() == 100) {
            smsSent = true;
            setSendButtonEnabled(false);
            // A finished countdown leaves both fields set, because only the timer is cancelled and
            // the field is not cleared. So on a resend the old task is cancelled and the counter
            // put back to 60; without that reset the counter would still be 0, and the first tick
            // would re-enable sending at once.
            if (countdownTimer != null && countdownTask != null) {
                countdownTimer = null;
                countdownTask.cancel();
                countdownTask = null;
                countdownSeconds = 60;
            }
            // Daemon timer whose first tick runs immediately and then every 1000 ms.
            countdownTimer = new Timer(true);
            countdownTask = new CountdownTask();
            countdownTimer.schedule(countdownTask, 0, 1000);

        } else {
            Logger.debug("sendSmsEntity.getMessage()" + sendSmsEntity.getMessage());
        }

    }

    /**
     * Seconds left. CountdownTask decrements it on the timer thread, and the handler reads it for
     * the label.
     */
    int countdownSeconds = 60;
    /**
     * Created along with the activity, so it handles messages on the main looper and can touch
     * views for the timer thread. A message with what 0 shows the remaining seconds and keeps
     * sending off; what 1 shows the resend label and turns sending back on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    // btSendYzm is null once the view binding has been cleared, so ticks that
                    // arrive after that are dropped.
                    if (btSendYzm == null) return;
                    btSendYzm.setText(countdownSeconds + "秒");
                    setSendButtonEnabled(false);
                    break;
                case 1:
                    if (btSendYzm == null) return;
                    btSendYzm.setText("重新发送");
                    setSendButtonEnabled(true);
                    break;
            }
        }
    };

    // Posts a tick every second until the countdown reaches zero, then re-enables sending.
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
     * Toggles clickability rather than the enabled state, and swaps the background: buttonbj_gray
     * when sending is allowed, buttonbj_put_gray while the countdown runs.
     */
    private void setSendButtonEnabled(boolean enabled) {
        if (enabled) {
            btSendYzm.setClickable(true);
            btSendYzm.setBackgroundResource(R.drawable.buttonbj_gray);
        } else {
            btSendYzm.setClickable(false);
            btSendYzm.setBackgroundResource(R.drawable.buttonbj_put_gray);
        }
    }
}
