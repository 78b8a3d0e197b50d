/*
 * Runs the reset-password form, which takes a phone number, an SMS code and a new password. The
 * send and submit buttons start dimmed and disabled, and they turn on once the number field
 * reaches 11 characters. Sending goes through the presenter. A success reply starts a 60-second
 * countdown: CountdownTask, on a daemon Timer thread, posts messages to countdownHandler to
 * relabel and recolor the send button. Submitting validates the fields locally and then checks the
 * new password with the server through requestCheckPwd. Only on code 100 does it ask the presenter
 * to reset the password, and it finishes the screen when that succeeds.
 */
package com.mitano.mobile.chinamilitary.ui.login.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.utils.StatusBarHelper2;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.login.bean.FindPasswordEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.SendSmsEntity;
import com.mitano.mobile.chinamilitary.ui.login.contract.FindPasswordContract;
import com.mitano.mobile.chinamilitary.ui.login.model.FindPasswordModel;
import com.mitano.mobile.chinamilitary.ui.login.presenter.FindPasswordPresenter;
import com.mitano.mobile.chinamilitary.ui.main.bean.CheckPwdEntity;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ForgotActivity extends BaseActivity<FindPasswordPresenter, FindPasswordModel> implements FindPasswordContract.FindPasswordView {
    @BindView(R.id.et_forgot_moblie)
    EditText etForgotMoblie;
    @BindView(R.id.et_forgot_sms)
    EditText etForgotSms;
    @BindView(R.id.bt_send_yzm)
    TextView btSendYzm;
    @BindView(R.id.et_forgot_password)
    EditText etForgotPassword;
    @BindView(R.id.bt_forgot)
    Button btForgot;

    @Override
    public void initView() {
        // Connects this view and the model so sendSms and findPassword replies come back through
        // the callbacks below.
        presenter.attach(this, model);

    }

    private Timer countdownTimer;
    private CountdownTask countdownTask;
    private String mobile;
    private String password;
    private String smsCode;
    private boolean smsSent;
    /**
     * Seconds left in the resend countdown, shared by the timer thread and the handler. It is
     * reset to 60 only when an earlier timer and task exist at restart.
     */
    int countdownSeconds = 60;

    @Override
    public void initData() {
        StatusBarHelper2.setLightStatusBar(this);

        // Both buttons start at half opacity and disabled until the watcher sees a full-length
        // number.
        btForgot.setAlpha(0.5f);
        btForgot.setEnabled(false);

        btSendYzm.setAlpha(0.5f);
        btSendYzm.setEnabled(false);

        etForgotMoblie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The watcher only enables. Once 11 characters have been typed, shortening the
                // number leaves both buttons on, and submitForm and onClick check the number again
                // themselves.
                if (!StringUtils.isEmpty(etForgotMoblie.getText().toString()) && etForgotMoblie.getText().toString().length() == 11) {
                    // 按钮设置为可用
                    btForgot.setAlpha(1.0f);
                    btSendYzm.setAlpha(1.0f);
                    btSendYzm.setEnabled(true);
                    btForgot.setEnabled(true);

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
            // Ticks run every second from the schedule call. Counts 60 down to 1 send what=0; the
            // tick at 0 sends what=1 and cancels the timer.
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

    /**
     * 定时器更新UI
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://正在计时
                    if (btSendYzm == null) {
                        return;
                    }
                    // Shows the count as, for example, "59秒", and greys the button through
                    // setSendEnabled(false).
                    btSendYzm.setText(String.valueOf(countdownSeconds + "秒"));
                    setSendEnabled(false);
                    break;
                case 1://计时结束
                    if (btSendYzm == null) {
                        return;
                    }
                    btSendYzm.setText("重新发送");
                    setSendEnabled(true);
                    // setEnabled is also needed because onClick disabled the button when the
                    // request went out; setSendEnabled only touches clickability and color.
                    btSendYzm.setEnabled(true);
                    break;
            }
        }
    };

    @OnClick({R.id.bt_forgot, R.id.bt_send_yzm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_forgot:
                submitForm();
                break;
            case R.id.bt_send_yzm:
                if (StringUtils.isMobile(etForgotMoblie.getText().toString())) {
                    // Disabled before the request so it cannot be sent twice. showErrorTip turns
                    // it back on, and so does the countdown's what=1 message after a successful
                    // send.
                    btSendYzm.setEnabled(false);
                    presenter.sendSms(etForgotMoblie.getText().toString(),"F");
                } else {
                    ToastUtils.showShortToast("手机号格式错误");
                }
                break;
        }
    }

    private void submitForm() {
        mobile = etForgotMoblie.getText().toString().trim();
        password = etForgotPassword.getText().toString().trim();
        smsCode = etForgotSms.getText().toString().trim();

        // The number must be 11 characters, start with 1 and pass StringUtils.isMobile. The code
        // is checked next, then a password length of 6–20; for example, a 5-character password
        // stops at the 至少6位 toast.
        if (mobile.length() == 11 && mobile.startsWith("1")  && StringUtils.isMobile(mobile)) {
            if (smsCode.length() < 4) {
                ToastUtils.showShortToast("验证码至少4位");
                return;
            }
            if (password.length() < 6) {
                ToastUtils.showShortToast("登录密码至少6位");
                return;            }
            if (password.length() > 20) {
                ToastUtils.showShortToast("登录密码不可超出20位");
                return;
            }
            // mobile, smsCode and password are stored in fields before this call because
            // onCheckPwdResult reads them later to reset the password.
            requestCheckPwd();
        } else {
            ToastUtils.showShortToast("请输入正确的手机号");
        }
    }

    @Override
    public void onFindPasswordSuccess(FindPasswordEntity findPasswordEntity) {
        // On code 100 the screen closes; otherwise it stays open with the server message.
        if (findPasswordEntity.getCode() == 100) {
            ToastUtils.showShortToast(findPasswordEntity.getMessage());
            finish();
        } else {
            ToastUtils.showShortToast(findPasswordEntity.getMessage());
            Logger.log("findPasswordEntity.getMessage()" + findPasswordEntity.getMessage());
        }
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String message) {
        // Re-enables send so the user can retry after a failed request.
        btSendYzm.setEnabled(true);
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void onSendSmsSuccess(SendSmsEntity sendSmsEntity) {
        if(sendSmsEntity.getCode() == 100){
            ToastUtils.showShortToast(sendSmsEntity.getMessage());
            smsSent = true;
            setSendEnabled(false);
            // Restarting a running countdown cancels the old task and resets the count to 60. A
            // new daemon timer is then scheduled that ticks at once and every 1000 ms.
            if (countdownTimer != null && countdownTask != null) {
                countdownTimer = null;
                countdownTask.cancel();
                countdownTask = null;
                countdownSeconds = 60;
            }
            countdownTimer = new Timer(true);
            countdownTask = new CountdownTask();
            countdownTimer.schedule(countdownTask, 0, 1000);
        }else {
            ToastUtils.showShortToast(sendSmsEntity.getMessage());
            Logger.log("sendSmsEntity.getMessage()"+ sendSmsEntity.getMessage());
        }
    }

    /**
     * Color marks the state: b1 when resend is allowed, a3 while counting down. The enabled state
     * is handled separately with setEnabled.
     */
    private void setSendEnabled(boolean enabled) {
        if (enabled) {
            btSendYzm.setClickable(true);
            btSendYzm.setTextColor(ContextCompat.getColor(context, R.color.b1));
        } else {
            btSendYzm.setClickable(false);
            btSendYzm.setTextColor(ContextCompat.getColor(context, R.color.a3));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears queued countdown messages so none are handled after the activity is destroyed.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
    }
    /**
     * 校验新密码，通过后再提交
     */
    public void requestCheckPwd() {
        // The request is kept in rxManager. Its result goes to onCheckPwdResult and errors to
        // ignoreError.
        rxManager.addDisposable(ApiClient.getApi().checkPassword(password)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(this::onCheckPwdResult, ForgotActivity::ignoreError));
    }

    private void onCheckPwdResult(CheckPwdEntity checkPwdEntity) throws Exception {
        // A null entity or missing data returns silently with no toast.
        if (checkPwdEntity == null ) return;
        if (checkPwdEntity.getData() == null) return;
        // Uses the mobile, smsCode and password captured by the last submitForm call.
        if (checkPwdEntity.getCode() == 100) {
            //调用忘记密码接口修改密码
            presenter.findPassword(mobile,smsCode,password);
        } else {
            ToastUtils.showShortToast(checkPwdEntity.getMessage());
        }
    }

    /**
     * Request errors are dropped with no message to the user.
     */
    private static void ignoreError(Throwable e) throws Exception {
    }

}
