/*
 * Connects the like-list fragment's refresh container, recycler view and empty view to its
 * inflated layout by id, and clears them on unbind. Each lookup fails if the id is missing or the
 * view has another type. The fields can be written directly because the fragment declares them
 * package-private and this class is in the same package.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.view.SwipeRefreshView;

public class CommentLikeFragment_ViewBinding implements Unbinder {
  private CommentLikeFragment target;

  @UiThread
  public CommentLikeFragment_ViewBinding(CommentLikeFragment target, View source) {
    this.target = target;

    target.swipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshView, "field 'swipeRefreshView'", SwipeRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llMyNo = Utils.findRequiredViewAsType(source, R.id.ll_my_no, "field 'llMyNo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentLikeFragment target = this.target;
    // The target was set in the constructor and is cleared just below, so only the first unbind
    // passes this check; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshView = null;
    target.recyclerView = null;
    target.llMyNo = null;
  }
}
