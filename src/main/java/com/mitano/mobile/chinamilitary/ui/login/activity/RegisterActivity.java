/*
 * Runs the sign-up screen, where the user enters a mobile number, password, SMS code and image
 * code and must leave the agreement box checked. The image code picture is fetched with Glide from
 * App.host using the device id and a timestamp, skipping the disk cache. Typing an 11-character
 * number enables the send and register buttons. Sending goes through the presenter, and its
 * onSendSmsSuccess callback starts a 60-second countdown, in which a Timer thread posts to a
 * main-thread Handler. Register validates the inputs and calls the register API directly;
 * handleRegisterSuccess then stores the token, sets the JPush alias and opens MainActivity at
 * registerIndex.
 */
package com.mitano.mobile.chinamilitary.ui.login.activity;

import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.utils.StatusBarHelper2;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.login.contract.RegisterContract;
import com.mitano.mobile.chinamilitary.ui.login.bean.CheckCodeEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.RegisterEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.SendSmsEntity;
import com.mitano.mobile.chinamilitary.ui.login.model.RegisterModel;
import com.mitano.mobile.chinamilitary.ui.login.presenter.RegisterPresenter;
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
 * 注册
 */

public class RegisterActivity extends BaseActivity<RegisterPresenter, RegisterModel> implements RegisterContract.RegisterView {

    private Timer timer;
    private CountdownTask countdownTask;
    private boolean smsSent;
    /**
     * Trimmed snapshots of the inputs, taken by submitRegister; requestRegister reads mobile and
     * smsCode from these fields, not from the views.
     */
    private String mobile, smsCode, imageCode;
    private String password;

    @BindView(R.id.cv_read)
    CheckBox cvRead;
    @BindView(R.id.bt_register)
    Button btRegister;
    @BindView(R.id.iv_showCode)
    ImageView iv_showCode;
    @BindView(R.id.et_register_moblie)
    EditText etRegisterMoblie;

    @BindView(R.id.et_register_password)
    EditText etRegisterPassword;
    @BindView(R.id.et_register_sms)
    EditText etRegisterSms;
    @BindView(R.id.et_register_yzm)
    EditText etRegisterYzm;
    @BindView(R.id.tv_menu)
    TextView tv_menu;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.bt_send_yzm)
    TextView btSendYzm;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Starts as true and follows the checkbox through onAgreementChanged; submitRegister refuses
     * to continue while it is false.
     */
    private Boolean agree = true;

    @Override
    public void initPresenter() {
        presenter.attach(this, model);
    }


    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        //获取传参的页面值
        registerIndex = getIntent().getIntExtra("index", 4);
        Logger.log("main======" + registerIndex);
        StatusBarHelper2.setLightStatusBar(this);
        //      发送验证码按钮不可用 透明度变化
        btSendYzm.setAlpha(0.5f);
        btSendYzm.setEnabled(false);
//        注册不可用
        btRegister.setAlpha(0.5f);
        btRegister.setEnabled(false);

        /**
         * 初始化-显示图形验证码
         */
        com.bumptech.glide.Glide.with(context).load(App.host + "public/imageCode?device_id=" + App.deviceId + "-" + App.deviceType + "&ts=" + System.currentTimeMillis()).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.color.z1).error(R.color.z1).into(iv_showCode);

