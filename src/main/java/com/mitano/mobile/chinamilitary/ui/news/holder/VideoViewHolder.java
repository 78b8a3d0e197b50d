/*
 * Binds one news row to a vertical video player. It fills the title and source, gives the
 * CustomJzvdStd player the video URL, play count, a size label and four images built from the
 * first picture, and shows a duration label. A listener on the player shows the duration again
 * when the player goes idle. When playback starts preparing, the same listener reports a read for
 * the item and hides the duration. The close button opens a dislike popup when the item has filter
 * words.
 */
package com.mitano.mobile.chinamilitary.ui.news.holder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.model.BaseResponse;
import com.mitano.mobile.chinamilitary.net.RequestManager;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.news.adapter.NewsAdapter;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewsEntity;
import com.mitano.mobile.chinamilitary.utils.NewsDislikePopup;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.view.CustomJzvdStd;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

/**
 * 新闻标题、视频播放量、时长
 */
public class VideoViewHolder extends RecyclerView.ViewHolder
        implements ItemBinder<NewsEntity.DataBean.ListBean> {

    private final TextView titleView;
    private final TextView sourceText;
    private final TextView timeText;
    private final ImageView coverImage;
    private View itemView;
    private CustomJzvdStd player;
    private NewsAdapter.ShowCountListener listener;
    private final ImageView closeButton;

    public VideoViewHolder(View itemView, NewsAdapter.ShowCountListener listener) {
        super(itemView);
        ScreenAdapterTools.getInstance().loadView(itemView);
        this.itemView = itemView;
        this.listener = listener;

        titleView = itemView.findViewById(R.id.tv_title);
        sourceText = itemView.findViewById(R.id.tv_type_text);
        timeText = itemView.findViewById(R.id.tv_time);

        player = itemView.findViewById(R.id.jzvd);
        coverImage = itemView.findViewById(R.id.iv_pic);
        closeButton = itemView.findViewById(R.id.iv_close);

        // Starts as match-parent width and wrap-content height, then both are overwritten with
        // pixel sizes.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        int width = itemView.getResources().getDisplayMetrics().widthPixels;
        int height = itemView.getResources().getDisplayMetrics().heightPixels;
        params.width = width;
        // Keeps a 357:210 aspect ratio at full screen width: 1080 px wide gives 1080 / 357 × 210 ≈
        // 635.3, truncated to 635.
        params.height = (int) (width * 1.0f / 357 * 210);
        coverImage.setLayoutParams(params);
    }

    @Override
    public void bind(NewsEntity.DataBean.ListBean item) {

        titleView.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        sourceText.setText(TextUtils.isEmpty(item.getSource()) ? "" : item.getSource());
        // The player gets an empty title, since the row shows the title in its own view.
        player.setUp(item.getVideoUrl(), "");
        player.setPlayCount(item.getPlayCount());

        // A missing, empty or "0" size shows a fixed "10M" label.
        if (StringUtils.isEmpty(item.getVideoSize()) || "0".equals(item.getVideoSize())) {
            player.setVideoSize("10M");
        } else {
            // The size is read as bytes: "5242880" becomes 5242880 / 1024 = 5120 by integer
            // division, then 5120 / 1024.0 = 5.0, shown as "5.0M".
            player.setVideoSize(String.format("%.1f",
                    Integer.parseInt(item.getVideoSize()) / 1024 / 1024.) + "M");
        }

        // The first picture URL feeds all four image targets: vertical background, vertical thumb,
        // poster and blurred background.
        RequestBuilder<Drawable> backgroundRequest = com.bumptech.glide.Glide.with(coverImage.getContext()).load(
                item.getPic().get(0)).placeholder(R.drawable.ic_big_image_shuiyin); //占位图
        backgroundRequest.error(R.drawable.ic_big_image_shuiyin).into(player.ivBackgroundVertical);

        RequestBuilder<Drawable> thumbRequest = com.bumptech.glide.Glide.with(coverImage.getContext()).load(
                item.getPic().get(0)).placeholder(R.drawable.ic_big_image_shuiyin); //占位图
        thumbRequest.error(R.drawable.ic_big_image_shuiyin).into(player.thumbVertical);
        
        // In vertical mode the poster is hidden and the vertical thumb and background are shown,
        // though the poster still gets its image below.
        player.posterImageView.setVisibility(View.GONE);
        player.thumbVertical.setVisibility(View.VISIBLE);
        player.ivBackgroundVertical.setVisibility(View.VISIBLE);
        player.setVertical(true);


        RequestBuilder<Drawable> posterRequest = com.bumptech.glide.Glide.with(coverImage.getContext()).load(
                item.getPic().get(0)).placeholder(R.drawable.ic_big_image_shuiyin); //占位图
        posterRequest.error(R.drawable.ic_big_image_shuiyin).into(player.posterImageView);

        // blurred cover as the player background
        com.bumptech.glide.Glide.with(coverImage.getContext()).load(item.getPic().get(0)).dontAnimate().apply(
                com.bumptech.glide.request.RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(80, 4))
                        .placeholder(R.drawable.ic_big_image_shuiyin).error(R.drawable.ic_big_image_shuiyin)).into(
                player.ivBackground); //占位图

        // Seconds become mm:ss with zero padding: 125 gives 125 / 60 = 2 → "02" and 125 % 60 = 5 →
        // ":05", so "02:05". Past 99 minutes the minute field grows, for example 6005 gives
        // "100:05".
        if (!StringUtils.isEmpty(item.getVideoTime()) && !"0".equals(item.getVideoTime())) {
            timeText.setVisibility(View.VISIBLE);
            int videoTime = Integer.parseInt(item.getVideoTime());
            timeText.setText(
                    (videoTime / 60 < 10 ? ("0" + videoTime / 60) : (videoTime / 60)) + (videoTime % 60 < 10 ? (":0" + videoTime % 60) : (":" + videoTime % 60)));
        } else {
            timeText.setVisibility(View.GONE);
        }

        // Replaced on each bind, so the callbacks refer to the item bound most recently.
        player.setOnShowTimeListener(new CustomJzvdStd.OnShowTimeListener() {
            @Override
            public void onIdle() {
                if (!StringUtils.isEmpty(item.getVideoTime()) && !"0".equals(item.getVideoTime())) {
                    timeText.setVisibility(View.VISIBLE);
                    int videoTime = Integer.parseInt(item.getVideoTime());
                    timeText.setText(
                            (videoTime / 60 < 10 ? ("0" + videoTime / 60) : (videoTime / 60)) + (videoTime % 60 < 10 ? (":0" + videoTime % 60) : (":" + videoTime % 60)));
                } else {
                    timeText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPreparing() {

                // A read is reported each time the player starts preparing, so replaying the same
                // video reports again.
                disposables.addDisposable(
                        ApiClient.getApi().reportVideoRead(item.getChina_id()).compose(
                                SchedulerUtils.schedulersTransformer()).subscribe(result -> onPlayCountSuccess(result),
                                error -> onPlayCountError(error)));
                timeText.setVisibility(View.GONE);
            }
        });

        closeButton.setOnClickListener(v -> onCloseClick(item, v));


    }

    private static void onPlayCountError(Throwable error) throws Exception {
    }

    private static void onPlayCountSuccess(BaseResponse result) throws Exception {
    }

    private long lastClickTime = 0;
    private static final int CLICK_INTERVAL = 1000;
    /**
     * A field initializer, so it exists before the constructor body and before any bind, despite
     * being declared here.
     */
    RequestManager disposables = new RequestManager();

    /**
     * Items without filter words get no popup. The row's context is cast to Activity, so the
     * holder must be inflated from an Activity context.
     */
    private void onCloseClick(NewsEntity.DataBean.ListBean item, View v) {
        if (item.getFilter_words() == null) {
            return;
        }
        NewsDislikePopup newsDislikePopup = new NewsDislikePopup((Activity) itemView.getContext());

        newsDislikePopup.show(closeButton, item.getId(), item.getChina_id(), "",
                item.getFilter_words());
    }

}
