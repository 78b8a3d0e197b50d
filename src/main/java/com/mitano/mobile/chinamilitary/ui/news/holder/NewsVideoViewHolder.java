/*
 * Binds one video entry to a row built around a CustomJzvdStd player. `bind` sets the video URL,
 * play count and size label, loads the first picture four times (vertical background, vertical
 * thumb, poster and a blurred background) and shows the duration as mm:ss. A listener set on the
 * player hides the duration when playback is preparing, reports the video through the API, and
 * restores the duration when the player goes idle. The close icon opens a dislike popup built from
 * the entry's filter words.
 */
package com.mitano.mobile.chinamilitary.ui.news.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.model.BaseResponse;
import com.mitano.mobile.chinamilitary.net.RequestManager;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.main.bean.BaiduWordEntity;
import com.mitano.mobile.chinamilitary.utils.NewsDislikePopup;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.view.CustomJzvdStd;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class NewsVideoViewHolder extends RecyclerView.ViewHolder implements ItemBinder<BaiduWordEntity.FeedBean.EntryBean> {
    private static final int CLICK_INTERVAL = 1000;
    private View rootView;
    private CustomJzvdStd videoPlayer;
    private final TextView authorText, titleText, timeText;
    private final ImageView pictureView, closeIcon;
    /**
     * One RequestManager per holder: each `onPreparing` adds its report subscription to it, so
     * disposables from every item this row has shown collect here.
     */
    com.mitano.mobile.chinamilitary.net.RequestManager apiHelper = new RequestManager();
    private long lastClickTime = 0;

    public NewsVideoViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;

        ScreenAdapterTools.getInstance().loadView(itemView);

        titleText = itemView.findViewById(R.id.tv_title);
        authorText = itemView.findViewById(R.id.tv_author);
        timeText = itemView.findViewById(R.id.tv_time);

        videoPlayer = itemView.findViewById(R.id.jzvd);
        pictureView = itemView.findViewById(R.id.iv_pic);
        closeIcon = itemView.findViewById(R.id.iv_close);

        // 图片按屏幕宽度铺满，宽高比 357:210
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The picture is always as wide as the screen; for example, 720 px gives 720 / 357 * 210 =
        // 423.53, which is truncated to 423 px.
        int mScreenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
        int mScreenHeight = itemView.getResources().getDisplayMetrics().heightPixels;
        layoutParams.width = mScreenWidth;
        layoutParams.height = (int) (mScreenWidth * 1.0f/357*210);
        pictureView.setLayoutParams(layoutParams);
    }

    @Override
    public void bind(BaiduWordEntity.FeedBean.EntryBean item) {
        titleText.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        authorText.setText(TextUtils.isEmpty(item.getSource()) ? "" : item.getSource());
        videoPlayer.setUp(item.getVideoUrl(), "");
        videoPlayer.setPlayCount(item.getPlayCount());
        // An empty or "0" size shows "10M". Otherwise the byte count is divided by 1024 as an int,
        // which truncates, then by 1024.0: "5242880" gives 5120, then 5.0, shown as "5.0M". The
        // decimal separator follows the default locale, and non-numeric text throws
        // NumberFormatException.
        if(StringUtils.isEmpty(item.getVideoSize()) || "0".equals(item.getVideoSize())){
            videoPlayer.setVideoSize("10M");
        }else{
            videoPlayer.setVideoSize(String.format("%.1f", Integer.parseInt(item.getVideoSize())/1024 / 1024.0) + "M");
        }
        // `getPic()` must hold at least one URL; an empty list throws IndexOutOfBoundsException
        // here.
        Glide.with(pictureView.getContext())
                .load(item.getPic().get(0))
                .placeholder(R.drawable.ic_big_image_shuiyin)
                .error(R.drawable.ic_big_image_shuiyin)
                .into(videoPlayer.ivBackgroundVertical);
        Glide.with(pictureView.getContext())
                .load(item.getPic().get(0))
                .placeholder(R.drawable.ic_big_image_shuiyin)
                .error(R.drawable.ic_big_image_shuiyin)
                .into(videoPlayer.thumbVertical);

        // Vertical mode shows the thumb and background views and hides the poster, which still
        // receives the picture below.
        videoPlayer.posterImageView.setVisibility(View.GONE);
        videoPlayer.thumbVertical.setVisibility(View.VISIBLE);
        videoPlayer.ivBackgroundVertical.setVisibility(View.VISIBLE);
        videoPlayer.setVertical(true);
        Glide.with(pictureView.getContext())
                .load(item.getPic().get(0))
                .placeholder(R.drawable.ic_big_image_shuiyin)
                .error(R.drawable.ic_big_image_shuiyin)
                .into(videoPlayer.posterImageView);

        // BlurTransformation(80, 4) blurs with radius 80 after downsampling by 4. `dontAnimate`
        // skips the fade into the blurred background.
        Glide.with(pictureView.getContext())
                .load(item.getPic().get(0))
                .dontAnimate()
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(80, 4))
                        .placeholder(R.drawable.ic_big_image_shuiyin).error(R.drawable.ic_big_image_shuiyin))
                .into(videoPlayer.ivBackground);

        if (StringUtils.isEmpty(item.getVideoTime()) || "0".equals(item.getVideoTime())) {
            timeText.setVisibility(View.GONE);
        } else {
            timeText.setVisibility(View.VISIBLE);
            int time = Integer.parseInt(item.getVideoTime());
            // Seconds are shown as mm:ss with zero padding: 125 gives "02:05" and 754 gives
            // "12:34". Minutes are not wrapped into hours, so 3700 gives "61:40".
            timeText.setText((time / 60 < 10 ? "0" + time / 60 : time / 60) + (time % 60 < 10 ? ":0" + time % 60 : ":" + time % 60));
        }

        // A new listener replaces the old one on each bind. `onIdle` rebuilds the same label from
        // this item, so a row shows its duration again after playback stops.
        videoPlayer.setOnShowTimeListener(new CustomJzvdStd.OnShowTimeListener() {
            @Override
            public void onIdle() {
                if (StringUtils.isEmpty(item.getVideoTime()) || "0".equals(item.getVideoTime())) {
                    timeText.setVisibility(View.GONE);
                } else {
                    timeText.setVisibility(View.VISIBLE);
                    int time = Integer.parseInt(item.getVideoTime());
                    timeText.setText((time / 60 < 10 ? "0" + time / 60 : time / 60) + (time % 60 < 10 ? ":0" + time % 60 : ":" + time % 60));
                }
            }

            @Override
            public void onPreparing() {
                // Reports `china_id` each time preparing starts. Both callbacks are empty, so
                // neither the result nor any error reaches the row.
                apiHelper.addDisposable(ApiClient.getApi().reportVideoRead(item.getChina_id())
                        .compose(SchedulerUtils.schedulersTransformer())
                        .subscribe((BaseResponse response) -> {
                        }, error -> {
                        }));
                timeText.setVisibility(View.GONE);
            }
        });
        closeIcon.setOnClickListener(v -> {
            showFilterDialog(item, v);
        });
    }

    private void showFilterDialog(BaiduWordEntity.FeedBean.EntryBean data, View view) {
        // Entries without filter words open nothing. The row's context is cast to Activity, so it
        // must be one; the popup is anchored on `closeIcon` and receives "" as its fourth
        // argument.
        if (data.getFilter_words() == null) return;
        new NewsDislikePopup((Activity) rootView.getContext()).show(closeIcon, data.getId(), data.getChina_id(), "", data.getFilter_words());
    }

}
