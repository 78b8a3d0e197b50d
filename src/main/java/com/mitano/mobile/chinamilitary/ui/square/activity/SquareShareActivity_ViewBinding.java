/*
 * Binds the six view fields of SquareShareActivity by id from a view tree and nulls them again on
 * unbind. The one-argument constructor uses the window's decor view. Each lookup throws if its id
 * is missing or holds a view of the wrong type, and the stored target serves as the bound flag.
 */
package com.mitano.mobile.chinamilitary.ui.square.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;

public class SquareShareActivity_ViewBinding implements Unbinder {
    private SquareShareActivity target;

    @UiThread
    public SquareShareActivity_ViewBinding(SquareShareActivity target) {
        // The activity's content view must be set before this call, since every lookup searches
        // the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SquareShareActivity_ViewBinding(SquareShareActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvConTitle = Utils.findRequiredViewAsType(source, R.id.tv_con_title, "field 'tvConTitle'", TextView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SquareShareActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etContent = null;
        target.ivImage = null;
        target.tvConTitle = null;
        target.ivPlay = null;
        target.tvTotal = null;
    }
}
