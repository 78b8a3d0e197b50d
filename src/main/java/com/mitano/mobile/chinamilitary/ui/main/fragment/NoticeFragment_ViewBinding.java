/*
 * Binds the six views NoticeFragment uses: the constructor looks each up by id under the given
 * root and assigns it to the fragment's field, and unbind sets every one back to null and drops
 * the fragment reference.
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

public class NoticeFragment_ViewBinding implements Unbinder {
  private NoticeFragment target;

  @UiThread
  public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the layout or the view has
    // another type.
    target.swipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshView, "field 'swipeRefreshView'", SwipeRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.llBrgNotice = Utils.findRequiredViewAsType(source, R.id.ll_brg_notice, "field 'llBrgNotice'", LinearLayout.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    target.tv_err_title = Utils.findRequiredViewAsType(source, R.id.tv_err_title, "field 'tv_err_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeFragment target = this.target;
    // Calling unbind twice throws IllegalStateException, since the first call cleared target;
    // after unbind the fragment's view fields are null, so any later use of them fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshView = null;
    target.recyclerView = null;
    target.llError = null;
    target.llBrgNotice = null;
    target.tvRetry = null;
    target.tv_err_title = null;
  }
}
