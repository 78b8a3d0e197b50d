/*
 * Binds RegisterActivity's views and click handling. The constructor looks up each view by id
 * inside a source view and stores it in the activity's field. Clickable views also get a
 * debouncing listener that forwards every click to target.onClick, and are kept in this object's
 * own fields so unbind can detach those listeners later. The constructor must run after the
 * activity's layout is set, because every lookup is required. unbind may be called only once, and
 * after it the activity's bound fields are null.
 */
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

/**
 * Holds the activity and the clickable views between binding and unbind; target also marks whether
 * unbind has already run.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * Kept only so unbind can remove click listeners; seven views get listeners here, including
     * ll_mine_password, which has no matching field on the activity.
     */
    private View tvMenuView;
    private View ivBackView;
    private View btSendYzmView;
    private View btRegisterView;
    private View tvAgreementView;
    private View ivShowCodeView;
    private View llMinePasswordView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and castView throws if the view is not the
        // declared type, so a layout change that drops or retypes a view fails here at bind time
        // rather than at first use.
        view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tv_menu' and method 'onClick'");
        target.tv_menu = Utils.castView(view, R.id.tv_menu, "field 'tv_menu'", TextView.class);
        tvMenuView = view;
        // Every listener in this constructor calls the same target.onClick, so the activity has to
        // tell views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views bound with findRequiredViewAsType get no listener and are not stored here, so
        // unbind only nulls the activity field for them.
        target.etRegisterMoblie = Utils.findRequiredViewAsType(source, R.id.et_register_moblie, "field 'etRegisterMoblie'", EditText.class);
        target.etRegisterSms = Utils.findRequiredViewAsType(source, R.id.et_register_sms, "field 'etRegisterSms'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_send_yzm, "field 'btSendYzm' and method 'onClick'");
        target.btSendYzm = Utils.castView(view, R.id.bt_send_yzm, "field 'btSendYzm'", TextView.class);
        btSendYzmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etRegisterYzm = Utils.findRequiredViewAsType(source, R.id.et_register_yzm, "field 'etRegisterYzm'", EditText.class);
        target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onClick'");
        target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", Button.class);
        btRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cvRead = Utils.findRequiredViewAsType(source, R.id.cv_read, "field 'cvRead'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        tvAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_showCode, "field 'iv_showCode' and method 'onClick'");
        target.iv_showCode = Utils.castView(view, R.id.iv_showCode, "field 'iv_showCode'", ImageView.class);
        ivShowCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only a listener is bound for this id; the activity has no field for it, and the view is
        // stored solely so unbind can clear the listener.
        view = Utils.findRequiredView(source, R.id.ll_mine_password, "method 'onClick'");
        llMinePasswordView = view;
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
        RegisterActivity target = this.target;
        // target is nulled before anything else is cleared, so a second unbind finds it null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every activity field set in the constructor so the activity no longer holds these
        // views.
        target.tv_menu = null;
        target.iv_back = null;
        target.etRegisterMoblie = null;
        target.etRegisterSms = null;
        target.btSendYzm = null;
        target.etRegisterYzm = null;
        target.etRegisterPassword = null;
        target.btRegister = null;
        target.cvRead = null;
        target.tvAgreement = null;
        target.iv_showCode = null;

        // Removing each listener also drops the anonymous listener's reference to the activity,
        // which it captured as target.
        tvMenuView.setOnClickListener(null);
        tvMenuView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btSendYzmView.setOnClickListener(null);
        btSendYzmView = null;
        btRegisterView.setOnClickListener(null);
        btRegisterView = null;
        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;
        ivShowCodeView.setOnClickListener(null);
        ivShowCodeView = null;
        llMinePasswordView.setOnClickListener(null);
        llMinePasswordView = null;
    }
}
