/*
 * Drives a screen where the user types a four-digit voice verification code. Opening the screen
 * starts a 60-second countdown. A daemon Timer runs CountdownTask once a second on its own thread,
 * and the task posts messages to a main-thread Handler that rewrites the resend button. Because of
 * this, countdownSeconds, timer and countdownTask are shared between the two threads. Filling all
 * four digits sends the applyCashout request with the type and money from the launching Intent,
 * and on code 100 opens the returned redirect URL in WebViewActivity. The resend button asks for a
 * new voice code and restarts the countdown when that succeeds.
 */
package com.mitano.mobile.chinamilitary.ui.login.activity;

import android.annotation.SuppressLint;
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

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.utils.StatusBarHelper2;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.login.contract.LoginContract;
import com.mitano.mobile.chinamilitary.ui.login.bean.LoginEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.SendSmsEntity;
import com.mitano.mobile.chinamilitary.ui.login.model.BindPhonePresenter;
import com.mitano.mobile.chinamilitary.ui.login.presenter.LoginPresenter2;
import com.mitano.mobile.chinamilitary.ui.login.view.VerificationCodeEditText;
import com.mitano.mobile.chinamilitary.ui.main.activity.MainActivity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.jkb.vcedittext.VerificationAction;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <pre>
 *     @desc :打电话输入验证码
 * </pre>
 */

public class PutCodeActivity extends BaseActivity<LoginPresenter2, BindPhonePresenter> implements LoginContract.LoginView {

