/*
 * Wires AboutInfoActivity's two LinearLayout rows. For each id, the constructor looks up a
 * required view, stores it in the activity's field, keeps its own reference, and attaches a
 * debouncing listener that forwards taps to the activity's onClick. unbind undoes all of this and
 * may run only once, because a second call finds target null and throws.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;

public class AboutInfoActivity_ViewBinding implements Unbinder {
  private AboutInfoActivity target;

  private View infoCardView;

  private View bankCardView;

  @UiThread
  public AboutInfoActivity_ViewBinding(AboutInfoActivity target) {
    // This form searches the activity's whole window decor view, so the content layout must
    // already be set. Otherwise findRequiredView throws for the missing ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutInfoActivity_ViewBinding(final AboutInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_info_card, "field 'll_info_card' and method 'onClick'");
    target.ll_info_card = Utils.castView(view, R.id.ll_info_card, "field 'll_info_card'", LinearLayout.class);
    // The raw view is kept here so unbind can still detach its listener after the activity field
    // has been nulled.
    infoCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank_card, "field 'll_bank_card' and method 'onClick'");
    target.ll_bank_card = Utils.castView(view, R.id.ll_bank_card, "field 'll_bank_card'", LinearLayout.class);
    bankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any repeated unbind fail fast at the check above.
    this.target = null;

    target.ll_info_card = null;
    target.ll_bank_card = null;

    infoCardView.setOnClickListener(null);
    infoCardView = null;
    bankCardView.setOnClickListener(null);
    bankCardView = null;
  }
}
