/*
 * Binds HomeFragment's layout views to its fields and routes clicks from six views to the
 * fragment's onClick through debouncing listeners. The constructor resolves each id inside source,
 * casts it where the field has a specific type, and remembers the clickable views. unbind reverses
 * both steps and may run only once; after it, all twenty-one bound fields are null.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.main.view.MyTextView;
import com.google.android.material.tabs.TabLayout;

/**
 * Same contract as any Unbinder: construction binds, and unbind releases.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;
    /**
     * The six clicked views are kept only so unbind can detach their listeners; myTextView holds
     * the view whose id is textview.
     */
    private View llSearchView;
    private View editTextView;
    private View myTextView;
    private View icMainIconView;
    private View llSearchZhjsView;
    private View textviewZhjsView;

    /**
     * Throws IllegalStateException from Utils when any id is absent in source or its view is not
     * of the requested class, naming the field or method in the message.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // tabLayout and viewPager are only bound here; no listener or link between them is set up
        // in this binding.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
        target.ic_home_share = Utils.findRequiredViewAsType(source, R.id.ic_home_share, "field 'ic_home_share'", ImageView.class);
        target.rl_show = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
        target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        llSearchView = view;
        // A click passes through the debouncer, so a second tap while one is pending is dropped,
        // and then reaches onClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // editText is bound as a TextView and is clickable, so a tap on it goes to onClick like
        // the other click sources.
        view = Utils.findRequiredView(source, R.id.editText, "field 'editText' and method 'onClick'");
        target.editText = Utils.castView(view, R.id.editText, "field 'editText'", TextView.class);
        editTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
        target.ll_zhxw = Utils.findRequiredViewAsType(source, R.id.ll_zhxw, "field 'll_zhxw'", LinearLayout.class);
        target.ll_zhjs = Utils.findRequiredViewAsType(source, R.id.ll_zhjs, "field 'll_zhjs'", LinearLayout.class);
        target.iv_drag_activity = Utils.findRequiredViewAsType(source, R.id.iv_drag_activity, "field 'iv_drag_activity'", ImageView.class);
        target.ll_background = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'll_background'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.textview, "field 'textview' and method 'onClick'");
        // The field is typed as MyTextView, so the layout's textview must be that class or a
        // subclass.
        target.textview = Utils.castView(view, R.id.textview, "field 'textview'", MyTextView.class);
        myTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // top_warpper and vv_line use the untyped lookup, so any View class passes and only a
        // missing id fails.
        target.top_warpper = Utils.findRequiredView(source, R.id.top_warpper, "field 'top_warpper'");
        target.ll_view_theme = Utils.findRequiredViewAsType(source, R.id.ll_view_theme, "field 'll_view_theme'", LinearLayout.class);
        target.vv_line = Utils.findRequiredView(source, R.id.vv_line, "field 'vv_line'");
        target.tv_err_title = Utils.findRequiredViewAsType(source, R.id.tv_err_title, "field 'tv_err_title'", TextView.class);
        target.iv_home_icon = Utils.findRequiredViewAsType(source, R.id.iv_home_icon, "field 'iv_home_icon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ic_main_icon, "field 'ic_main_icon' and method 'onClick'");
        target.ic_main_icon = Utils.castView(view, R.id.ic_main_icon, "field 'ic_main_icon'", ImageView.class);
        icMainIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_shuiyin = Utils.findRequiredViewAsType(source, R.id.iv_shuiyin, "field 'iv_shuiyin'", ImageView.class);
        // ll_search_zhjs and textview_zhjs are looked up only for their clicks: the description
        // names just the method, and no fragment field receives them.
        view = Utils.findRequiredView(source, R.id.ll_search_zhjs, "method 'onClick'");
        llSearchZhjsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_zhjs, "method 'onClick'");
        textviewZhjsView = view;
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
        HomeFragment target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all twenty-one fields assigned in the constructor; the two click-only views have
        // no field and are released only through their stored references below.
        target.tabLayout = null;
        target.viewPager = null;
        target.llError = null;
        target.tvRetry = null;
        target.ic_home_share = null;
        target.rl_show = null;
        target.ll_search = null;
        target.editText = null;
        target.ll_view = null;
        target.ll_zhxw = null;
        target.ll_zhjs = null;
        target.iv_drag_activity = null;
        target.ll_background = null;
        target.textview = null;
        target.top_warpper = null;
        target.ll_view_theme = null;
        target.vv_line = null;
        target.tv_err_title = null;
        target.iv_home_icon = null;
        target.ic_main_icon = null;
        target.iv_shuiyin = null;

        // Detaching each listener drops its captured fragment reference before the stored view is
        // released; the six pairs match the six listeners set in the constructor.
        llSearchView.setOnClickListener(null);
        llSearchView = null;
        editTextView.setOnClickListener(null);
        editTextView = null;
        myTextView.setOnClickListener(null);
        myTextView = null;
        icMainIconView.setOnClickListener(null);
        icMainIconView = null;
        llSearchZhjsView.setOnClickListener(null);
        llSearchZhjsView = null;
        textviewZhjsView.setOnClickListener(null);
        textviewZhjsView = null;
    }
}
