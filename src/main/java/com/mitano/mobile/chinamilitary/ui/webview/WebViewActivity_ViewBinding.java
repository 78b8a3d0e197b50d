/*
 * Finds the views of the WebViewActivity layout by id and assigns them to the activity's fields,
 * and unbind sets each of those fields back to null. The lookups run in the constructor, so the
 * layout must already be inflated into source. With the one-argument constructor, that means the
 * activity's content view must be set first. The ids here must match the layout, because one
 * absent id aborts the whole binding with an exception.
 */
package com.mitano.mobile.chinamilitary.ui.webview;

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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.widget.Toolbar;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // Uses the window's decor view so that views anywhere in the activity's hierarchy, the
        // toolbar included, can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        // The class argument is checked against the view, and the lookup fails with the field name
        // if the layout holds a different class, such as a plain View where a Toolbar is expected.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The layout must hold a HappyWebview at this id; a plain WebView would fail the class
        // check.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", HappyWebview.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
        target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoad'", ProgressBar.class);
        target.ll_snap = Utils.findRequiredViewAsType(source, R.id.ll_snap, "field 'll_snap'", LinearLayout.class);
        target.iv_snap = Utils.findRequiredViewAsType(source, R.id.iv_snap, "field 'iv_snap'", ImageView.class);
        target.ll_search_text = Utils.findRequiredViewAsType(source, R.id.ll_search_text, "field 'll_search_text'", LinearLayout.class);
        // vv_line_search, in_loadding_layout and vv_line are held as plain View, so their class in
        // the layout is never checked.
        target.vv_line_search = Utils.findRequiredView(source, R.id.vv_line_search, "field 'vv_line_search'");
        target.in_loadding_layout = Utils.findRequiredView(source, R.id.in_loadding_layout, "field 'in_loadding_layout'");
        target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
        target.vv_line = Utils.findRequiredView(source, R.id.vv_line, "field 'vv_line'");
        target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        target.ll_error_show = Utils.findRequiredViewAsType(source, R.id.ll_error_show, "field 'll_error_show'", LinearLayout.class);
        target.tv_error_title = Utils.findRequiredViewAsType(source, R.id.tv_error_title, "field 'tv_error_title'", TextView.class);
        target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
        target.llSquare = Utils.findRequiredViewAsType(source, R.id.ll_square, "field 'llSquare'", LinearLayout.class);
        // The view at cb_square must be a CheckBox or a subclass of it.
        target.cbSquare = Utils.findRequiredViewAsType(source, R.id.cb_square, "field 'cbSquare'", CheckBox.class);
        target.tvSquare = Utils.findRequiredViewAsType(source, R.id.tv_square, "field 'tvSquare'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        // A repeated unbind throws here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so this binding no longer refers to the activity.
        this.target = null;

        // Every field bound in the constructor is nulled here; a field added above must also be
        // added to this list, or it keeps its view after unbind.
        target.toolbar = null;
        target.webView = null;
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
    }
}
