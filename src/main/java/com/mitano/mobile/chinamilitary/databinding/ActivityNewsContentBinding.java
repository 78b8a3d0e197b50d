package com.mitano.mobile.chinamilitary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.mitano.mobile.chinamilitary.R;

/** The views of layout activity_news_content, found by id (the data-binding compiler is not run here). */
public class ActivityNewsContentBinding extends ViewDataBinding {
    public final android.widget.ImageView adImage;
    public final android.widget.LinearLayout adLayout;
    public final android.widget.TextView adTitle;
    public final android.view.View btnNewsRetry;
    public final android.widget.TextView commentCountText;
    public final androidx.recyclerview.widget.RecyclerView commentList;
    public final android.widget.LinearLayout commentSection;
    public final android.view.View contentLay;
    public final android.widget.LinearLayout errorLayout;
    public final android.widget.ImageView favoriteImage;
    public final android.view.View imageFavorite;
    public final android.widget.LinearLayout loadMoreView;
    public final android.view.View loadingLay;
    public final android.widget.ImageView nativeAdImage;
    public final android.widget.LinearLayout nativeAdLayout;
    public final android.widget.TextView nativeAdTitle;
    public final android.widget.LinearLayout postCommentView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final android.widget.LinearLayout scrollView;
    public final android.widget.LinearLayout shareView;
    public final android.widget.TextView sourceText;
    public final android.widget.TextView timeText;
    public final android.widget.TextView titleText;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.view.View viewComment;
    public final android.view.View viewCommentOrPost;
    public final android.view.View viewComments;
    public final android.view.View viewLoadMoreComment;
    public final android.widget.LinearLayout webContainer;

    public ActivityNewsContentBinding(View root) {
        super(root);
        adImage = root.findViewById(R.id.ad_image);
        adLayout = root.findViewById(R.id.ad_layout);
        adTitle = root.findViewById(R.id.ad_title);
        btnNewsRetry = root.findViewById(R.id.btn_news_retry);
        commentCountText = root.findViewById(R.id.comment_count_text);
        commentList = root.findViewById(R.id.comment_list);
        commentSection = root.findViewById(R.id.comment_section);
        contentLay = root.findViewById(R.id.content_lay);
        errorLayout = root.findViewById(R.id.error_layout);
        favoriteImage = root.findViewById(R.id.favorite_image);
        imageFavorite = root.findViewById(R.id.image_favorite);
        loadMoreView = root.findViewById(R.id.load_more_view);
        loadingLay = root.findViewById(R.id.loading_lay);
        nativeAdImage = root.findViewById(R.id.native_ad_image);
        nativeAdLayout = root.findViewById(R.id.native_ad_layout);
        nativeAdTitle = root.findViewById(R.id.native_ad_title);
        postCommentView = root.findViewById(R.id.post_comment_view);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        scrollView = root.findViewById(R.id.scroll_view);
        shareView = root.findViewById(R.id.share_view);
        sourceText = root.findViewById(R.id.source_text);
        timeText = root.findViewById(R.id.time_text);
        titleText = root.findViewById(R.id.title_text);
        toolbar = root.findViewById(R.id.toolbar);
        viewComment = root.findViewById(R.id.view_comment);
        viewCommentOrPost = root.findViewById(R.id.view_comment_or_post);
        viewComments = root.findViewById(R.id.view_comments);
        viewLoadMoreComment = root.findViewById(R.id.view_load_more_comment);
        webContainer = root.findViewById(R.id.web_container);
    }

    public static ActivityNewsContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ActivityNewsContentBinding(inflater.inflate(R.layout.activity_news_content, parent, attachToParent));
    }

    public static ActivityNewsContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
