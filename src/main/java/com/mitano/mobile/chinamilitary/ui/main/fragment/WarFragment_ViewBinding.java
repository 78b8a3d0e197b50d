/*
 * Binds WarFragment's view fields from the inflated layout and routes clicks on five views to
 * WarFragment.onClick through debouncing listeners. The constructor looks up each required view by
 * id and fails if one is missing or has the wrong type. It keeps the clicked views so unbind can
 * detach their listeners later. unbind clears the fragment's fields and those listeners, and can
 * run only once.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.main.view.MyTextView;
import com.google.android.material.tabs.TabLayout;

/**
 * 军事
 */
public class WarFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, where a null value signals a second call.
   */
  private WarFragment target;

  /**
   * These click-target references are held only so unbind can remove their listeners.
   */
  private View llSearchView;

  private View textviewView;

  private View mainIconView;

  private View searchZhjsView;

  private View textviewZhjsView;

  /**
   * Must run on the UI thread after inflation. Every field is set here before the fragment uses
   * it.
   */
  @UiThread
  public WarFragment_ViewBinding(final WarFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.tv_err_title = Utils.findRequiredViewAsType(source, R.id.tv_err_title, "field 'tv_err_title'", TextView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    target.rl_show = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", RelativeLayout.class);
    View view;
    // This view is both a field and a click target, so it is looked up once, cast with a type
    // check and then given a listener.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    llSearchView = view;
    // The debouncing listener drops repeated clicks that come in quick succession before
    // forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textview, "field 'textview' and method 'onClick'");
    target.textview = Utils.castView(view, R.id.textview, "field 'textview'", MyTextView.class);
    textviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_background = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'll_background'", LinearLayout.class);
    // vv_theme and top_warpper are typed as plain View, so no cast is needed.
    target.vv_theme = Utils.findRequiredView(source, R.id.vv_theme, "field 'vv_theme'");
    target.iv_home_icon = Utils.findRequiredViewAsType(source, R.id.iv_home_icon, "field 'iv_home_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ic_main_icon, "field 'ic_main_icon' and method 'onClick'");
    target.ic_main_icon = Utils.castView(view, R.id.ic_main_icon, "field 'ic_main_icon'", ImageView.class);
    mainIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_shuiyin = Utils.findRequiredViewAsType(source, R.id.iv_shuiyin, "field 'iv_shuiyin'", ImageView.class);
    target.top_warpper = Utils.findRequiredView(source, R.id.top_warpper, "field 'top_warpper'");
    target.ll_zhxw = Utils.findRequiredViewAsType(source, R.id.ll_zhxw, "field 'll_zhxw'", LinearLayout.class);
    target.ll_zhjs = Utils.findRequiredViewAsType(source, R.id.ll_zhjs, "field 'll_zhjs'", LinearLayout.class);
    // ll_search_zhjs and textview_zhjs have no fields in the fragment. They are bound only for
    // their click handlers, so these references are the only ones kept.
    view = Utils.findRequiredView(source, R.id.ll_search_zhjs, "method 'onClick'");
    searchZhjsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_zhjs, "method 'onClick'");
    textviewZhjsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException. Fields are nulled so the fragment no longer holds
   * views after its view is destroyed.
   */
  @CallSuper
  @Override
  public void unbind() {
    WarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.llError = null;
    target.tv_err_title = null;
    target.tvRetry = null;
    target.rl_show = null;
    target.ll_search = null;
    target.editText = null;
    target.textview = null;
    target.ll_background = null;
    target.vv_theme = null;
    target.iv_home_icon = null;
    target.ic_main_icon = null;
    target.iv_shuiyin = null;
    target.top_warpper = null;
    target.ll_zhxw = null;
    target.ll_zhjs = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    textviewView.setOnClickListener(null);
    textviewView = null;
    mainIconView.setOnClickListener(null);
    mainIconView = null;
    searchZhjsView.setOnClickListener(null);
    searchZhjsView = null;
    textviewZhjsView.setOnClickListener(null);
    textviewZhjsView = null;
  }
}
