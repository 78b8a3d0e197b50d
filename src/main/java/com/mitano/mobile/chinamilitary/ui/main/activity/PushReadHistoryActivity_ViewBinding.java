/*
 * Finds the six header, tab and pager views of PushReadHistoryActivity, stores them in its fields,
 * and nulls them again in unbind. No listeners are attached here; the activity wires its own
 * clicks in initView.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.main.view.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public class PushReadHistoryActivity_ViewBinding implements Unbinder {
  private PushReadHistoryActivity target;

  /**
   * The decor view is the search root, so binding needs the content view to be set already.
   */
  @UiThread
  public PushReadHistoryActivity_ViewBinding(PushReadHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushReadHistoryActivity_ViewBinding(PushReadHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type; the pager has to be
    // a NoScrollViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_menu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_new_menu = Utils.findRequiredViewAsType(source, R.id.tv_new_menu, "field 'tv_new_menu'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushReadHistoryActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.iv_back = null;
    target.tv_menu = null;
    target.tv_title = null;
    target.tv_new_menu = null;
    target.tabLayout = null;
  }
}
