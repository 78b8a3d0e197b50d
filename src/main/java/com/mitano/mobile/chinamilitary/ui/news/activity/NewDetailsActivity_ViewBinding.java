/*
 * Wires a NewDetailsActivity to the views of its layout: the constructor looks up each view by id
 * under a root view and stores it in a field of the activity, and unbind later nulls those same
 * fields. The one-argument constructor takes the activity window's decor view as the root and
 * hands off to the two-argument one, which does all the lookups. The object keeps the activity
 * only between binding and unbinding, and unbind may run once.
 */
package com.mitano.mobile.chinamilitary.ui.news.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.widget.Toolbar;

public class NewDetailsActivity_ViewBinding implements Unbinder
{
    /**
     * The activity whose fields this binding fills; unbind sets it to null, and that null is how a
     * second unbind is detected.
     */
    private NewDetailsActivity target;

    @UiThread
    public NewDetailsActivity_ViewBinding(NewDetailsActivity target)
    {
        // The decor view is the root of the whole window, so the lookups below only find the
        // layout's views once the activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewDetailsActivity_ViewBinding(NewDetailsActivity target, View source)
    {
        this.target = target;

        // Each lookup searches source for the id and casts the result to the given class; the
        // quoted field name appears in the error raised when the id is absent or the view has
        // another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
        target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoad'", ProgressBar.class);
        target.ll_snap = Utils.findRequiredViewAsType(source, R.id.ll_snap, "field 'll_snap'", LinearLayout.class);
        target.iv_snap = Utils.findRequiredViewAsType(source, R.id.iv_snap, "field 'iv_snap'", ImageView.class);
        target.ll_search_text = Utils.findRequiredViewAsType(source, R.id.ll_search_text, "field 'll_search_text'", LinearLayout.class);
        // Stored as plain View with no cast, so a view of any type carrying this id is accepted.
        target.vv_line_search = Utils.findRequiredView(source, R.id.vv_line_search, "field 'vv_line_search'");
        target.in_loadding_layout = Utils.findRequiredView(source, R.id.in_loadding_layout, "field 'in_loadding_layout'");
        target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
        target.vv_line = Utils.findRequiredView(source, R.id.vv_line, "field 'vv_line'");
        target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
        target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
        target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
        target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
        target.iv_praise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'iv_praise'", ImageView.class);
        target.tv_praise_count = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tv_praise_count'", TextView.class);
        target.iv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
        target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        target.ll_error_show = Utils.findRequiredViewAsType(source, R.id.ll_error_show, "field 'll_error_show'", LinearLayout.class);
        target.tv_error_title = Utils.findRequiredViewAsType(source, R.id.tv_error_title, "field 'tv_error_title'", TextView.class);
        target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
        target.llSquare = Utils.findRequiredViewAsType(source, R.id.ll_square, "field 'llSquare'", LinearLayout.class);
        target.cbSquare = Utils.findRequiredViewAsType(source, R.id.cb_square, "field 'cbSquare'", CheckBox.class);
        target.tvSquare = Utils.findRequiredViewAsType(source, R.id.tv_square, "field 'tvSquare'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // If any lookup above throws, the constructor stops there, leaving earlier fields filled
        // and later ones unset.
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    }

    /**
     * Releases the activity's view references so they are not kept after the activity is done with
     * them; a second call throws rather than doing nothing.
     */
    @Override
    @CallSuper
    public void unbind()
    {
        NewDetailsActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled so that this binding drops its own reference to the
        // activity and any later unbind fails at the check above.
        this.target = null;

        // Every field assigned in the constructor is nulled here; a field added to the constructor
        // needs a matching line in this list.
        target.toolbar = null;
        target.llError = null;
        target.tvRetry = null;
        target.pbLoad = null;
        target.ll_snap = null;
        target.iv_snap = null;
        target.ll_search_text = null;
        target.vv_line_search = null;
        target.in_loadding_layout = null;
        target.rl_root = null;
        target.vv_line = null;
        target.ll_share = null;
        target.iv_edit = null;
        target.tvText = null;
        target.iv_comment = null;
        target.tv_comment_count = null;
        target.iv_praise = null;
        target.tv_praise_count = null;
        target.iv_collection = null;
        target.iv_share = null;
        target.ll_comment = null;
        target.ll_root = null;
        target.editText = null;
        target.tv_comment = null;
        target.ll_error_show = null;
        target.tv_error_title = null;
        target.tv_source = null;
        target.llSquare = null;
        target.cbSquare = null;
        target.tvSquare = null;
        target.rvList = null;
        target.llBottom = null;
        target.mNestedScrollView = null;
    }
}
