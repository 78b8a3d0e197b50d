/*
 * Fills SquareHotFragment's refresh view, list, error layout, retry label and error title from the
 * inflated source view by id. Each view is required and type-checked. unbind nulls all five fields
 * so the fragment no longer holds those views.
 */
package com.mitano.mobile.chinamilitary.ui.square.fragment;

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

public class SquareHotFragment_ViewBinding implements Unbinder {
  private SquareHotFragment target;

  @UiThread
  public SquareHotFragment_ViewBinding(SquareHotFragment target, View source) {
    // target is kept so that unbind can clear the same fields later.
    this.target = target;

    target.swipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshView, "field 'swipeRefreshView'", SwipeRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    target.tv_err_title = Utils.findRequiredViewAsType(source, R.id.tv_err_title, "field 'tv_err_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareHotFragment target = this.target;
    // unbind works only once. The first call sets target to null, and any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshView = null;
    target.recyclerView = null;
    target.llError = null;
    target.tvRetry = null;
    target.tv_err_title = null;
  }
}
