/*
 * Shows the SMS code entry screen for phone login: it reads the number from the launching intent,
 * starts a 60-second resend countdown at once, and logs in through the presenter as soon as four
 * characters are entered. A daemon Timer runs CountdownTask once a second on a background thread.
 * The task posts what=0 or what=1 messages to countdownHandler, which updates the resend text on
 * the main thread, and countdownSeconds is the state the two share. Tapping resend asks the
 * presenter for a new code, and a successful reply in onSendSmsSuccess restarts the countdown.
 * onLoginSuccess stores the token, sets the push alias off the main thread, and opens the next
 * screen.
 */
package com.mitano.mobile.chinamilitary.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.utils.StatusBarHelper2;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.ui.login.bean.LoginEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.SendSmsEntity;
import com.mitano.mobile.chinamilitary.ui.login.contract.LoginContract;
import com.mitano.mobile.chinamilitary.ui.login.model.BindPhonePresenter;
import com.mitano.mobile.chinamilitary.ui.login.presenter.LoginPresenter2;
import com.mitano.mobile.chinamilitary.ui.login.view.VerificationCodeEditText;
import com.mitano.mobile.chinamilitary.ui.main.activity.MainActivity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.Timer;
import java.util.TimerTask;

public class CodeActivity extends BaseActivity<LoginPresenter2, BindPhonePresenter> implements LoginContract.LoginView {

