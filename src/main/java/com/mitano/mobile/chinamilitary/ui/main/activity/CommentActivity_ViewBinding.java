/*
 * Fills each @BindView field of CommentActivity, sixteen views in all, by looking up its id under
 * a root view and casting it to the field's type. A lookup fails at once if the id is missing or
 * has the wrong type, so a layout that lacks one of these views cannot bind. unbind sets every
 * field back to null and can run only once per binding.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.view.SwipeRefreshView;

public class CommentActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as already cleared.
     */
    private CommentActivity target;

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target) {
        // With no root given, the whole window's decor view is searched, so every id must be in
        // the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target, View source) {
        this.target = target;

        // The string names the field for the error thrown when the id is absent or its view is not
        // of the given class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.ll_my_no = Utils.findRequiredViewAsType(source, R.id.ll_my_no, "field 'll_my_no'", LinearLayout.class);
        target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
        target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
        target.rl_show = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", RelativeLayout.class);
        target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
        target.ll_search_text = Utils.findRequiredViewAsType(source, R.id.ll_search_text, "field 'll_search_text'", LinearLayout.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        // vv_line_search is declared as a plain View, so no cast is needed and findRequiredView is
        // used instead.
        target.vv_line_search = Utils.findRequiredView(source, R.id.vv_line_search, "field 'vv_line_search'");
        target.swipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshView, "field 'swipeRefreshView'", SwipeRefreshView.class);
        target.tv_view = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tv_view'", TextView.class);
        target.llSquare = Utils.findRequiredViewAsType(source, R.id.ll_square, "field 'llSquare'", LinearLayout.class);
        target.cbSquare = Utils.findRequiredViewAsType(source, R.id.cb_square, "field 'cbSquare'", CheckBox.class);
        target.tvSquare = Utils.findRequiredViewAsType(source, R.id.tv_square, "field 'tvSquare'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentActivity target = this.target;
        // A second call finds target null and throws instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so no call after this one can reach the
        // activity through this binding.
        this.target = null;

        target.recyclerView = null;
        target.ll_top = null;
        target.ll_my_no = null;
        target.iv_comment = null;
        target.ll_show = null;
        target.rl_show = null;
        target.ll_comment = null;
        target.ll_search_text = null;
        target.editText = null;
        target.tv_comment = null;
        target.vv_line_search = null;
        target.swipeRefreshView = null;
        target.tv_view = null;
        target.llSquare = null;
        target.cbSquare = null;
        target.tvSquare = null;
    }
}
