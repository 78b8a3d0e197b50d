/*
 * Looks up each view field of SquareDetailsActivity by resource id in a view tree, stores it on
 * the activity, and clears those fields again on unbind. The one-argument constructor passes the
 * activity window's decor view to the two-argument constructor, which does all the lookups. The
 * stored target is the only state and serves as the bound flag. unbind may be called once per
 * binding, after which every listed view field on the activity is null.
 */
package com.mitano.mobile.chinamilitary.ui.square.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.view.CustomJzvdStd;
import com.mitano.mobile.chinamilitary.view.RoundImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class SquareDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It is set by the constructor and nulled by unbind, so a
     * non-null value means the bindings are live.
     */
    private SquareDetailsActivity target;

    @UiThread
    public SquareDetailsActivity_ViewBinding(SquareDetailsActivity target) {
        // Uses the decor view so ids are resolved against the whole window content. The content
        // view must already be set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SquareDetailsActivity_ViewBinding(SquareDetailsActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call finds the view by id in source and casts it to the
        // given class. It throws if the id is absent or the view has another type; the quoted
        // field name only appears in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.riHead = Utils.findRequiredViewAsType(source, R.id.ri_head, "field 'riHead'", RoundImageView.class);
        target.riToolbarHead = Utils.findRequiredViewAsType(source, R.id.ri_toolbar_head, "field 'riToolbarHead'", RoundImageView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.tvToolbarNickname = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_nickname, "field 'tvToolbarNickname'", TextView.class);
        target.tvToolbarTime = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_time, "field 'tvToolbarTime'", TextView.class);
        target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDetalis = Utils.findRequiredViewAsType(source, R.id.tv_detalis, "field 'tvDetalis'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llLikeGold = Utils.findRequiredViewAsType(source, R.id.ll_like_gold, "field 'llLikeGold'", LinearLayout.class);
        target.ivLikeGold = Utils.findRequiredViewAsType(source, R.id.iv_like_gold, "field 'ivLikeGold'", ImageView.class);
        target.tvLikeGold = Utils.findRequiredViewAsType(source, R.id.tv_like_gold, "field 'tvLikeGold'", TextView.class);
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
        // vvReply and vvLike are fetched without a cast type, so only their presence is checked
        // and they are held as plain View.
        target.vvReply = Utils.findRequiredView(source, R.id.vv_reply, "field 'vvReply'");
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
        target.vvLike = Utils.findRequiredView(source, R.id.vv_like, "field 'vvLike'");
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_Layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        target.llSearchText = Utils.findRequiredViewAsType(source, R.id.ll_search_text, "field 'llSearchText'", LinearLayout.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.rlNews = Utils.findRequiredViewAsType(source, R.id.rl_news, "field 'rlNews'", RelativeLayout.class);
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
        // The view at this id is cast to CustomJzvdStd, so the layout must declare that class (or
        // a subclass) there, not a plainer parent type.
        target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jzvd, "field 'jzvdStd'", CustomJzvdStd.class);
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
        target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SquareDetailsActivity target = this.target;
        // A second unbind throws here instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so this binding is marked spent even though the
        // activity object itself stays alive.
        this.target = null;

        // Nulling every bound field drops the activity's references to the view tree. Any activity
        // code that reads these fields after unbind gets null.
        target.toolbar = null;
        target.riHead = null;
        target.riToolbarHead = null;
        target.tvToolbarTitle = null;
        target.tvToolbarNickname = null;
        target.tvToolbarTime = null;
        target.tvToolbarRight = null;
        target.tvNickname = null;
        target.tvType = null;
        target.tvTime = null;
        target.tvDetalis = null;
        target.ivImage = null;
        target.tvTitle = null;
        target.llLikeGold = null;
        target.ivLikeGold = null;
        target.tvLikeGold = null;
        target.tvReply = null;
        target.vvReply = null;
        target.tvLike = null;
        target.vvLike = null;
        target.headLayout = null;
        target.appBarLayout = null;
        target.collapsingToolbarLayout = null;
        target.coordinatorLayout = null;
        target.llComment = null;
        target.llSearchText = null;
        target.tvComment = null;
        target.etComment = null;
        target.ivPraise = null;
        target.tvSubmit = null;
        target.rlNews = null;
        target.rlVideo = null;
        target.jzvdStd = null;
        target.tvVideoTitle = null;
        target.tvPlayCount = null;
        target.tvVideoTime = null;
    }
}
