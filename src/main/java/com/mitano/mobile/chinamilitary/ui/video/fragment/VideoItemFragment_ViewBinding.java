/*
 * Binds the fragment's four view fields to views found by id in the inflated layout, and clears
 * them again on unbind.
 */
package com.mitano.mobile.chinamilitary.ui.video.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.view.SwipeRefreshView;

public class VideoItemFragment_ViewBinding implements Unbinder {
    private VideoItemFragment target;

    @UiThread
    public VideoItemFragment_ViewBinding(VideoItemFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type, so the layout and field types must match.
        target.swipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshView, "field 'swipeRefreshView'", SwipeRefreshView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VideoItemFragment target = this.target;
        // A second unbind throws. The target is nulled first, so the binding keeps no reference to
        // the fragment afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshView = null;
        target.recyclerView = null;
        target.llError = null;
        target.tvRetry = null;
    }
}
