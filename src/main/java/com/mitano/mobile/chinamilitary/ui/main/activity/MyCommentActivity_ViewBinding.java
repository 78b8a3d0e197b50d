/*
 * Binds a MyCommentActivity to its layout. The constructor finds each required view by id under
 * the source view, casts it into the activity's fields, and sends clicks on tv_menu and the back
 * icon to onClick. Those two clickable views are kept here so unbind can remove their listeners.
 * unbind nulls the activity's fields and listeners, and it throws if called a second time.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.view.View;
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
import com.mitano.mobile.chinamilitary.view.SwipeRefreshView;

public class MyCommentActivity_ViewBinding implements Unbinder {
    private MyCommentActivity target;

    /**
     * Held only for unbind. tv_menu is also stored as an activity field, but the back icon is not.
     */
    private View viewTvMenu;
    private View viewIvBack;

    @UiThread
    public MyCommentActivity_ViewBinding(MyCommentActivity target) {
        // Searches from the window's decor view, so the layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCommentActivity_ViewBinding(final MyCommentActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not of the given class; the quoted name is
        // used in that message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
        target.rl_show = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", RelativeLayout.class);
        target.swipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshView, "field 'swipeRefreshView'", SwipeRefreshView.class);
        view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tv_menu' and method 'onClick'");
        target.tv_menu = Utils.castView(view, R.id.tv_menu, "field 'tv_menu'", TextView.class);
        viewTvMenu = view;
        // Debounced, so a quick double tap on the menu reaches onClick, and so the confirm dialog,
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_my_no = Utils.findRequiredViewAsType(source, R.id.ll_my_no, "field 'll_my_no'", LinearLayout.class);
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
        MyCommentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a repeated unbind fail at the check above.
        this.target = null;

        target.recyclerView = null;
        target.ll_show = null;
        target.rl_show = null;
        target.swipeRefreshView = null;
        target.tv_menu = null;
        target.ll_my_no = null;

        viewTvMenu.setOnClickListener(null);
        this.viewTvMenu = null;
        viewIvBack.setOnClickListener(null);
        this.viewIvBack = null;
    }
}
