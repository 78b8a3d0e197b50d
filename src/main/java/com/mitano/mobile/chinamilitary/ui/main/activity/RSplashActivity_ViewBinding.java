/*
 * Binds six RSplashActivity views to the activity's fields: two text views, two image views and
 * two relative layouts. unbind clears them again. No listeners are attached here.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;

public class RSplashActivity_ViewBinding implements Unbinder {
  private RSplashActivity target;

  /**
   * The decor view is the search root, so the content view has to be set before this runs.
   */
  @UiThread
  public RSplashActivity_ViewBinding(RSplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RSplashActivity_ViewBinding(RSplashActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view's type differs from the class given.
    target.tv_jump2 = Utils.findRequiredViewAsType(source, R.id.tv_jump2, "field 'tv_jump2'", TextView.class);
    target.iv_splash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'iv_splash'", ImageView.class);
    target.tv_jump3 = Utils.findRequiredViewAsType(source, R.id.tv_jump3, "field 'tv_jump3'", TextView.class);
    target.ll_jump = Utils.findRequiredViewAsType(source, R.id.ll_jump, "field 'll_jump'", RelativeLayout.class);
    // Here the field name and the id differ: rl_iv_footer is filled from the view with id
    // bottomRl.
    target.rl_iv_footer = Utils.findRequiredViewAsType(source, R.id.bottomRl, "field 'rl_iv_footer'", RelativeLayout.class);
    target.iv_show_load = Utils.findRequiredViewAsType(source, R.id.iv_show_load, "field 'iv_show_load'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RSplashActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_jump2 = null;
    target.iv_splash = null;
    target.tv_jump3 = null;
    target.ll_jump = null;
    target.rl_iv_footer = null;
    target.iv_show_load = null;
  }
}
