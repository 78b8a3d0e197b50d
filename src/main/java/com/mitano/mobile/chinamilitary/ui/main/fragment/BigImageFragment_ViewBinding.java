/*
 * Connects the full-image fragment's photo view and progress bar to its inflated layout and clears
 * them again. The constructor looks up both ids in the source view and writes them into the
 * fragment's package-private fields, failing if either is missing or of another type. unbind drops
 * its target first, so a second call throws instead of nulling again.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.github.chrisbanes.photoview.PhotoView;

public class BigImageFragment_ViewBinding implements Unbinder {
  private BigImageFragment target;

  @UiThread
  public BigImageFragment_ViewBinding(BigImageFragment target, View source) {
    this.target = target;

    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.pv_pic, "field 'mIvPic'", PhotoView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressBar'", CircleProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
    target.progressBar = null;
  }
}
