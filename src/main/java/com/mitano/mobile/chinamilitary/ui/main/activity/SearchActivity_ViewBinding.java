/*
 * Binds SearchActivity to its layout: the constructor finds each required view by id in the given
 * root, casts it into the activity's fields and routes clicks on the submit, clear and back views
 * to the activity's onClick through debouncing listeners. unbind reverses this by nulling those
 * fields and detaching the three listeners, and a second unbind throws.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.view.SwipeRefreshView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View tvSearchView;

  private View ivLoginDelView;

  private View ivBackView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the decor view as the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the view is missing or has
    // another type.
    target.re_tab = Utils.findRequiredViewAsType(source, R.id.re_tab, "field 're_tab'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llSearchText = Utils.findRequiredViewAsType(source, R.id.ll_search_text, "field 'llSearchText'", LinearLayout.class);
    target.reSearchText = Utils.findRequiredViewAsType(source, R.id.re_search_text, "field 'reSearchText'", RecyclerView.class);
    // tv_search is both a field and a click source, so the raw view is also kept in tvSearchView
    // for detaching its listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.view_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshView, "field 'swipeRefreshView'", SwipeRefreshView.class);
    view = Utils.findRequiredView(source, R.id.iv_login_del, "field 'iv_login_del' and method 'onClick'");
    target.iv_login_del = Utils.castView(view, R.id.iv_login_del, "field 'iv_login_del'", ImageView.class);
    ivLoginDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view has no field in the activity; it is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    SearchActivity target = this.target;
    // target doubles as the bound marker: it is nulled first, so a repeated unbind throws instead
    // of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_tab = null;
    target.llSearch = null;
    target.llSearchText = null;
    target.reSearchText = null;
    target.tv_search = null;
    target.view_divider = null;
    target.editText = null;
    target.recyclerView = null;
    target.swipeRefreshView = null;
    target.iv_login_del = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // callbacks into the activity.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivLoginDelView.setOnClickListener(null);
    ivLoginDelView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
