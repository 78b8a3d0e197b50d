/*
 * Binds the two views that TaHomepageCommentFragment marks with @BindView: the constructor finds
 * each one by id in the source view and assigns it to the target's field, and unbind sets both
 * fields back to null.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.view.SwipeRefreshView;

public class TaHomepageCommentFragment_ViewBinding implements Unbinder {
  private TaHomepageCommentFragment target;

  @UiThread
  public TaHomepageCommentFragment_ViewBinding(TaHomepageCommentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has a
    // different type.
    target.swipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshView, "field 'swipeRefreshView'", SwipeRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaHomepageCommentFragment target = this.target;
    // The first unbind nulls target, so any second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshView = null;
    target.recyclerView = null;
  }
}
