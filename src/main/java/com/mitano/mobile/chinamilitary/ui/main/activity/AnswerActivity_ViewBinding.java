/*
 * Connects AnswerActivity's annotated fields to views under a root view. Each id is looked up and
 * cast, and the binding fails if a view is missing or has the wrong type. The back view's click
 * goes to the activity's onClick. unbind() clears the fields and that listener, and may run only
 * once.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.main.view.CustomViewPager;

public class AnswerActivity_ViewBinding implements Unbinder {
  private AnswerActivity target;

  private View backView;

  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target) {
    // Uses the window's decor view, so it must be created after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // A debouncing listener ignores rapid repeat taps, so one tap produces one exit dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.im_icon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'im_icon'", ImageView.class);
    target.tv_answer_name = Utils.findRequiredViewAsType(source, R.id.tv_answer_name, "field 'tv_answer_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerActivity target = this.target;
    // A second unbind() throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.viewPager = null;
    target.im_icon = null;
    target.tv_answer_name = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
