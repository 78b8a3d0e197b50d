/*
 * Connects PlayVideoActivity's three view fields to views found by id under a source view, and
 * sets them back to null on unbind.
 */
package com.mitano.mobile.chinamilitary.ui.square.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.view.CustomJzvdStd;

public class PlayVideoActivity_ViewBinding implements Unbinder {
  private PlayVideoActivity target;

  @UiThread
  public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
    // The one-argument form searches the activity's window decor view.
    this(target, target.getWindow()
            .getDecorView());
  }

  @UiThread
  public PlayVideoActivity_ViewBinding(PlayVideoActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is missing or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.cjs, "field 'jzvdStd'", CustomJzvdStd.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PlayVideoActivity target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.jzvdStd = null;
  }
}
