/*
 * Binds a MessageActivity to its layout. The constructor finds each required view by id under the
 * source view and stores the text views and divider views in the activity's fields. It sends
 * clicks on the three text views and the back icon to the activity's single onClick handler. The
 * clickable views are also kept here so that unbind can detach their listeners later. unbind
 * clears the activity fields and listeners, and it works only once per binder.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;

public class MessageActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private MessageActivity target;

    /**
     * Kept only so unbind can remove the click listener, since the back icon has no matching field
     * in the activity.
     */
    private View viewIvBack;
    private View viewTvNotice;
    private View viewTvMessage;
    private View viewTvMenu;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        // Searches from the window's decor view, so the content view must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the quoted description is what appears in
        // that error.
        view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onClick'");
        target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
        viewTvMessage = view;
        // The debouncing listener ignores further clicks until the next frame after an accepted
        // one, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewMessage = Utils.findRequiredView(source, R.id.view_message, "field 'viewMessage'");
        view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onClick'");
        target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        viewTvNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewNotice = Utils.findRequiredView(source, R.id.view_notice, "field 'viewNotice'");
        view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onClick'");
        target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        viewTvMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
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
        MessageActivity target = this.target;
        // A second unbind on the same binder fails here rather than acting on fields that were
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMessage = null;
        target.viewMessage = null;
        target.tvNotice = null;
        target.viewNotice = null;
        target.tvMenu = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // referencing it.
        viewTvMessage.setOnClickListener(null);
        this.viewTvMessage = null;
        viewTvNotice.setOnClickListener(null);
        this.viewTvNotice = null;
        viewTvMenu.setOnClickListener(null);
        this.viewTvMenu = null;
        viewIvBack.setOnClickListener(null);
        this.viewIvBack = null;
    }
}
