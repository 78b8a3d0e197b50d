/*
 * Finds each view that the fragment's @BindView fields need in the inflated layout, casts it to
 * the field's type and assigns it; unbind sets those fields back to null.
 * Utils.findRequiredViewAsType throws, naming the quoted field, when an id is missing or has the
 * wrong type.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.view.SwipeRefreshView;

public class PushReadHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private PushReadHistoryFragment target;

  @UiThread
  public PushReadHistoryFragment_ViewBinding(PushReadHistoryFragment target, View source) {
    this.target = target;

    target.swipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshView, "field 'swipeRefreshView'", SwipeRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    target.ll_show_delete = Utils.findRequiredViewAsType(source, R.id.ll_show_delete, "field 'll_show_delete'", LinearLayout.class);
    target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushReadHistoryFragment target = this.target;
    // A second unbind throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binder no longer keeps the
    // fragment reachable.
    this.target = null;

    target.swipeRefreshView = null;
    target.recyclerView = null;
    target.llError = null;
    target.tvRetry = null;
    target.ll_show_delete = null;
    target.tv_clear = null;
    target.tv_delete = null;
    target.ll_show = null;
  }
}
