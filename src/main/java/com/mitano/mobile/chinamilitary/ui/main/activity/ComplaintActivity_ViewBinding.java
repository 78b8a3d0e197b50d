/*
 * Binds ComplaintActivity's annotated fields to views found by id under a source view, and routes
 * clicks on the back arrow and the submit button to its onClick. unbind nulls those fields again
 * and detaches both click listeners. Each binding works once: after unbind, calling it again
 * throws.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  private View okButtonView;
  private View backButtonView;

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    // The activity's decor view serves as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    // Fails with an error naming the quoted field when the id is missing or the view has a
    // different type.
    target.recyclerView = Utils
        .findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);;
    View view = Utils.findRequiredView(source, R.id.bt_ok, "field 'bt_ok' and method 'onClick'");
    target.bt_ok = Utils.castView(view, R.id.bt_ok, "field 'bt_ok'", Button.class);
    // Kept so unbind can remove this view's click listener later.
    okButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, on top of the activity's own 1000 ms
    // interval for submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_complaint = Utils
        .findRequiredViewAsType(source, R.id.et_complaint, "field 'et_complaint'", EditText.class);;
    target.ll_show = Utils
        .findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);;
    target.rl_show = Utils
        .findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", LinearLayout.class);;
    target.ll_bgc_view = Utils
        .findRequiredViewAsType(source, R.id.ll_bgc_view, "field 'll_bgc_view'", RelativeLayout.class);;
    target.tv_title = Utils
        .findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);;
    target.tv_selcet = Utils
        .findRequiredViewAsType(source, R.id.tv_selcet, "field 'tv_selcet'", TextView.class);;
    target.ll_search = Utils
        .findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);;
    target.ll_show_view = Utils
        .findRequiredViewAsType(source, R.id.ll_show_view, "field 'll_show_view'", LinearLayout.class);;
    // The back arrow gets no field, only the click binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backButtonView = view;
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
    ComplaintActivity target = this.target;
    // Nulling target right after this check makes a second unbind hit the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bt_ok = null;
    target.et_complaint = null;
    target.ll_show = null;
    target.rl_show = null;
    target.ll_bgc_view = null;
    target.tv_title = null;
    target.tv_selcet = null;
    target.ll_search = null;
    target.ll_show_view = null;

    // Listeners are removed before the view references are dropped, so neither view keeps calling
    // into the activity.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
