/*
 * Binds ImageItemFragment's view fields from a root view and routes taps on the text view to the
 * fragment's onClick through a debouncing listener. unbind reverses all of it, and it may be
 * called only once.
 */
package com.mitano.mobile.chinamilitary.ui.image.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.main.view.MyTextView;
import com.mitano.mobile.chinamilitary.view.SwipeRefreshView;

public class ImageItemFragment_ViewBinding implements Unbinder {
    private ImageItemFragment target;

    /**
     * Kept so unbind can detach the click listener after the fragment's field has been cleared.
     */
    private View textViewClickView;

    @UiThread
    public ImageItemFragment_ViewBinding(ImageItemFragment target,
                                         View source) {
        this.target = target;
        // Throws if the id is absent or has the wrong type, so a layout without these views fails
        // at bind time.
        target.swipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshView, "field 'swipeRefreshView'", SwipeRefreshView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
        // Looked up once and used for both the field and the click listener.
        View view_textview = Utils.findRequiredView(source, R.id.textview, "field 'textview' and method 'onClick'");
        target.textview = Utils.castView(view_textview, R.id.textview, "field 'textview'", MyTextView.class);
        textViewClickView = view_textview;
        view_textview.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageItemFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Cleared before the fields so any later call sees the bindings as gone.
        this.target = null;


        target.swipeRefreshView = null;
        target.recyclerView = null;
        target.llError = null;
        target.tvRetry = null;
        target.textview = null;

        textViewClickView.setOnClickListener(null);
        textViewClickView = null;

    }
}
