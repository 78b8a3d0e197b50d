/*
 * Binds NewsFragment's annotated view fields to views in its layout and clears them again. The
 * constructor looks up each id under the source view. Utils.findRequiredView and
 * findRequiredViewAsType throw with a message naming the field if a view is missing or of the
 * wrong type. unbind nulls every bound field and drops the target, so a second unbind throws
 * IllegalStateException. Both run on the UI thread.
 */
package com.mitano.mobile.chinamilitary.ui.news.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NewsFragment_ViewBinding implements Unbinder {
    private NewsFragment target;

    @UiThread
    public NewsFragment_ViewBinding(NewsFragment target, View source) {
        this.target = target;

        target.swipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshView, "field 'swipeRefreshView'", SmartRefreshLayout.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
        target.tv_err_title = Utils.findRequiredViewAsType(source, R.id.tv_err_title, "field 'tv_err_title'", TextView.class);
    }

    @Override
    @CallSuper

    public void unbind() {
        NewsFragment target = this.target;
        // A null target marks the bindings as already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshView = null;
        target.view = null;
        target.recyclerView = null;
        target.llError = null;
        target.tvRetry = null;
        target.tv_err_title = null;
    }
}
