/*
 * Connects AccountInfoActivity's annotated fields and click handler to the inflated layout, and
 * undoes that connection later. The constructor looks up each id under a root view, casts it to
 * the field's type and stores it on the activity. The four clickable views also get a debouncing
 * listener that forwards to the activity's onClick. References to those four views are kept, so
 * unbind can remove their listeners after nulling every field. unbind must run at most once per
 * instance.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;

public class AccountInfoActivity_ViewBinding implements Unbinder {
    private AccountInfoActivity target;

    /**
     * Only the views with click listeners are kept here; plain fields need no cleanup beyond being
     * nulled on the target.
     */
    private View etNameView;
    private View etAccountwxView;
    private View etAlipayAccountView;
    private View btOkView;

    @UiThread
    public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
        // When only the activity is given, the window's decor view is the root for every id
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
        this.target = target;

        View view;
        // The required-view lookups fail with an exception naming the field if the id is missing
        // from the layout, so layout and fields must stay in step.
        target.ivShuiyin = Utils.findRequiredViewAsType(source, R.id.iv_shuiyin, "field 'ivShuiyin'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onClick'");
        target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", TextView.class);
        etNameView = view;
        // The debouncing listener ignores taps that come in quick succession and passes the rest
        // to target.onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.et_account_wx, "field 'etAccountwx' and method 'onClick'");
        target.etAccountwx = Utils.castView(view, R.id.et_account_wx, "field 'etAccountwx'", TextView.class);
        etAccountwxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llIdcard = Utils.findRequiredViewAsType(source, R.id.ll_idcard, "field 'llIdcard'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.et_alipay_account, "field 'etAlipayAccount' and method 'onClick'");
        target.etAlipayAccount = Utils.castView(view, R.id.et_alipay_account, "field 'etAlipayAccount'", TextView.class);
        etAlipayAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llAlipayAccount = Utils.findRequiredViewAsType(source, R.id.ll_alipay_account, "field 'llAlipayAccount'", LinearLayout.class);
        target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
        // bt_ok is wired to onClick like the three rows, and its view is kept so the listener can
        // be removed later.
        view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
        target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
        btOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.tv_id_title = Utils.findRequiredViewAsType(source, R.id.tv_id_title, "field 'tv_id_title'", TextView.class);
        target.tv_name_title = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tv_name_title'", TextView.class);
        target.tv_zfb_title = Utils.findRequiredViewAsType(source, R.id.tv_zfb_title, "field 'tv_zfb_title'", TextView.class);
        target.iv_account_phone = Utils.findRequiredViewAsType(source, R.id.iv_account_phone, "field 'iv_account_phone'", ImageView.class);
        target.iv_account_wx = Utils.findRequiredViewAsType(source, R.id.iv_account_wx, "field 'iv_account_wx'", ImageView.class);
        target.iv_account_zfb = Utils.findRequiredViewAsType(source, R.id.iv_account_zfb, "field 'iv_account_zfb'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountInfoActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivShuiyin = null;
        target.etName = null;
        target.llName = null;
        target.etAccountwx = null;
        target.llIdcard = null;
        target.etAlipayAccount = null;
        target.llAlipayAccount = null;
        target.llTip = null;
        target.btOk = null;
        target.llRoot = null;
        target.tv_id_title = null;
        target.tv_name_title = null;
        target.tv_zfb_title = null;
        target.iv_account_phone = null;
        target.iv_account_wx = null;
        target.iv_account_zfb = null;

        // Removing each listener breaks the link from the view back to the activity; the kept view
        // reference is then cleared too.
        etNameView.setOnClickListener(null);
        etNameView = null;
        etAccountwxView.setOnClickListener(null);
        etAccountwxView = null;
        etAlipayAccountView.setOnClickListener(null);
        etAlipayAccountView = null;
        btOkView.setOnClickListener(null);
        btOkView = null;
    }
}
