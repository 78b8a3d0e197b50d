/*
 * Fills SquareFragment's two tab labels and two indicator views from the inflated source view by
 * id, and fails if any is missing or has the wrong type. unbind sets those four fields back to
 * null.
 */
package com.mitano.mobile.chinamilitary.ui.square.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;

public class SquareFragment_ViewBinding implements Unbinder {
  private SquareFragment target;

  @UiThread
  public SquareFragment_ViewBinding(SquareFragment target, View source) {
    this.target = target;

    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.viewNew = Utils.findRequiredView(source, R.id.view_new, "field 'viewNew'");
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.viewHot = Utils.findRequiredView(source, R.id.view_hot, "field 'viewHot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNew = null;
    target.viewNew = null;
    target.tvHot = null;
    target.viewHot = null;
  }
}
