/*
 * Binds the answer web screen's WebView and two image views into AnsWerWebActivity's fields by
 * resource id, failing at once if a view is missing or has the wrong type, and nulls those fields
 * again in unbind.
 */
package com.mitano.mobile.chinamilitary.ui.webview;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;

public class AnsWerWebActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private AnsWerWebActivity target;

  @UiThread
  public AnsWerWebActivity_ViewBinding(AnsWerWebActivity target) {
    // With no root given, views are looked up from the window's decor view, so the content view
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnsWerWebActivity_ViewBinding(AnsWerWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", HappyWebview.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_answer_share = Utils.findRequiredViewAsType(source, R.id.iv_answer_share, "field 'iv_answer_share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnsWerWebActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.iv_back = null;
    target.iv_answer_share = null;
  }
}
