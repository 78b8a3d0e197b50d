/*
 * Butter Knife binder that assigns five layout views of MainActivity from a root view and nulls
 * them again in unbind, which throws if called a second time.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Searches the window's decor view when no root is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.ll_line = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'll_line'", LinearLayout.class);
        // Bound as a plain View with no cast, unlike the typed lookups around it; a missing id
        // throws during binding.
        target.vv_line = Utils.findRequiredView(source, R.id.vv_line, "field 'vv_line'");
        target.ivRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'ivRed'", ImageView.class);
        target.ll_main_view = Utils.findRequiredViewAsType(source, R.id.ll_main_view, "field 'll_main_view'", LinearLayout.class);
        target.top_warpper = Utils.findRequiredView(source, R.id.top_warpper, "field 'top_warpper'");
    }

    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the fields so a repeated unbind reaches the exception branch.
            this.target = null;
            target.ll_line = null;
            target.vv_line = null;
            target.ivRed = null;
            target.ll_main_view = null;
            target.top_warpper = null;
        }
    }
}
