/*
 * Connects SquareActivity's six TextView fields to views found by id under a source view. Unbind
 * sets the fields back to null, and after that the same binding cannot be unbound again.
 */
package com.mitano.mobile.chinamilitary.ui.square.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;

public class SquareActivity_ViewBinding implements Unbinder {
  private SquareActivity target;

  @UiThread
  public SquareActivity_ViewBinding(SquareActivity target) {
    // With only the activity given, lookups search its window decor view, so the content view must
    // already be set.
    this(target, target.getWindow()
            .getDecorView());
  }

  @UiThread
  public SquareActivity_ViewBinding(SquareActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view that is not a TextView, throws with the
    // field named in the message. Each id below must therefore exist in the source tree as a
    // TextView or subclass.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", TextView.class);
    target.tvConTitle = Utils.findRequiredViewAsType(source, R.id.tv_con_title, "field 'tvConTitle'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SquareActivity target = this.target;
    // A second unbind finds the target already null and throws instead of returning quietly.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.etContent = null;
    target.ivImage = null;
    target.tvConTitle = null;
    target.ivPlay = null;
    target.tvTotal = null;
  }
}