//     输入手机号码赋值
        etRegisterMoblie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The buttons are enabled only at exactly 11 characters. No branch disables them
                // again, so they stay enabled if the number is later shortened.
                if (!StringUtils.isEmpty(etRegisterMoblie.getText().toString())) {
                    if (etRegisterMoblie.getText().toString().length() == 11) {
                        //      发送验证码按钮可用 透明度变化
                        btRegister.setAlpha(1);
                        btSendYzm.setAlpha(1);
                        btSendYzm.setEnabled(true);
                        //        注册可用
                        btRegister.setEnabled(true);

                    }
                }
            }
        });
        // Keeps agree in step with the checkbox.
        cvRead.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onAgreementChanged(compoundButton, isChecked);
        });

    }

    @OnClick({2131231140, 2131231647, 2131230964, 2131230809, 2131230811, 2131231030, 2131231546})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_showCode:
                /**
                 * >>>>>换图形验证码
                 */
                com.bumptech.glide.Glide.with(context).load(App.host + "public/imageCode?device_id=" + App.deviceId + "-" + App.deviceType + "&ts=" + System.currentTimeMillis()).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.color.z1).error(R.color.z1).into(iv_showCode);

                break;

            case R.id.bt_send_yzm:
                //发送验证码
                if (StringUtils.isMobile(etRegisterMoblie.getText().toString())) {
                    // The countdown does not start here; it starts in onSendSmsSuccess when the
                    // presenter reports code 100.
                    presenter.sendRegisterSms(etRegisterMoblie.getText().toString(), "Y");
                    btSendYzm.setEnabled(true);
                } else {
                    ToastUtils.showShortToast("手机号格式错误");
                    return;
                }

                break;
            case R.id.bt_register:
                submitRegister();
                break;

            /**
             * 协议跳转
             */
            case R.id.tv_agreement:
                // Opens the privacy page under App.host in WebViewActivity.
                startActivity(new Intent(context, WebViewActivity.class).putExtra("weburl", App.host + "public/privacy?qq-pf-to=pcqq.discussion"));
                break;

            /**
             * 登录
             */
            case R.id.tv_menu:
                // Switches to LoginActivity and finishes this screen, so pressing back does not
                // return to it.
                ActivityNavigator.launchActivity(context, LoginActivity.class);

                finish();

                break;
        }


    }

    private void onAgreementChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (isChecked) {
            agree = true;
        } else {
            agree = false;
        }
    }

    /**
     * Rules are checked in order; the first one that fails shows its toast and stops. For example,
     * an 11-character number starting with 2 fails the prefix rule before isMobile is consulted.
     * The SMS code needs at least four characters, while the password and image code are read but
     * never checked.
     */
    public void submitRegister() {
        mobile = etRegisterMoblie.getText().toString().trim();
        smsCode = etRegisterSms.getText().toString().trim();
        imageCode = etRegisterYzm.getText().toString().trim();
        password = etRegisterPassword.getText().toString().trim();

        if (mobile.length() != 11 || !(mobile.startsWith("1")) || (!StringUtils.isMobile(mobile))) {
            ToastUtils.showShortToast("请输入正确的手机号");
            return;
        } else if (StringUtils.isEmpty(smsCode)) {
            ToastUtils.showShortToast("短信验证码不能为空");
            return;

        } else if (smsCode.length() < 4) {
            ToastUtils.showShortToast("短信验证码为6位");
            return;

        }
        else if (!agree) {
            ToastUtils.showShortToast("请阅读并同意《" + getString(R.string.app_name) + "会员协议》");
            return;
        }
        /**
         *>>>>>注册发送网络请求
         */
        requestRegister();

    }


    /**
     * Presenter callback that ignores a null entity or null data, like handleRegisterSuccess.
     * Unlike it, this callback reloads the image code on failure and does not store the nickname
     * on success.
     */
    @Override
    public void onRegisterSuccess(RegisterEntity registerEntity) {
        Logger.log("returnResult:" + registerEntity);
        if (registerEntity == null) {
            return;
        }
        RegisterEntity.DataBean data = registerEntity.getData();
        if (data == null) {
            return;
        }
        if (registerEntity.getCode() == 100) {
            rxManager.post("login", "login");
            //存储 token
            SpUtils.put("token", data.getToken());
            ToastUtils.showShortToast(registerEntity.getMessage());
            String spToken = SpUtils.getString("token");
            new Thread(() -> setJPushAliasAfterLogin(spToken)).start();

            //        首页
            Logger.log("main======" + registerIndex);
            // registerIndex is passed as the index for MainActivity; this screen is not finished
            // afterwards.
            ActivityNavigator.launchActivityWithIndex(context, MainActivity.class, registerIndex);

        } else {
            com.bumptech.glide.Glide.with(context).load(App.host + "public/imageCode?device_id=" + App.deviceId + "-" + App.deviceType + "&ts=" + System.currentTimeMillis()).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.color.z1).error(R.color.z1).into(iv_showCode);
            ToastUtils.showShortToast(registerEntity.getMessage());
        }
    }


    @Override
    public void onCheckCodeSuccess(CheckCodeEntity checkCodeEntity) {
    }

    private void setJPushAliasAfterLogin(String alias) {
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
     * Created with the activity, so it runs on the main thread; what 0 shows the remaining
     * seconds, and what 1 restores the resend text and clickability.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Guards against messages that arrive after the views have been unbound.
                    if (btSendYzm == null) {
                        return;
                    }
                    // Example: with 30 seconds left, the button reads 30 followed by the seconds
                    // character.
                    btSendYzm.setText(countdownSeconds + "秒");
                    setSendEnabled(false);
                    break;
                case 1:
                    if (btSendYzm == null) {
                        return;
                    }
                    btSendYzm.setText("重新发送");
                    setSendEnabled(true);
                    break;
            }
        }
    };

    /**
     * Timer-thread task. Starting from 60, it posts ticks for 60 down to 1, then at 0 posts the
     * end message and cancels its Timer.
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
                timer.cancel();
            }
        }
    }

    /**
     * Besides clickability, this switches the text colour to b1 when the button is active and to
     * a3 when it is locked.
     */
    private void setSendEnabled(boolean enabled) {
        if (enabled) {
            btSendYzm.setClickable(true);
            btSendYzm.setTextColor(ContextCompat.getColor(this, R.color.b1));
        } else {
            btSendYzm.setClickable(false);
            btSendYzm.setTextColor(ContextCompat.getColor(this, R.color.a3));
        }
    }

    /**
     * Overwritten from the Intent in initView before it is used.
     */
    int registerIndex = 0;
    /**
     * Shared by CountdownTask on the timer thread and the Handler on the main thread; reset to 60
     * only when an earlier timer and task exist.
     */
    int countdownSeconds = 60;

    @Override
    public void onSendSmsSuccess(SendSmsEntity sendSmsEntity) {


        // Expects a non-null entity. Only code 100 locks the button and restarts the countdown;
        // other codes show the server message.
        if (sendSmsEntity.getCode() == 100) {
            ToastUtils.showShortToast(sendSmsEntity.getMessage());
            smsSent = true;
            setSendEnabled(false);
            // The old task is cancelled and the counter reset. The old Timer is dropped rather
            // than reused, because a cancelled Timer cannot schedule tasks again.
            if (timer != null && countdownTask != null) {
                timer = null;
                countdownTask.cancel();
                countdownTask = null;
                countdownSeconds = 60;
            }
            timer = new Timer(true);
            countdownTask = new CountdownTask();
            // A delay of 0 shows 60 at once, followed by one tick per second.
            timer.schedule(countdownTask, 0, 1000);


        } else {
            ToastUtils.showShortToast(sendSmsEntity.getMessage());
            Logger.log("sendSmsEntity.getMessage()" + sendSmsEntity.getMessage());

        }
    }

    /**
     * 移除未处理的倒计时消息
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Clears queued countdown messages so that none reach the Handler after the screen is
            // gone.
            handler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * 注册
     */

    @SuppressLint("CheckResult")
    public void requestRegister() {

        // Only the mobile number and SMS code are sent; the password and image code are not
        // passed. Errors are logged by the error consumer.
        rxManager.addDisposable(ApiClient.getApi().register(mobile, smsCode)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe((Consumer<RegisterEntity>) this::handleRegisterSuccess,
                        throwable -> Logger.log("register error: " + throwable.getMessage())));

    }

    /**
     * Declared to throw Exception to match Consumer.accept. On code 100 it posts the login event,
     * stores the token and nickname, sets the JPush alias on a new thread and opens MainActivity
     * at registerIndex. A null entity or null data ends silently.
     */
    private void handleRegisterSuccess(RegisterEntity registerEntity) throws Exception {
        if (registerEntity == null) {
            return;
        }
        if (registerEntity.getData() == null) {
            return;
        }
        if (registerEntity.getCode() == 100) {
            rxManager.post("login", "login");
            ToastUtils.showShortToast(registerEntity.getMessage());
            //存储 token
            SpUtils.put("token", registerEntity.getData().getToken());
            SpUtils.put("", registerEntity.getData().getNickname());
            String spToken = SpUtils.getString("token");
            new Thread(() -> setJPushAlias(spToken)).start();
            //        首页
            ActivityNavigator.launchActivityWithIndex(context, MainActivity.class, registerIndex);

        } else {
            Logger.log("mess" + registerEntity.getMessage() + registerEntity.getCode());
            ToastUtils.showShortToast(registerEntity.getMessage());
        }
    }

    /**
     * Runs on the thread started in handleRegisterSuccess, keeping the JPush call off the main
     * thread; the alias is the stored token.
     */
    private void setJPushAlias(String alias) {
        JPushInterface.setAlias(this, 0, alias);
    }

}
