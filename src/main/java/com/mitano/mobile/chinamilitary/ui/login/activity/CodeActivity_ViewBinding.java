/*
 * Wires CodeActivity's views. The constructor finds each required view by id and stores it in the
 * activity's field. It also gives the three tappable ones a DebouncingOnClickListener that
 * forwards to CodeActivity.onClick. References to those three views are kept so unbind can clear
 * their listeners; unbind nulls every bound field and may run only once.
 */
package com.mitano.mobile.chinamilitary.ui.login.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.login.view.VerificationCodeEditText;

public class CodeActivity_ViewBinding implements Unbinder {
  private CodeActivity target;

  private View ivCloseView;
  private View closeView;
  private View sendCodeView;

  @UiThread
  public CodeActivity_ViewBinding(CodeActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeActivity_ViewBinding(final CodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.ve_code = Utils.findRequiredViewAsType(source, R.id.ve_code, "field 've_code'", VerificationCodeEditText.class);
    target.tv_moblie = Utils.findRequiredViewAsType(source, R.id.tv_moblie, "field 'tv_moblie'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    // The close and resend views are found untyped first, so the same View can both fill the field
    // and receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_ivclose, "field 'tv_ivclose' and method 'onClick'");
    target.tv_ivclose = Utils.castView(view, R.id.tv_ivclose, "field 'tv_ivclose'", TextView.class);
    ivCloseView = view;
    // Debouncing filters clicks that arrive before the listener re-arms, so a rapid repeat tap
    // does not reach onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onClick'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send_yzm, "field 'btSendYzm' and method 'onClick'");
    target.btSendYzm = Utils.castView(view, R.id.bt_send_yzm, "field 'btSendYzm'", TextView.class);
    sendCodeView = view;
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
    CodeActivity target = this.target;
    // A second unbind fails fast with an exception instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ve_code = null;
    target.tv_moblie = null;
    target.tv_message = null;
    target.tv_ivclose = null;
    target.tv_close = null;
    target.btSendYzm = null;

    // Removing the listeners drops the anonymous classes' hold on target, so views that outlive
    // the activity do not keep it reachable.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
  }
}