    @BindView(R.id.bt_send_yzm)
    TextView btSendYzm;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.tv_ivclose)
    TextView tv_ivclose;
    @BindView(R.id.ve_code)
    VerificationCodeEditText ve_code;
    @BindView(R.id.tv_moblie)
    TextView tv_moblie;
    @BindView(R.id.tv_message)
    TextView tv_message;

    @Override
    public void initView() {
        // Attaches this view and the model so the presenter's login and SMS replies come back
        // through the LoginView callbacks below.
        presenter.attach(this, model);
    }

    private Timer countdownTimer;
    private CountdownTask countdownTask;
    private String mobile;
    private String code;
    private boolean smsSent;
    /**
     * Seconds left before resend is allowed. The timer thread decrements it and countdownHandler
     * reads it on the main thread; it goes back to 60 only when an earlier timer and task exist at
     * restart.
     */
    int countdownSeconds = 60;
    /**
     * 定时器更新UI
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://正在计时
                    // The field is null once the views are unbound, so a tick that arrives after
                    // teardown is dropped instead of touching a released view.
                    if (btSendYzm == null) {
                        return;
                    }
                    btSendYzm.setText(Html.fromHtml("没收到验证码？ <font color=" + context.getResources().getColor(R.color.x5) + ">" + countdownSeconds + "</font>s后可重新发送"));
                    setSendEnabled(false);
                    break;
                case 1://计时结束
                    if (btSendYzm == null) {
                        return;
                    }
                    btSendYzm.setText("重新发送");
                    setSendEnabled(true);
                    break;
            }
        }
    };

    @Override
    public void initData() {
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
        StatusBarHelper2.setLightStatusBar(this);
        // No send request is made here; the countdown starts as soon as the screen opens.
        startCountdown();
    }

    private void startCountdown() {
        smsSent = true;
        setSendEnabled(false);
        // On a restart the old task is cancelled and the count goes back to 60. On the first call
        // both fields are null and countdownSeconds still holds its initial 60.
        if (countdownTimer != null && countdownTask != null) {
            countdownTimer = null;
            countdownTask.cancel();
            countdownTask = null;
            countdownSeconds = 60;
        }
        countdownTimer = new Timer(true);
        countdownTask = new CountdownTask();
        // The first tick runs at once, then one every 1000 ms. Starting from 60, ticks 1–60 send
        // what=0 and count down to 0; tick 61, about 60 s in, sends what=1 and cancels the timer.
        countdownTimer.schedule(countdownTask, 0, 1000);
        // The extra key is "moblie". If the launching intent uses any other key, mobile stays null
        // and the text below shows "null".
        mobile = getIntent().getStringExtra("moblie");
        tv_message.setText(Html.fromHtml("如有疑问可添加客服微信咨询 <font color=" + context.getResources().getColor(R.color.x5) + ">support_demo</font>"));
        tv_moblie.setText(Html.fromHtml("我们已给手机号码<font color=" + context.getResources().getColor(R.color.x5) + ">" + mobile + "</font>发送了一个4位数验证码，输入验证码即可登录。"));
        ve_code.setOnVerificationCodeChangedListener(new com.jkb.vcedittext.VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onInputCompleted(CharSequence charSequence) {
                charSequence.toString();
                code = charSequence.toString();
                hideKeyboard();
                // Login is attempted only for exactly four characters, matching the 4-digit code
                // promised in tv_moblie.
                if (code.toString().length() == 4) {
                    presenter.login(mobile, code);
                    hideKeyboard();
                }
            }
        });
    }

    // 计时器
    class CountdownTask extends TimerTask {

        @Override
        public void run() {
            // 不能直接在定时器里面更新ui，如果要做显示倒计时什么的改变UI就需要发消息给handler
            Message msg = new Message();
            // The message is sent before the decrement, and the handler reads countdownSeconds
            // later on the main thread, so the shown value is whatever the field holds when the
            // message is handled.
            if (countdownSeconds > 0) {
                msg.what = 0;
                countdownHandler.sendMessage(msg);
                countdownSeconds--;
            } else {
                msg.what = 1;
                countdownHandler.sendMessage(msg);
                countdownTimer.cancel();
            }
        }

    }

    @OnClick({R.id.tv_close, R.id.tv_ivclose, R.id.bt_send_yzm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ivclose:
            case R.id.tv_close:
                finish();
                break;
            case R.id.bt_send_yzm:
                // Resend uses the number from the intent, not any input on this screen; the
                // presenter's reply arrives in onSendSmsSuccess.
                if (StringUtils.isMobile(mobile)) {
                    presenter.sendLoginSms(mobile, "login");
                    btSendYzm.setEnabled(true);
                } else {
                    ToastUtils.showShortToast("手机号格式错误");
                }
                break;
        }
    }

    @Override
    public void onLoginSuccess(LoginEntity loginEntity) {
        // A null entity or null data returns with no toast, so the user sees nothing in that case.
        if (loginEntity == null) return;
        LoginEntity.DataBean data = loginEntity.getData();
        if (data == null) return;
        // Only code 100 counts as success. Any other code shows the server message and keeps the
        // screen open.
        if (loginEntity.getCode() == 100) {
            // Posts on the "login" and "login_refresh_cate" keys so screens subscribed through
            // rxManager can react to the login.
            rxManager.post("login", "login");
            rxManager.post("login_refresh_cate", "login_refresh_cate");
            ToastUtils.showShortToast(loginEntity.getMessage());
            SpUtils.putString("token", data.getToken());
            SpUtils.putString("", data.getNickname());
            // The token is read back from SpUtils rather than taken from data, so the alias uses
            // the stored value.
            String token = SpUtils.getString("token");
            // JPushInterface.setAlias runs on a new plain thread, so navigation continues without
            // waiting; 0 is passed as the sequence argument.
            new Thread(()->setJPushAlias(token)).start();
            // The "splash_activity" flag picks the destination. False opens MainActivity with the
            // entity passed along; true opens WebViewActivity with a URL built from App.host, the
            // stored token and a fixed version number.
            if (!SpUtils.getBoolean("splash_activity")) {
                ActivityNavigator.launchActivityWithSerializable(context, MainActivity.class, 0, loginEntity);
            } else {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("weburl", App.host + "activity/read_rank" + "?os=android" + "&token=" + SpUtils.getString("token") + "&version=" + String.valueOf(274));
                context.startActivity(intent);
            }
            // finish runs after either destination is started, so back does not return to code
            // entry.
            finish();
        } else {
            Logger.log("mess" + loginEntity.getMessage() + loginEntity.getCode());
            ToastUtils.showShortToast(loginEntity.getMessage());
        }
    }

    private void setJPushAlias(String name) {
        JPushInterface.setAlias(this, 0, name);
    }

    @Override
    public void onSendSmsSuccess(SendSmsEntity sendSmsEntity) {
        if (sendSmsEntity.getCode() == 100) {
            ToastUtils.showShortToast(sendSmsEntity.getMessage());
            smsSent = true;
            setSendEnabled(false);
            // Same restart as startCountdown: the old task is cancelled and the count reset to 60,
            // then a fresh daemon timer ticks at once and every second after.
            if (countdownTimer != null && countdownTask != null) {
                countdownTimer = null;
                countdownTask.cancel();
                countdownTask = null;
                countdownSeconds = 60;
            }
            countdownTimer = new Timer(true);
            countdownTask = new CountdownTask();
            countdownTimer.schedule(countdownTask, 0, 1000);
        } else {
            ToastUtils.showShortToast(sendSmsEntity.getMessage());
            Logger.log("sendSmsEntity.getMessage()" + sendSmsEntity.getMessage());
        }
    }

    private void hideKeyboard() {
        //隐藏键盘
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses ve_code's window token. onInputCompleted calls this both before and after login
        // starts.
        manager.hideSoftInputFromWindow(ve_code.getWindowToken(), 0);
    }

    /**
     * Only clickability changes here; the button text is set by countdownHandler.
     */
    private void setSendEnabled(boolean enabled) {
        if (enabled) {
            btSendYzm.setClickable(true);
        } else {
            btSendYzm.setClickable(false);
        }
    }

    /**
     * The loading, error and code-login callbacks from LoginView do nothing on this screen.
     */
    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String message) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void onLoginByCodeSuccess(LoginEntity loginEntity) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_code;
    }

}
