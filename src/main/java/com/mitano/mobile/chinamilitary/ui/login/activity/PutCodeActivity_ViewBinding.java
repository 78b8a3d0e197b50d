/*
 * Connects the views in PutCodeActivity's layout to its fields and routes clicks on the two close
 * controls and the resend button to its onClick. Each view is looked up under the given root and
 * cast to its field type. Views that also take clicks are kept in fields so that unbind can detach
 * their listeners. unbind clears every field it set and may run only once.
 */
package com.mitano.mobile.chinamilitary.ui.login.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.login.view.VerificationCodeEditText;

public class PutCodeActivity_ViewBinding implements Unbinder {
  private PutCodeActivity target;

  private View tvIvcloseView;
  private View tvCloseView;
  private View sendYzmView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  @UiThread
  public PutCodeActivity_ViewBinding(PutCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PutCodeActivity_ViewBinding(final PutCodeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error that is raised when the view is missing
    // or has the wrong type.
    target.ve_code = Utils.findRequiredViewAsType(source, R.id.ve_code, "field 've_code'", VerificationCodeEditText.class);
    target.tv_moblie = Utils.findRequiredViewAsType(source, R.id.tv_moblie, "field 'tv_moblie'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ivclose, "field 'tv_ivclose' and method 'onClick'");
    target.tv_ivclose = Utils.castView(view, R.id.tv_ivclose, "field 'tv_ivclose'", TextView.class);
    // Kept so that unbind can remove this view's listener.
    tvIvcloseView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, then passes the click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onClick'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send_yzm, "field 'btSendYzm' and method 'onClick'");
    target.btSendYzm = Utils.castView(view, R.id.bt_send_yzm, "field 'btSendYzm'", TextView.class);
    sendYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PutCodeActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ve_code = null;
    target.tv_moblie = null;
    target.tv_message = null;
    target.tv_ivclose = null;
    target.tv_close = null;
    target.btSendYzm = null;

    // Removing the listeners drops the references that the anonymous listeners hold on the
    // activity.
    tvIvcloseView.setOnClickListener(null);
    tvIvcloseView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    sendYzmView.setOnClickListener(null);
    sendYzmView = null;
  }
}
