/*
 * Looks up each view by id in the given layout, stores it in the matching ImageFragment field, and
 * sends clicks on the avatar and both search text views to ImageFragment.onClick through
 * debouncing listeners. unbind clears those fields and listeners and works only once per instance.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class ImageFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind call is detected.
     */
    private ImageFragment target;

    /**
     * Kept only so unbind can remove their click listeners after the fields are cleared.
     */
    private View textviewView;
    private View iconView;
    private View zhjsView;

    @UiThread
    public ImageFragment_ViewBinding(final ImageFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has the wrong type; the quoted text names the
        // field in the error message.
        target.swipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshView, "field 'swipeRefreshView'", SwipeRefreshView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
        target.rl_show = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", RelativeLayout.class);

        target.tv_err_title = Utils.findRequiredViewAsType(source, R.id.tv_err_title, "field 'tv_err_title'", TextView.class);
        target.ll_background = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'll_background'", LinearLayout.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        // Fetched first as a plain View so the listener can be attached, then cast for the field.
        View textview = Utils.findRequiredView(source, R.id.textview, "field 'textview' and method 'onClick'");
        target.textview = Utils.castView(textview, R.id.textview, "field 'textview'", MyTextView.class);
        textviewView = textview;
        // The debouncing listener ignores clicks that come faster than its reset, so rapid taps
        // start one activity.
        textview.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_shuiyin = Utils.findRequiredViewAsType(source, R.id.iv_shuiyin, "field 'iv_shuiyin'", ImageView.class);
        View icon = Utils.findRequiredView(source, R.id.ic_main_icon, "field 'ic_main_icon' and method 'onClick'");
        target.ic_main_icon = Utils.castView(icon, R.id.ic_main_icon, "field 'ic_main_icon'", ImageView.class);
        iconView = icon;
        icon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.top_warpper = Utils.findRequiredView(source, R.id.top_warpper, "field 'top_warpper'");
        target.ll_zhxw = Utils.findRequiredViewAsType(source, R.id.ll_zhxw, "field 'll_zhxw'", LinearLayout.class);
        target.ll_zhjs = Utils.findRequiredViewAsType(source, R.id.ll_zhjs, "field 'll_zhjs'", LinearLayout.class);
        // textview_zhjs has no field; it is looked up only to attach the click handler.
        View view = Utils.findRequiredView(source, R.id.textview_zhjs, "method 'onClick'");
        zhjsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Throws IllegalStateException on a second call because target was set to null by the
        // first.
        ImageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.swipeRefreshView = null;
        target.recyclerView = null;
        target.llError = null;
        target.tvRetry = null;
        target.rl_show = null;

        target.tv_err_title = null;
        target.ll_background = null;
        target.ll_search = null;
        target.textview = null;
        target.iv_shuiyin = null;
        target.ic_main_icon = null;
        target.top_warpper = null;
        target.ll_zhxw = null;
        target.ll_zhjs = null;


        // Removing the listeners lets the views stop holding a reference to the fragment through
        // target.
        textviewView.setOnClickListener(null);
        textviewView = null;
        iconView.setOnClickListener(null);
        iconView = null;
        zhjsView.setOnClickListener(null);
        zhjsView = null;
    }
}
