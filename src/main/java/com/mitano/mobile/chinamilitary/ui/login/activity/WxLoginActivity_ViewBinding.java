/*
 * Binds WxLoginActivity's views and clicks. The constructor finds each id in a source view, stores
 * it in the activity's field, and gives eight of the views a debouncing listener that forwards to
 * target.onClick. Those eight are also kept here so unbind can remove their listeners. unbind
 * nulls the activity's fields and this object's references and may run only once.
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

public class WxLoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind, so a null value means the bindings are already gone.
     */
    private WxLoginActivity target;

    @UiThread
    public WxLoginActivity_ViewBinding(WxLoginActivity target) {
        // Searches the whole window through its decor view, so every id in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each field holds a view that got a click listener and exists only so unbind can detach it.
     */
    private View tvPhoneLoginView;
    private View ivWxLoginView;
    private View tvCloseView;
    private View btOkView;
    private View tvAgreementView;
    private View ivLoginDelView;
    private View btWxView;
    private View btPhoneView;

    @UiThread
    public WxLoginActivity_ViewBinding(final WxLoginActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw, and a view of the wrong class makes castView
        // throw, so layout mismatches fail as soon as binding runs.
        view = Utils.findRequiredView(source, R.id.tv_phone_login, "field 'tv_phone_login' and method 'onClick'");
        target.tv_phone_login = Utils.castView(view, R.id.tv_phone_login, "field 'tv_phone_login'", TextView.class);
        tvPhoneLoginView = view;
        // All these listeners route to one target.onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wx_login, "field 'iv_wx_login' and method 'onClick'");
        target.iv_wx_login = Utils.castView(view, R.id.iv_wx_login, "field 'iv_wx_login'", ImageView.class);
        ivWxLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onClick'");
        target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
        tvCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_ok, "field 'bt_ok' and method 'onClick'");
        target.bt_ok = Utils.castView(view, R.id.bt_ok, "field 'bt_ok'", Button.class);
        btOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_message and et_login_moblie are bound without listeners, so unbind only nulls their
        // activity fields.
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
        target.et_login_moblie = Utils.findRequiredViewAsType(source, R.id.et_login_moblie, "field 'et_login_moblie'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onClick'");
        target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
        tvAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_del, "field 'iv_login_del' and method 'onClick'");
        target.iv_login_del = Utils.castView(view, R.id.iv_login_del, "field 'iv_login_del'", ImageView.class);
        ivLoginDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_wx, "field 'bt_wx' and method 'onClick'");
        target.bt_wx = Utils.castView(view, R.id.bt_wx, "field 'bt_wx'", Button.class);
        btWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_phone, "field 'bt_phone' and method 'onClick'");
        target.bt_phone = Utils.castView(view, R.id.bt_phone, "field 'bt_phone'", Button.class);
        btPhoneView = view;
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
        WxLoginActivity target = this.target;
        // Calling unbind twice throws here, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each activity field assigned in the constructor, so views touched after unbind are
        // null.
        target.tv_phone_login = null;
        target.iv_wx_login = null;
        target.tv_close = null;
        target.bt_ok = null;
        target.tv_message = null;
        target.et_login_moblie = null;
        target.tv_agreement = null;
        target.iv_login_del = null;
        target.bt_wx = null;
        target.bt_phone = null;

        // Detaching each listener removes the captured reference to the activity, and nulling the
        // field releases the view from this object.
        tvPhoneLoginView.setOnClickListener(null);
        tvPhoneLoginView = null;
        ivWxLoginView.setOnClickListener(null);
        ivWxLoginView = null;
        tvCloseView.setOnClickListener(null);
        tvCloseView = null;
        btOkView.setOnClickListener(null);
        btOkView = null;
        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;
        ivLoginDelView.setOnClickListener(null);
        ivLoginDelView = null;
        btWxView.setOnClickListener(null);
        btWxView = null;
        btPhoneView.setOnClickListener(null);
        btPhoneView = null;
    }
}
