/*
 * Butter Knife binder that assigns the pager, the indicator text and the save text view of
 * ImageViewPagerActivity from a root view, and sends clicks on the save view to onViewClicked.
 * unbind clears those fields and the click listener, and may run only once per binding.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;

public class ImageViewPagerActivity_ViewBinding implements Unbinder {
    private ImageViewPagerActivity target;
    private View saveView;

    @UiThread
    public ImageViewPagerActivity_ViewBinding(ImageViewPagerActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageViewPagerActivity_ViewBinding(final ImageViewPagerActivity target, View source) {
        this.target = target;

        target.mVpPics = Utils.findRequiredViewAsType(source, R.id.vp_pics, "field 'mVpPics'", ViewPager.class);
        target.mTvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'mTvIndicator'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
        target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
        // Kept only so unbind can detach the click listener.
        this.saveView = view;
        // The debouncing listener drops rapid repeat clicks before they reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    public void unbind() {
        ImageViewPagerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling target first makes any later unbind call throw.
            this.target = null;
            target.mVpPics = null;
            target.mTvIndicator = null;
            target.mTvSave = null;
            this.saveView.setOnClickListener(null);
            this.saveView = null;
        }
    }
}
