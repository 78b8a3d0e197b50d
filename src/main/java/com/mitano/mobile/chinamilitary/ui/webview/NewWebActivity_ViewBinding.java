/*
 * Looks up the views of a NewWebActivity layout and stores them in the activity's fields, then
 * sets those fields back to null on unbind. The one-argument constructor searches the window's
 * decor view, so the activity's content view must be set before it runs; the two-argument form
 * accepts any root view. Each binding instance serves one activity and allows one unbind call.
 */
package com.mitano.mobile.chinamilitary.ui.webview;

import android.view.View;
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

public class NewWebActivity_ViewBinding implements Unbinder {
    private NewWebActivity target;

    @UiThread
    public NewWebActivity_ViewBinding(NewWebActivity target) {
        // Delegates with the decor view as the search root, which contains every view placed
        // through setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewWebActivity_ViewBinding(NewWebActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from source or the
        // view has the wrong class, so the layout must contain all eight ids.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", HappyWebview.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
        target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoad'", ProgressBar.class);
        target.iv_snap = Utils.findRequiredViewAsType(source, R.id.iv_snap, "field 'iv_snap'", ImageView.class);
        // Held as a plain View with no type check, so any view class with this id satisfies the
        // lookup.
        target.in_loadding_layout = Utils.findRequiredView(source, R.id.in_loadding_layout, "field 'in_loadding_layout'");
        target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewWebActivity target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views once unbinding is done.
        target.toolbar = null;
        target.webView = null;
        target.llError = null;
        target.tvRetry = null;
        target.pbLoad = null;
        target.iv_snap = null;
        target.in_loadding_layout = null;
        target.rl_root = null;
    }
}
