/*
 * Attaches click handling to AboutToutiaoActivity's three rows without storing them in activity
 * fields. Each id is looked up as a required view, kept here, and given a debouncing listener that
 * forwards to the activity's onClick. unbind clears the target and detaches every listener, and
 * calling it a second time throws.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;

public class AboutToutiaoActivity_ViewBinding implements Unbinder {
  private AboutToutiaoActivity target;

  private View agreementView;

  private View privacyView;

  private View complaintView;

  @UiThread
  public AboutToutiaoActivity_ViewBinding(AboutToutiaoActivity target) {
    // This looks up the rows in the window's decor view, so the activity's layout must be inflated
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutToutiaoActivity_ViewBinding(final AboutToutiaoActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id isn't found under
    // source.
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "method 'onClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_complaint, "method 'onClick'");
    complaintView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No activity fields are nulled here, because this binding only registers listeners.
    target = null;


    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    complaintView.setOnClickListener(null);
    complaintView = null;
  }
}
