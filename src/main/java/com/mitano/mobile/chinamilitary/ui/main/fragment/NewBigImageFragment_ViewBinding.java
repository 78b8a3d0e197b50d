/*
 * Binds the three views of NewBigImageFragment: the constructor looks each up by id under the
 * inflated root and stores it in the fragment's field, and unbind clears them again.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.github.chrisbanes.photoview.PhotoView;

public class NewBigImageFragment_ViewBinding implements Unbinder {
  private NewBigImageFragment target;

  @UiThread
  public NewBigImageFragment_ViewBinding(NewBigImageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.pv_pic, "field 'mIvPic'", PhotoView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressBar'", CircleProgressBar.class);
    target.ll_shuiyin = Utils.findRequiredViewAsType(source, R.id.ll_shuiyin, "field 'll_shuiyin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBigImageFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
    target.progressBar = null;
    target.ll_shuiyin = null;
  }
}
