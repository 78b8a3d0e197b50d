/*
 * ButterKnife binding for BindAlipayActivity. The constructor looks up each required view by ID,
 * assigns it to the activity's field, and sends clicks on bt_ok through a debouncing listener to
 * the activity's onClick. unbind clears those fields and the listener and throws if the bindings
 * were already cleared, so it must be called at most once per binding.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;

public class BindAlipayActivity_ViewBinding implements Unbinder {
  private BindAlipayActivity target;

  private View btOkView;

  @UiThread
  public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
    // With only the activity given, its window's decor view is the root searched for every ID.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAlipayActivity_ViewBinding(final BindAlipayActivity target, View source) {
    this.target = target;

    View view;
    target.ivShuiyin = Utils.findRequiredViewAsType(source, R.id.iv_shuiyin, "field 'ivShuiyin'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.llIdcard = Utils.findRequiredViewAsType(source, R.id.ll_idcard, "field 'llIdcard'", LinearLayout.class);
    target.etAlipayAccount = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'etAlipayAccount'", EditText.class);
    target.llAlipayAccount = Utils.findRequiredViewAsType(source, R.id.ll_alipay_account, "field 'llAlipayAccount'", LinearLayout.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    // The description string appears in the exception thrown when bt_ok is missing from the
    // layout, naming both the field and the click method bound to it.
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
    // The button view is kept separately so unbind can remove its listener after the target's
    // field has been nulled.
    btOkView = view;
    // Repeated taps arriving in quick succession are dropped before onClick runs;
    // setOnClickListener also makes the button clickable, and the watcher's later setClickable
    // calls override that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAlipayActivity target = this.target;
    // A second unbind fails here because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShuiyin = null;
    target.etName = null;
    target.llName = null;
    target.etIdcard = null;
    target.llIdcard = null;
    target.etAlipayAccount = null;
    target.llAlipayAccount = null;
    target.llTip = null;
    target.btOk = null;
    target.llRoot = null;

    btOkView.setOnClickListener(null);
    btOkView = null;
  }
}
