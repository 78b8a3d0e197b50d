/*
 * Connects AdWebViewFragment's view fields to the views in its inflated layout, and clears them
 * again. The constructor assigns each field by id. unbind empties the binding's own reference
 * before nulling the fields, so each binding instance can be unbound only once.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.webview.HappyWebview;

public class AdWebViewFragment_ViewBinding implements Unbinder {
  private AdWebViewFragment target;

  @UiThread
  public AdWebViewFragment_ViewBinding(AdWebViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another class, so the
    // layout must contain all five views.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", HappyWebview.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    target.rl_show=Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", RelativeLayout.class);
    target.pbLoad=Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoad'", ProgressBar.class);
    target.rl_shuiyin=Utils.findRequiredViewAsType(source, R.id.rl_shuiyin, "field 'rl_shuiyin'", RelativeLayout.class);

  }

  @CallSuper
  @Override
  public void unbind() {
    AdWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which its progress callback checks for.
    target.webView = null;
    target.tvRetry = null;
    target.rl_show=null;
    target.pbLoad = null;
    target.rl_shuiyin = null;

  }
}
