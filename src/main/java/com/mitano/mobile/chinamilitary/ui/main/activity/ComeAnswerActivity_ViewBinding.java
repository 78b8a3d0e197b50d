/*
 * Connects ComeAnswerActivity's views and click handler in the ButterKnife style. The constructor
 * looks up each required view in the source view and assigns it into the activity's fields. It
 * routes tv_updata clicks through a debouncing listener to the activity's onClick. unbind reverses
 * all of this: it clears the fields and the listener, and refuses to run a second time.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;

public class ComeAnswerActivity_ViewBinding implements Unbinder {
    private ComeAnswerActivity target;
    private View tvUpdataView;

    @UiThread
    public ComeAnswerActivity_ViewBinding(ComeAnswerActivity target) {
        // Uses the window's decor view as the root to search, so the views must already be in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());

    }

    @UiThread
    public ComeAnswerActivity_ViewBinding(final ComeAnswerActivity target, View source) {

        this.target = target;
        // Throws if the id is missing or the view has the wrong type; the quoted text names the
        // field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        View view = Utils.findRequiredView(source, R.id.tv_updata, "field 'tv_updata' and method 'onClick'");
        target.tv_updata = Utils.castView(view, R.id.tv_updata, "field 'tv_updata'", Button.class);
        // Kept so unbind can remove the click listener after the activity's field is cleared.
        tvUpdataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ComeAnswerActivity target = this.target;
        // target is cleared on the first unbind, so a second call fails here instead of touching
        // cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        target.tv_updata = null;

        tvUpdataView.setOnClickListener(null);
        tvUpdataView = null;
    }

}
