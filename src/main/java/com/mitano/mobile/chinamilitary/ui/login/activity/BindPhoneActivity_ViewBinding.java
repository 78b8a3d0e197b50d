/*
 * Connects BindPhoneActivity's annotated fields to views found by id under a source view, which is
 * the window's decor view when only the activity is given. Eight of the views get a
 * DebouncingOnClickListener that forwards the tapped view to target.onClick, which switches on its
 * id; the three edit fields get no listener. Each clickable view is also kept in a field of its
 * own, so unbind can detach its listener later. unbind clears every bound field and listener, and
 * a second call throws.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; set to null by unbind, which marks the bindings as
     * cleared.
     */
    private BindPhoneActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners.
     */
    private View view2131231546;
    private View view2131230805;
    private View view2131230811;
    private View view2131230964;
    private View view2131230809;
    private View view2131231744;
    private View view2131231636;
    private View view2131230969;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // Searches the whole window's decor view, so the activity's content layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming this field and method if the id is missing
        // from the layout, and castView checks the view's type the same way.
        view = Utils.findRequiredView(source, R.id.tv_logo_forgot, "field 'tv_logo_forgot' and method 'onClick'");
        target.tv_logo_forgot = Utils.castView(view, R.id.tv_logo_forgot, "field 'tv_logo_forgot'", TextView.class);
        view2131231546 = view;
        // The debouncing listener drops clicks that arrive before the previous one has been
        // handled, so one quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view2131230805 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Edit fields are found and cast in one step because they have no click handler.
        target.et_login_moblie = Utils.findRequiredViewAsType(source, R.id.et_login_moblie, "field 'et_login_moblie'", EditText.class);
        target.et_login_password = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'et_login_password'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onClick'");
        target.bt_login = Utils.castView(view, R.id.bt_login, "field 'bt_login'", Button.class);
        view2131230964 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_register, "field 'bt_register' and method 'onClick'");
        target.bt_register = Utils.castView(view, R.id.bt_register, "field 'bt_register'", Button.class);
        view2131230809 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_login_sms = Utils.findRequiredViewAsType(source, R.id.et_login_sms, "field 'et_login_sms'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_send_yzm, "field 'btSendYzm' and method 'onClick'");
        target.btSendYzm = Utils.castView(view, R.id.bt_send_yzm, "field 'btSendYzm'", TextView.class);
        view2131230811 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onClick'");
        target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
        view2131231636 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bind_del, "field 'iv_bind_del' and method 'onClick'");
        target.iv_bind_del = Utils.castView(view, R.id.iv_bind_del, "field 'iv_bind_del'", ImageView.class);
        view2131230969 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_up, "field 'tv_up' and method 'onClick'");
        target.tv_up = Utils.castView(view, R.id.tv_up, "field 'tv_up'", TextView.class);
        view2131231744 = view;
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
        BindPhoneActivity target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");;
        this.target = null;

        // Nulling these fields lets later code, such as the countdown handler's btSendYzm check,
        // see that the views are gone.
        target.tv_logo_forgot = null;
        target.iv_back = null;
        target.et_login_moblie = null;
        target.et_login_password = null;
        target.bt_login = null;
        target.bt_register = null;
        target.et_login_sms = null;
        target.btSendYzm = null;
        target.tv_agreement = null;
        target.iv_bind_del = null;
        target.tv_up = null;

        // Removing each listener means the views no longer reach the activity through target.
        view2131231546.setOnClickListener(null);
        view2131231546 = null;
        view2131230805.setOnClickListener(null);
        view2131230805 = null;
        view2131230964.setOnClickListener(null);
        view2131230964 = null;
        view2131230809.setOnClickListener(null);
        view2131230809 = null;
        view2131230811.setOnClickListener(null);
        view2131230811 = null;
        view2131231744.setOnClickListener(null);
        view2131231744 = null;
        view2131231636.setOnClickListener(null);
        view2131231636 = null;
        view2131230969.setOnClickListener(null);
        view2131230969 = null;
    }
}
