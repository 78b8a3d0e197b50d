/*
 * Wires ForgotActivity's views. The constructor looks up the three inputs and two buttons by id
 * into the activity's fields. It gives both buttons a DebouncingOnClickListener that forwards to
 * ForgotActivity.onClick. The two button views are kept so unbind can detach their listeners;
 * unbind nulls all five fields and throws if called a second time.
 */
package com.mitano.mobile.chinamilitary.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;

public class ForgotActivity_ViewBinding implements Unbinder {
  private ForgotActivity target;

  private View sendCodeView;
  private View forgotView;

  @UiThread
  public ForgotActivity_ViewBinding(ForgotActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotActivity_ViewBinding(final ForgotActivity target, View source) {
    this.target = target;

    View view;
    target.etForgotMoblie = Utils.findRequiredViewAsType(source, R.id.et_forgot_moblie, "field 'etForgotMoblie'", EditText.class);
    target.etForgotSms = Utils.findRequiredViewAsType(source, R.id.et_forgot_sms, "field 'etForgotSms'", EditText.class);
    // Found untyped first so the same View fills btSendYzm and receives the click listener;
    // castView checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.bt_send_yzm, "field 'btSendYzm' and method 'onClick'");
    target.btSendYzm = Utils.castView(view, R.id.bt_send_yzm, "field 'btSendYzm'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etForgotPassword = Utils.findRequiredViewAsType(source, R.id.et_forgot_password, "field 'etForgotPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_forgot, "field 'btForgot' and method 'onClick'");
    target.btForgot = Utils.castView(view, R.id.bt_forgot, "field 'btForgot'", Button.class);
    forgotView = view;
    // Debouncing filters clicks that arrive before the listener re-arms, so a quick repeat tap on
    // submit does not reach onClick again.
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
    ForgotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etForgotMoblie = null;
    target.etForgotSms = null;
    target.btSendYzm = null;
    target.etForgotPassword = null;
    target.btForgot = null;

    // Detaching the listeners releases their reference to the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    forgotView.setOnClickListener(null);
    forgotView = null;
  }
}