    /**
     * Holds the daemon timer behind the countdown; each restart creates a new Timer, because a
     * cancelled java.util.Timer cannot schedule tasks again.
     */
    private Timer timer;
    private CountdownTask countdownTask;
    private boolean smsSent;
    /**
     * mobile, messageText, type and money are filled from the launching Intent in startCountdown,
     * and code from the input; type, money and code are the arguments of applyCashout.
     */
    private String mobile, code, messageText, type, money;
    @BindView(R.id.ve_code)
    VerificationCodeEditText ve_code;
    @BindView(R.id.tv_moblie)
    TextView tv_moblie;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_ivclose)
    TextView tv_ivclose;
    @BindView(R.id.tv_close)
    TextView tv_close;

    @BindView(R.id.bt_send_yzm)
    TextView btSendYzm;
    /**
     * Seconds left before resending is allowed; CountdownTask writes it on the timer thread and
     * the Handler reads it on the main thread. It is reset to 60 only when an earlier timer and
     * task exist.
     */
    int countdownSeconds = 60;

    @Override
    public void initPresenter() {
        presenter.attach(this, model);
    }


    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_put_code;
    }

    @Override
    public void initView() {
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
        StatusBarHelper2.setLightStatusBar(this);
        // The countdown starts as soon as the screen opens, so the resend button is locked for the
        // first 60 seconds without any user action.
        startCountdown();
    }

    private void startCountdown() {
        smsSent = true;
        // Only clickability changes here; the button text is set by the Handler when the first
        // tick arrives.
        setSendEnabled(false);
        // On the first call both fields are null and the field initializer's 60 is used. After a
        // finished or running countdown both are still set, so this branch cancels the old task
        // and resets the counter for the next round.
        if (timer != null && countdownTask != null) {
            timer = null;
            countdownTask.cancel();
            countdownTask = null;
            countdownSeconds = 60;
        }
        timer = new Timer(true);
        countdownTask = new CountdownTask();
        // A delay of 0 makes the first tick show 60 at once. Later ticks, 1000 ms apart, show 59
        // down to 1, and the tick that finds 0 unlocks the button, about 60 seconds after the
        // start.
        timer.schedule(countdownTask, 0, 1000);
        // The extras are read here, so they are read again on every call; the mobile extra key is
        // spelled "moblie".
        mobile = getIntent().getStringExtra("moblie");
        messageText = getIntent().getStringExtra("message");
        type = getIntent().getStringExtra("type");
        money = getIntent().getStringExtra("money");
        // Html.fromHtml renders the font tag, so the service account name appears in the x5 colour
        // resource.
        tv_message.setText(Html.fromHtml("如有疑问可添加客服微信咨询" + " " + "<font color=" + context.getResources().getColor(R.color.x5) + ">" + "service_wx01" + "</font>"));
        // The message extra is rendered as HTML, so any tags it carries take effect.
        tv_moblie.setText(Html.fromHtml(messageText));
        Logger.d("message==" + messageText);

//        输入框内容回调

        ve_code.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onInputCompleted(CharSequence charSequence) {
                // Fires when the input is full; the length check below still limits submission to
                // exactly four characters.
                code = charSequence.toString();
                code = charSequence.toString();
                hideKeyboard();
                // 输满4位后提交验证码
                if (code.toString().length() == 4) {
                    // The outcome arrives asynchronously in the observer inside requestVoiceCode.
                    requestVoiceCode();
                    hideKeyboard();
                }
            }
        });

    }

    @OnClick({R.id.tv_close,
            R.id.tv_ivclose,
            R.id.bt_send_yzm
    })
    public void onClick(View view) {
        // The binding class routes clicks here through a debouncing listener; both close controls
        // simply finish the screen.
        switch (view.getId()) {
            case R.id.tv_ivclose:
                finish();
                break;
            //关闭
            case R.id.tv_close:
                finish();
                break;
            case R.id.bt_send_yzm:
                // Asks the server for another voice code; the countdown restarts only when the
                // response code is 100.
                requestSmsCode();
                btSendYzm.setEnabled(true);
                break;
        }
    }

    /*登陆成功后返回的数据*/

    @Override
    public void onLoginSuccess(LoginEntity loginEntity) {
        // A null entity or null data returns silently, so no toast is shown in those cases.
        if (loginEntity == null) {
            return;
        }
        LoginEntity.DataBean data = loginEntity.getData();
        if (data == null) {
            return;
        }
        // Code 100 counts as success here, as in every other response check in this screen.
        if (loginEntity.getCode() == 100) {
            // Posts two events through rxManager, login and login_refresh_cate, before navigating
            // away.
            rxManager.post("login", "login");
            rxManager.post("login_refresh_cate", "login_refresh_cate");
            ToastUtils.showShortToast(loginEntity.getMessage());
            //存储 token
            SpUtils.put("token", data.getToken());
            SpUtils.put("", data.getNickname());
            // The token is read back from SpUtils, and the alias is set on a new thread so the
            // JPush call stays off the main thread.
            String spToken = SpUtils.getString("token");
            new Thread(() -> setJPushAlias(spToken)).start();
            // MainActivity receives the whole LoginEntity as a Serializable extra; finish then
            // removes this screen from the back stack.
            ActivityNavigator.launchActivityWithSerializable(context, MainActivity.class, 0, loginEntity);
            finish();
        } else {
            Logger.log("mess" + loginEntity.getMessage() + loginEntity.getCode());
            ToastUtils.showShortToast(loginEntity.getMessage());
        }

    }

    @Override
    public void onLoginByCodeSuccess(LoginEntity loginEntity) {

    }

    private void setJPushAlias(String alias) {
        JPushInterface.setAlias(this, 0, alias);
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showErrorTip(String error) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Created while the activity is constructed, so it handles messages on the main thread; what 0
     * is a countdown tick and what 1 ends the countdown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A late message can arrive after the views are unbound, so a null button ends
                    // handling.
                    if (btSendYzm == null) {
                        return;
                    }
                    // Example: with 42 seconds left, the number 42 appears inside the coloured
                    // font tag, between the prompt and the wait text.
                    btSendYzm.setText(Html.fromHtml("没收到验证码？" + " " + "<font color=" + context.getResources().getColor(R.color.x5) + ">" + +countdownSeconds + "</font>s后可重新发送"));
                    setSendEnabled(false);
                    break;
                case 1:
                    if (btSendYzm == null) {
                        return;
                    }
                    btSendYzm.setText("重新发送");
                    // Switches the text to the x26 colour to show that the button is active again.
                    btSendYzm.setTextColor(getResources().getColor(R.color.x26));
                    setSendEnabled(true);
                    break;
            }
        }
    };

    /**
     * Runs on the Timer's background thread, so it only posts messages and never touches views.
     */
    class CountdownTask extends TimerTask {
        @Override
        public void run() {
            Message msg = new Message();
            if (countdownSeconds > 0) {
                msg.what = 0;
                handler.sendMessage(msg);
                countdownSeconds--;
            } else {
                msg.what = 1;
                handler.sendMessage(msg);
                // Cancelling the Timer also stops this task; a restart must create a new Timer.
                timer.cancel();
            }
        }
    }

    /**
     * LoginView callback that uses the same restart logic as the observer in requestSmsCode. It
     * reads sendSmsEntity without a null check, so callers must pass a non-null value.
     */
    @Override
    public void onSendSmsSuccess(SendSmsEntity sendSmsEntity) {
        if (sendSmsEntity.getCode() == 100) {
            ToastUtils.showShortToast(sendSmsEntity.getMessage());
            smsSent = true;
            setSendEnabled(false);
            if (timer != null && countdownTask != null) {
                timer = null;
                countdownTask.cancel();
                countdownTask = null;
                countdownSeconds = 60;
            }
            timer = new Timer(true);
            countdownTask = new CountdownTask();
            timer.schedule(countdownTask, 0, 1000);


        } else {
            ToastUtils.showShortToast(sendSmsEntity.getMessage());
            Logger.log("sendSmsEntity.getMessage()" + sendSmsEntity.getMessage());
        }
    }

    /**
     * 隐藏虚拟键盘
     */
    private void hideKeyboard() {
        // Uses the window token of the code input, so ve_code must already be bound.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ve_code.getWindowToken(), 0);
    }

    /*重新发送验证码点击样式*/
    private void setSendEnabled(boolean enabled) {
        // Only clickability changes here; the text and colours are set by the Handler.
        if (enabled) {
            btSendYzm.setClickable(true);
        } else {
            btSendYzm.setClickable(false);
        }
    }

    /**
     * 发送验证码
     */
    @SuppressLint("CheckResult")
    private void requestSmsCode() {
        // Calls sendVoiceCode and hands the subscription to rxManager.
        rxManager.addDisposable(ApiClient.getApi().sendVoiceCode()
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver<SendSmsEntity>(context, false) {

                    @Override
                    protected void showError(String message) {
                        ToastUtils.showShortToast(message);
                    }

                    @Override
                    protected void onSuccess(SendSmsEntity data) {
                        // Delegates to the observer's own onSendSmsSuccess below, not to the
                        // activity's method of the same name.
                        onSendSmsSuccess(data);
                    }

                    protected void onSendSmsSuccess(SendSmsEntity sendSmsEntity) {
                        if (sendSmsEntity == null) {
                            return;
                        }
                        // A null response or any code other than 100 is ignored silently; only
                        // code 100 shows a toast and restarts the countdown.
                        if (sendSmsEntity.code == 100) {
                            if (sendSmsEntity.getCode() == 100) {
                                ToastUtils.showShortToast(sendSmsEntity.getMessage());
                                smsSent = true;
                                setSendEnabled(false);
                                if (timer != null && countdownTask != null) {
                                    timer = null;
                                    countdownTask.cancel();
                                    countdownTask = null;
                                    countdownSeconds = 60;
                                }
                                timer = new Timer(true);
                                countdownTask = new CountdownTask();
                                timer.schedule(countdownTask, 0, 1000);


                            } else {
                                ToastUtils.showShortToast(sendSmsEntity.getMessage());
                                Logger.log("sendSmsEntity.getMessage()" + sendSmsEntity.getMessage());
                            }

                        }

                    }

                }));
    }

    /**
     * 提交验证码
     */
    private void requestVoiceCode() {
        // Sends the type and money from the Intent, the four-digit code, and the fixed channel
        // value voice.
        rxManager.addDisposable(ApiClient.getApi().applyCashout(type, money, code, "voice")
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver<SendSmsEntity>(context, false) {

                    @Override
                    protected void showError(String message) {
                        ToastUtils.showShortToast(message);
                    }

                    @Override
                    protected void onSuccess(SendSmsEntity data) {
                        onSendSmsSuccess(data);
                    }

                    protected void onSendSmsSuccess(SendSmsEntity sendSmsEntity) {
                        if (sendSmsEntity == null) {
                            return;
                        }
                        // Only code 100 is acted on; other codes give no toast and leave the
                        // screen open.
                        if (sendSmsEntity.code == 100) {
                            ToastUtils.showShortToast(sendSmsEntity.getMessage());
                            // On success getData must be non-null; its redirect URL becomes the
                            // weburl extra of WebViewActivity, and finish then closes this screen.
                            startActivity(new Intent(context, WebViewActivity.class).putExtra("weburl", sendSmsEntity.getData().getRedirect_url()));
                            finish();

                        }
                    }

                }));
    }

}
