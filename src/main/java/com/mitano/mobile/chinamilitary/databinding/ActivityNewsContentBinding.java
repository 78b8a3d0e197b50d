package com.mitano.mobile.chinamilitary.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * The views of layout activity_news_content, found by id. The clickable views carry the ids that the
 * screen's click switch names (image_favorite, view_comment, view_comments, view_load_more_comment,
 * view_comment_or_post).
 */
public class ActivityNewsContentBinding extends ViewDataBinding {
    public final ImageView adImage;
    public final LinearLayout adLayout;
    public final TextView adTitle;
    public final TextView commentCountText;
    public final RecyclerView commentList;
    public final LinearLayout commentSection;
    public final LinearLayout errorLayout;
    public final ImageView favoriteImage;
    public final View loadMoreView;
    public final ImageView nativeAdImage;
    public final LinearLayout nativeAdLayout;
    public final TextView nativeAdTitle;
    public final View postCommentView;
    public final SwipyRefreshLayout refreshLayout;
    public final ScrollView scrollView;
    public final View shareView;
    public final TextView sourceText;
    public final TextView timeText;
    public final TextView titleText;
    public final Toolbar toolbar;
    public final LinearLayout webContainer;

    public ActivityNewsContentBinding(View root) {
        super(root);
        adImage = root.findViewById(R.id.ad_image);
        adLayout = root.findViewById(R.id.ad_layout);
        adTitle = root.findViewById(R.id.ad_title);
        commentCountText = root.findViewById(R.id.view_comments);
        commentList = root.findViewById(R.id.comment_list);
        commentSection = root.findViewById(R.id.comment_section);
        errorLayout = root.findViewById(R.id.error_layout);
        favoriteImage = root.findViewById(R.id.image_favorite);
        loadMoreView = root.findViewById(R.id.view_load_more_comment);
        nativeAdImage = root.findViewById(R.id.native_ad_image);
        nativeAdLayout = root.findViewById(R.id.native_ad_layout);
        nativeAdTitle = root.findViewById(R.id.native_ad_title);
        postCommentView = root.findViewById(R.id.view_comment);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        scrollView = root.findViewById(R.id.scroll_view);
        shareView = root.findViewById(R.id.view_comment_or_post);
        sourceText = root.findViewById(R.id.source_text);
        timeText = root.findViewById(R.id.time_text);
        titleText = root.findViewById(R.id.title_text);
        toolbar = root.findViewById(R.id.toolbar);
        webContainer = root.findViewById(R.id.web_container);
    }
}
