/*
 * Connects BindInfoActivity's annotated fields to views in its layout and routes clicks on bt_ok
 * and tv_info to its onClick. The two-argument constructor looks each id up in source, checks the
 * view's type and assigns it to the matching field. It keeps the two clickable views so unbind can
 * detach their listeners later. unbind nulls every field and listener and may run only once.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;

public class BindInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as released.
   */
  private BindInfoActivity target;

  /**
   * Both view fields are held only so unbind can remove the listener set on each.
   */
  private View btOkView;

  private View tvInfoView;

  @UiThread
  public BindInfoActivity_ViewBinding(BindInfoActivity target) {
    // The decor view spans the whole window, so every id in the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindInfoActivity_ViewBinding(final BindInfoActivity target, View source) {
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
    target.ivInfoCard = Utils.findRequiredViewAsType(source, R.id.iv_info_card, "field 'ivInfoCard'", ImageView.class);
    target.ivinfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'ivinfo'", ImageView.class);
    // The view is found first as a plain View so the same instance can be cast into btOk, kept in
    // btOkView and given the click listener.
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
    btOkView = view;
    // DebouncingOnClickListener forwards a click to doClick and ignores rapid repeat clicks, so a
    // double tap opens one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tv_id_title = Utils.findRequiredViewAsType(source, R.id.tv_id_title, "field 'tv_id_title'", TextView.class);
    target.tv_name_title = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tv_name_title'", TextView.class);
    target.tv_zfb_title = Utils.findRequiredViewAsType(source, R.id.tv_zfb_title, "field 'tv_zfb_title'", TextView.class);
    target.tv_text_icon = Utils.findRequiredViewAsType(source, R.id.tv_text_icon, "field 'tv_text_icon'", TextView.class);
    // These two separator views are bound as plain View, with no cast.
    target.vw_alipay_account = Utils.findRequiredView(source, R.id.vw_alipay_account, "field 'vw_alipay_account'");
    target.vw_idcard = Utils.findRequiredView(source, R.id.vw_idcard, "field 'vw_idcard'");
    // tv_info is wired the same way, and both listeners call the one onClick, which switches on
    // the view id.
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tv_info' and method 'onClick'");
    target.tv_info = Utils.castView(view, R.id.tv_info, "field 'tv_info'", TextView.class);
    tvInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindInfoActivity target = this.target;
    // A second unbind call throws here instead of clearing already-null fields.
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
    target.ivInfoCard = null;
    target.ivinfo = null;
    target.btOk = null;
    target.llRoot = null;
    target.tv_id_title = null;
    target.tv_name_title = null;
    target.tv_zfb_title = null;
    target.tv_text_icon = null;
    target.vw_alipay_account = null;
    target.vw_idcard = null;
    target.tv_info = null;

    // Removing the listeners drops their references to target once the binding is released.
    btOkView.setOnClickListener(null);
    btOkView = null;
    tvInfoView.setOnClickListener(null);
    tvInfoView = null;
  }
}
