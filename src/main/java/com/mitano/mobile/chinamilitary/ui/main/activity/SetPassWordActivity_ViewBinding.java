/*
 * Connects SetPassWordActivity's annotated fields to views found under a root view and sends the
 * button's clicks to its onClick. unbind clears all of that again and can run only once.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;

public class SetPassWordActivity_ViewBinding implements Unbinder {
  private SetPassWordActivity target;

  private View setPasswordView;

  @UiThread
  public SetPassWordActivity_ViewBinding(SetPassWordActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPassWordActivity_ViewBinding(final SetPassWordActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: each id must exist and be castable to the declared type.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etNewPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_confirm, "field 'etNewPwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_set_password, "field 'btSetPassword' and method 'onClick'");
    target.btSetPassword = Utils.castView(view, R.id.bt_set_password, "field 'btSetPassword'", Button.class);
    // Kept so that unbind can remove the click listener after the field on target is cleared.
    setPasswordView = view;
    // A debouncing listener ignores further clicks that come quickly after one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPassWordActivity target = this.target;
    // Target is cleared first, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.etNewPwd = null;
    target.etNewPwdConfirm = null;
    target.btSetPassword = null;

    // Removing the listener drops the button's reference back to the activity.
    setPasswordView.setOnClickListener(null);
    setPasswordView = null;
  }
}
