package com.mitano.mobile.chinamilitary.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.login.view.VerificationCodeEditText;

/**
 * Binds the views of LoginPhoneActivity and routes the clicks of its @OnClick views to its onClick;
 * unbind reverses this.
 */
public class LoginPhoneActivity_ViewBinding implements Unbinder {
    private LoginPhoneActivity target;

    /**
     * Each clickable view is kept so unbind can remove its listener.
     */
    private View viewIvWxLogin;
    private View viewIvBack;
    private View viewTvLogoForgot;
    private View viewBtRegister;
    private View viewBtLogin;
    private View viewTvUp;
    private View viewBtSendYzm;
    private View viewTvAgre;
    private View viewTvAgreement;
    private View viewIvBindDel;

    /**
     * Binds against the activity's whole window, so the layout must already be set.
     */
    @UiThread
    public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_wx_login, "field 'iv_wx_login' and method 'onClick'");
        target.iv_wx_login = Utils.castView(view, R.id.iv_wx_login, "field 'iv_wx_login'", ImageView.class);
        viewIvWxLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_login_moblie = Utils.findRequiredViewAsType(source, R.id.et_login_moblie, "field 'et_login_moblie'", EditText.class);
        target.et_login_password = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'et_login_password'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_logo_forgot, "field 'tv_logo_forgot' and method 'onClick'");
        target.tv_logo_forgot = Utils.castView(view, R.id.tv_logo_forgot, "field 'tv_logo_forgot'", TextView.class);
        viewTvLogoForgot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_register, "field 'bt_register' and method 'onClick'");
        target.bt_register = Utils.castView(view, R.id.bt_register, "field 'bt_register'", Button.class);
        viewBtRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onClick'");
        target.bt_login = Utils.castView(view, R.id.bt_login, "field 'bt_login'", Button.class);
        viewBtLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_up, "field 'tv_up' and method 'onClick'");
        target.tv_up = Utils.castView(view, R.id.tv_up, "field 'tv_up'", TextView.class);
        viewTvUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_login_sms = Utils.findRequiredViewAsType(source, R.id.et_login_sms, "field 'et_login_sms'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_send_yzm, "field 'btSendYzm' and method 'onClick'");
        target.btSendYzm = Utils.castView(view, R.id.bt_send_yzm, "field 'btSendYzm'", TextView.class);
        viewBtSendYzm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cbRead = Utils.findRequiredViewAsType(source, R.id.cb_read, "field 'cbRead'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_agre, "field 'tv_agre' and method 'onClick'");
        target.tv_agre = Utils.castView(view, R.id.tv_agre, "field 'tv_agre'", TextView.class);
        viewTvAgre = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onClick'");
        target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
        viewTvAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bind_del, "field 'iv_bind_del' and method 'onClick'");
        target.iv_bind_del = Utils.castView(view, R.id.iv_bind_del, "field 'iv_bind_del'", ImageView.class);
        viewIvBindDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ve_code = Utils.findRequiredViewAsType(source, R.id.ve_code, "field 've_code'", VerificationCodeEditText.class);
    }

    /**
     * Call once only: a second call finds target already null and throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        LoginPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_wx_login = null;
        target.iv_back = null;
        target.et_login_moblie = null;
        target.et_login_password = null;
        target.tv_logo_forgot = null;
        target.bt_register = null;
        target.bt_login = null;
        target.tv_up = null;
        target.et_login_sms = null;
        target.btSendYzm = null;
        target.cbRead = null;
        target.tv_agre = null;
        target.tv_agreement = null;
        target.iv_bind_del = null;
        target.ve_code = null;

        viewIvWxLogin.setOnClickListener(null);
        viewIvWxLogin = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvLogoForgot.setOnClickListener(null);
        viewTvLogoForgot = null;
        viewBtRegister.setOnClickListener(null);
        viewBtRegister = null;
        viewBtLogin.setOnClickListener(null);
        viewBtLogin = null;
        viewTvUp.setOnClickListener(null);
        viewTvUp = null;
        viewBtSendYzm.setOnClickListener(null);
        viewBtSendYzm = null;
        viewTvAgre.setOnClickListener(null);
        viewTvAgre = null;
        viewTvAgreement.setOnClickListener(null);
        viewTvAgreement = null;
        viewIvBindDel.setOnClickListener(null);
        viewIvBindDel = null;
    }
}
