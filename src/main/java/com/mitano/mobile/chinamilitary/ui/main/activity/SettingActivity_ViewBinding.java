/*
 * Binds the settings screen's views to fields of a SettingActivity and sends clicks on eleven of
 * them to its single onClick(View) method, following ButterKnife's Unbinder contract. The
 * constructor finds each view by resource id under a root view and casts it into the matching
 * activity field. For each clickable view it also keeps the view in a private field and attaches a
 * debouncing listener that forwards to target.onClick. unbind() may run only once after
 * construction: it clears the activity's fields, detaches every listener and drops the saved
 * views, so they no longer reach the activity.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind(), which is how a second unbind() call is
   * detected.
   */
  private SettingActivity target;

  /**
   * Clickable views are kept here as well as in the activity because unbind() nulls the activity's
   * fields first and still needs these views to remove their listeners; viewBack has no activity
   * field at all.
   */
  private View viewIdentity;

  private View viewMinePassword;

  private View viewMineClean;

  private View viewMineEncourage;

  private View viewMineUpload;

  private View viewMineAbout;

  private View viewCenterDetails;

  private View viewBind;

  private View viewTextSize;

  private View viewMineExit;

  private View viewBack;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window;
    // the content layout must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Holds each clickable view between its lookup and its cast, and is reused for the next one.
    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view is
    // not an ImageView, so a layout mismatch shows up here rather than as a later
    // NullPointerException.
    target.iv_head_center = Utils.findRequiredViewAsType(source, R.id.iv_head_center, "field 'iv_head_center'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_identity, "field 'llIdentity' and method 'onClick'");
    target.llIdentity = Utils.castView(view, R.id.ll_identity, "field 'llIdentity'", LinearLayout.class);
    viewIdentity = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first has been
    // handled, so a double tap runs onClick once; the anonymous class captures target, which
    // unbind() releases by clearing the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view shares this one onClick(View) entry point, so telling them apart is
        // left to the activity, using v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_password, "field 'll_mine_password' and method 'onClick'");
    target.ll_mine_password = Utils.castView(view, R.id.ll_mine_password, "field 'll_mine_password'", LinearLayout.class);
    viewMinePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_clean, "field 'll_mine_clean' and method 'onClick'");
    target.ll_mine_clean = Utils.castView(view, R.id.ll_mine_clean, "field 'll_mine_clean'", LinearLayout.class);
    viewMineClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_encourage, "field 'll_mine_encourage' and method 'onClick'");
    target.ll_mine_encourage = Utils.castView(view, R.id.ll_mine_encourage, "field 'll_mine_encourage'", LinearLayout.class);
    viewMineEncourage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_upload, "field 'll_mine_upload' and method 'onClick'");
    target.ll_mine_upload = Utils.castView(view, R.id.ll_mine_upload, "field 'll_mine_upload'", LinearLayout.class);
    viewMineUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_about, "field 'll_mine_about' and method 'onClick'");
    target.ll_mine_about = Utils.castView(view, R.id.ll_mine_about, "field 'll_mine_about'", LinearLayout.class);
    viewMineAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views: they are bound to fields but get no listener, so unbind() only nulls
    // them.
    target.tv_set_cache = Utils.findRequiredViewAsType(source, R.id.tv_set_cache, "field 'tv_set_cache'", TextView.class);
    target.tv_set_version = Utils.findRequiredViewAsType(source, R.id.tv_set_version, "field 'tv_set_version'", TextView.class);
    target.rl_show = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_center_detalils, "field 'll_center_detalils' and method 'onClick'");
    target.ll_center_detalils = Utils.castView(view, R.id.ll_center_detalils, "field 'll_center_detalils'", LinearLayout.class);
    viewCenterDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The lookup uses the id ll_bind; the quoted name ll_BindView only matches the activity field
    // and appears in error messages.
    view = Utils.findRequiredView(source, R.id.ll_bind, "field 'll_BindView' and method 'onClick'");
    target.ll_BindView = Utils.castView(view, R.id.ll_bind, "field 'll_BindView'", LinearLayout.class);
    viewBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_text_size, "field 'll_text_size' and method 'onClick'");
    target.ll_text_size = Utils.castView(view, R.id.ll_text_size, "field 'll_text_size'", LinearLayout.class);
    viewTextSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_text_size = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'tv_text_size'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_exit, "field 'tv_mine_exit' and method 'onClick'");
    target.tv_mine_exit = Utils.castView(view, R.id.tv_mine_exit, "field 'tv_mine_exit'", TextView.class);
    viewMineExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back arrow is looked up only for its click; no activity field receives it, so viewBack
    // is the only reference to it here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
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
    SettingActivity target = this.target;
    // A second unbind() call fails fast here instead of writing to an activity that is no longer
    // bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so if a later step throws, the binding is still marked as
    // cleared.
    this.target = null;

    target.iv_head_center = null;
    target.llIdentity = null;
    target.ll_mine_password = null;
    target.ll_mine_clean = null;
    target.ll_mine_encourage = null;
    target.ll_mine_upload = null;
    target.ll_mine_about = null;
    target.tv_set_cache = null;
    target.tv_set_version = null;
    target.rl_show = null;
    target.ll_center_detalils = null;
    target.ll_BindView = null;
    target.ll_text_size = null;
    target.tv_text_size = null;
    target.tv_mine_exit = null;

    // Removing each listener breaks the view-to-activity link held by the anonymous listener, and
    // nulling the field leaves the binding holding no views.
    viewIdentity.setOnClickListener(null);
    viewIdentity = null;
    viewMinePassword.setOnClickListener(null);
    viewMinePassword = null;
    viewMineClean.setOnClickListener(null);
    viewMineClean = null;
    viewMineEncourage.setOnClickListener(null);
    viewMineEncourage = null;
    viewMineUpload.setOnClickListener(null);
    viewMineUpload = null;
    viewMineAbout.setOnClickListener(null);
    viewMineAbout = null;
    viewCenterDetails.setOnClickListener(null);
    viewCenterDetails = null;
    viewBind.setOnClickListener(null);
    viewBind = null;
    viewTextSize.setOnClickListener(null);
    viewTextSize = null;
    viewMineExit.setOnClickListener(null);
    viewMineExit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
