/*
 * Drives a login screen where the user signs in with a mobile number and an SMS code. Clicks go
 * through onClick to the presenter, and the presenter answers through onSendSmsSuccess or
 * onLoginSuccess. A successful SMS send starts a 60-second countdown on a daemon Timer. Its task
 * posts messages to a Handler, which updates and greys the send button until it turns back into a
 * resend label. A successful login broadcasts refresh events, stores the token, registers it as
 * the push alias on a background thread and opens the main screen.
 */
package com.mitano.mobile.chinamilitary.ui.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.ui.login.bean.LoginEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.SendSmsEntity;
import com.mitano.mobile.chinamilitary.ui.login.contract.LoginContract;
import com.mitano.mobile.chinamilitary.ui.login.model.BindPhonePresenter;
import com.mitano.mobile.chinamilitary.ui.login.presenter.LoginPresenter2;
import com.mitano.mobile.chinamilitary.ui.main.activity.MainActivity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The view side of LoginContract. initPresenter hands this view and the model to the presenter
 * before any click can reach it.
 */
public class LoginActivity extends BaseActivity<LoginPresenter2, BindPhonePresenter> implements LoginContract.LoginView {

    @BindView(R.id.bt_send_yzm)
    TextView btSendYzm;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.bt_register)
    Button bt_register;
    @BindView(R.id.tv_logo_forgot)
    TextView tv_logo_forgot;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.tv_menu)
    TextView tv_menu;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_login_moblie)
    EditText et_login_moblie;
    @BindView(R.id.et_login_password)
    EditText et_login_password;
    @BindView(R.id.et_login_sms)
    EditText et_login_sms;

    private boolean smsSent;
    private Timer timer;
    /**
     * Read from the launching intent's "index" extra, and only logged here.
     */
    int index = 0;
    private CountdownTask countdownTask;
    /**
     * Seconds left on the resend countdown. The timer thread decrements it and the handler reads
     * it on the main thread.
     */
    int countdown = 60;
    /**
     * Turns timer ticks into view updates. Message 0 shows the remaining seconds and keeps the
     * button unclickable, and message 1 shows the resend label and restores it. The null checks
     * cover ticks that arrive after the view binding has set btSendYzm to null.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (btSendYzm == null) {
                        return;
                    }
                    btSendYzm.setText(countdown + "秒");
                    updateSendButton(false);
                    break;
                case 1:
                    if (btSendYzm == null) {
                        return;
                    }
                    btSendYzm.setText("重新发送");
                    updateSendButton(true);
                    break;
            }


        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    public void initPresenter() {
        presenter.attach(this, model);
    }


    @Override
    public void initView() {
        initWindow();
        // Falls back to 4 when the caller passed no "index" extra.
        index = getIntent().getIntExtra("index", 4);
        Logger.log("`======" + index);

        // 初始化按钮状态
        bt_login.setAlpha(0.5f);
        bt_login.setEnabled(false);

        // 添加文本变化监听器
        et_login_moblie.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入框不为空时启用登录按钮
                if (!StringUtils.isEmpty(et_login_moblie.getText().toString())) {
                    bt_login.setAlpha(1.0f);
                    bt_login.setEnabled(true);
                }
            }
        });
    }

    @OnClick({R.id.bt_login, R.id.tv_logo_forgot, R.id.bt_register, R.id.tv_menu, R.id.iv_back, R.id.bt_send_yzm, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                attemptLogin();
                break;
            case R.id.bt_register:
            // The register button and tv_menu both open the registration screen.
            case R.id.tv_menu:

                ActivityNavigator.launchActivity(context, RegisterActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_agreement:
                // The privacy page URL is built from App.host and passed to the web view under the
                // "weburl" extra.
                startActivity(new Intent(context, WebViewActivity.class).putExtra("weburl", App.host + "public/privacy?qq-pf-to=pcqq.discussion"));

                break;
            case R.id.tv_logo_forgot:
                ActivityNavigator.launchActivity(context, ForgotActivity.class);
                break;
            case R.id.bt_send_yzm:
                // A code is requested only for a number that StringUtils.isMobile accepts, with
                // "login" as the SMS type. The reply arrives in onSendSmsSuccess.
                if (StringUtils.isMobile(et_login_moblie.getText().toString())) {
                    presenter.sendLoginSms(et_login_moblie.getText().toString(), "login");
                    btSendYzm.setEnabled(true);
                } else {
                    ToastUtils.showShortToast("手机号格式错误");
                    return;
                }

                break;
        }
    }





    @Override
    public void showLoading(String message) {

    }

    /**
     * Checks the trimmed number twice: it must have 11 characters and start with "1", then pass
     * isMobile. Both failures show the same toast, so "12345" and an 11-digit number that isMobile
     * rejects look alike to the user. The SMS code is sent as typed, even when it is empty.
     */
    public void attemptLogin() {
        String moblie = et_login_moblie.getText().toString().trim();
        String sms = et_login_sms.getText().toString().trim();
        if (moblie.length() == 11 && moblie.startsWith("1")) {
            if (StringUtils.isMobile(moblie)) {
                presenter.login(moblie, sms);
            } else {
                // 不是有效的中国手机号码
                ToastUtils.showShortToast("请输入正确的手机号");
            }
        } else {
            // 输入的不是手机号
            ToastUtils.showShortToast("请输入正确的手机号");
        }
    }

    @Override
    public void showErrorTip(String errorMessage) {

    }

    @Override
    public void stopLoading() {

    }


    /**
     * Returns without any toast when the entity or its data is null. Only code 100 counts as
     * success, and any other code just shows the server message.
     */
    @Override
    public void onLoginSuccess(LoginEntity loginEntity) {
        if (loginEntity == null) return;
        LoginEntity.DataBean data = loginEntity.getData();
        if (data == null) return;
        if (loginEntity.getCode() == 100) {
            // Subscribers listening on these two keys refresh their content after login.
            rxManager.post("login", "login");
            rxManager.post("login_refresh_cate", "login_refresh_cate");
            ToastUtils.showShortToast(loginEntity.getMessage());
            SpUtils.putString("token", data.getToken());
            SpUtils.putString("", data.getNickname());
            // The token is read back from preferences so the alias matches what was stored.
            // setAlias then runs on a new thread, off the main thread.
            String token =  SpUtils.getString("token");
            new Thread(() -> setJpushAlias(token)).start();

            // MainActivity receives the whole login entity as a serializable extra.
            ActivityNavigator.launchActivityWithSerializable(context, MainActivity.class, 0, loginEntity);
        } else {
            Logger.log("mess" + loginEntity.getMessage() + loginEntity.getCode());
            ToastUtils.showShortToast(loginEntity.getMessage());
        }

    }

    private void setJpushAlias(String alias) {
        // Registers the given string as this device's push alias, using sequence number 0.
        JPushInterface.setAlias(this, 0, alias);
    }


    @Override
    public void onLoginByCodeSuccess(LoginEntity bindPhoneEntity) {

    }

    @Override
    public void onSendSmsSuccess(SendSmsEntity sendSmsEntity) {
        // Code 100 means the SMS was sent. The button is then greyed and the countdown starts.
        if (sendSmsEntity.getCode() == 100) {
            ToastUtils.showShortToast(sendSmsEntity.getMessage());
            smsSent = true;
            updateSendButton(false);

            // On a resend after an earlier countdown, the old task is cancelled and countdown is
            // reset to 60. Without this the new timer would start from 0 and jump straight to the
            // resend label.
            if (timer != null && countdownTask != null) {
                timer = null;
                countdownTask.cancel();
                countdownTask = null;
                countdown = 60;
            }
            timer = new Timer(true);
            countdownTask = new CountdownTask();
            // Zero delay and a 1000 ms period, so "60秒" appears at once and the label changes each
            // second.
            timer.schedule(countdownTask, 0, 1000);
        } else {
            ToastUtils.showShortToast(sendSmsEntity.getMessage());
            Logger.log("sendSmsEntity.getMessage()" + sendSmsEntity.getMessage());
        }
    }

    /**
     * Only clickability and text colour change here, not the enabled state.
     */
    private void updateSendButton(boolean enabled) {
        if (enabled) {
            btSendYzm.setClickable(true);
            btSendYzm.setTextColor(ContextCompat.getColor(this, R.color.b1));
        } else {
            btSendYzm.setClickable(false);
            btSendYzm.setTextColor(ContextCompat.getColor(this, R.color.a3));
        }
    }

    /**
     * Runs on the Timer's own thread, so it never touches views and only sends messages to the
     * handler. Trace: ticks 1 to 60 show 60 down to 1, leaving countdown at 0. Tick 61 sends
     * message 1 and cancels the timer.
     */
    class CountdownTask extends TimerTask {

        @Override
        public void run() {
            // A fresh Message is needed on every tick because a sent message cannot be queued
            // again.
            Message msg = new Message();
            if (countdown > 0) {
                msg.what = 0;
                handler.sendMessage(msg);
                countdown--;
            } else {
                msg.what = 1;
                handler.sendMessage(msg);
                timer.cancel();
            }
        }
    }

    /**
     * Light status bar for this white screen: white background with dark icons.
     */
    private void initWindow() {
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
