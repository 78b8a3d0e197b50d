/*
 * Binds LoginActivity's views and clicks. The constructor looks up each view by id under the
 * source view, casts it to the field's type and assigns it to the activity. Each clickable view
 * also gets a debouncing listener that forwards to target.onClick. Clickable views are kept in
 * fields so unbind can remove their listeners after nulling the activity's view fields. A second
 * unbind throws.
 */
package com.mitano.mobile.chinamilitary.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * These seven references exist only so unbind can detach the click listeners.
     */
    private View forgotView;
    private View menuView;
    private View backView;
    private View loginView;
    private View registerView;
    private View sendSmsView;
    private View agreementView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout. The description string
        // names the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_logo_forgot, "field 'tv_logo_forgot' and method 'onClick'");
        target.tv_logo_forgot = Utils.castView(view, R.id.tv_logo_forgot, "field 'tv_logo_forgot'", TextView.class);
        forgotView = view;
        // Butter Knife's debouncing listener ignores further clicks until the current one has been
        // handled, which suppresses rapid double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tv_menu' and method 'onClick'");
        target.tv_menu = Utils.castView(view, R.id.tv_menu, "field 'tv_menu'", TextView.class);
        menuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These fields take no clicks, so they are found and cast in one step and no view
        // reference is kept.
        target.et_login_moblie = Utils.findRequiredViewAsType(source, R.id.et_login_moblie, "field 'et_login_moblie'", EditText.class);
        target.et_login_password = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'et_login_password'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onClick'");
        target.bt_login = Utils.castView(view, R.id.bt_login, "field 'bt_login'", Button.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_register, "field 'bt_register' and method 'onClick'");
        target.bt_register = Utils.castView(view, R.id.bt_register, "field 'bt_register'", Button.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_login_sms = Utils.findRequiredViewAsType(source, R.id.et_login_sms, "field 'et_login_sms'", EditText.class);
        // The bt_send_yzm view binds to the camel-case field btSendYzm, which LoginActivity's
        // handler null-checks.
        view = Utils.findRequiredView(source, R.id.bt_send_yzm, "field 'btSendYzm' and method 'onClick'");
        target.btSendYzm = Utils.castView(view, R.id.bt_send_yzm, "field 'btSendYzm'", TextView.class);
        sendSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onClick'");
        target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Guards against unbinding twice, since the target reference is the only record that
        // binding is still live.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so a failure partway through still leaves this
        // binding marked as unbound.
        this.target = null;

        // After this, view fields in LoginActivity are null, and any code still running, such as
        // countdown ticks, must check for that.
        target.tv_logo_forgot = null;
        target.tv_menu = null;
        target.iv_back = null;
        target.et_login_moblie = null;
        target.et_login_password = null;
        target.bt_login = null;
        target.bt_register = null;
        target.et_login_sms = null;
        target.btSendYzm = null;
        target.tv_agreement = null;

        // Each anonymous listener captures target, so removing it stops the views from keeping the
        // activity reachable.
        forgotView.setOnClickListener(null);
        forgotView = null;
        menuView.setOnClickListener(null);
        menuView = null;
        backView.setOnClickListener(null);
        backView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        sendSmsView.setOnClickListener(null);
        sendSmsView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
    }
}
