/*
 * Fills ReadHistoryActivity's pager, back button, two menu text views, title and tab layout from
 * the layout, and nulls them in unbind. The click and page listeners are attached by the activity,
 * not here.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.google.android.material.tabs.TabLayout;

public class ReadHistoryActivity_ViewBinding implements Unbinder {
  private ReadHistoryActivity target;

  /**
   * The decor view is the search root, so the content view must already be set.
   */
  @UiThread
  public ReadHistoryActivity_ViewBinding(ReadHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadHistoryActivity_ViewBinding(ReadHistoryActivity target, View source) {
    this.target = target;

    // The pager is bound as a plain ViewPager; a missing id or a different type throws, and the
    // quoted text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_menu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_new_menu = Utils.findRequiredViewAsType(source, R.id.tv_new_menu, "field 'tv_new_menu'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadHistoryActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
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
