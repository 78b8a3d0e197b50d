/*
 * Fills the view fields of VideoDetailsActivity by finding each id in a source view, then clears
 * them again on unbind. Each lookup goes through Utils.findRequiredViewAsType, which fails when a
 * view is missing or has the wrong type.
 */
package com.mitano.mobile.chinamilitary.ui.video.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.view.CustomJzvdStd;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
    private VideoDetailsActivity target;

    @UiThread
    public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
        // With no source given, the window's decor view is searched, so every id in the activity's
        // whole layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message raised when the view is missing
        // or of another type.
        target.js_video = Utils.findRequiredViewAsType(source, R.id.js_video, "field 'js_video'", CustomJzvdStd.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        target.llSearchText = Utils.findRequiredViewAsType(source, R.id.ll_search_text, "field 'llSearchText'", LinearLayout.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VideoDetailsActivity target = this.target;
        // A second call to unbind throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's hold on its views once they are unbound.
        target.js_video = null;
        target.rvList = null;
        target.llComment = null;
        target.llSearchText = null;
        target.tvComment = null;
        target.etComment = null;
        target.ivPraise = null;
        target.tvSubmit = null;
    }
}
