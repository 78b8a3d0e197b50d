/*
 * Binds a video list item to a row with a JzvdStd player, a cover image, and author and time
 * texts. When the row is created, the cover is sized to the screen width at a 357 by 210 ratio.
 * bind fills the texts, sets up the player with the video URL and title, and loads the same
 * picture through Glide into both the player poster and the separate cover view.
 */
package com.mitano.mobile.chinamilitary.ui.video.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.video.bean.VideoEntity;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class VideoHolder extends RecyclerView.ViewHolder implements ItemBinder<VideoEntity.DataBean.ListBean> {
    private final TextView dateView;
    private final TextView authorView;
    private final TextView titleView;
    private final ImageView picView;
    private JzvdStd videoPlayer;
    private View rootView;

    public VideoHolder(View itemView) {
        super(itemView);
        ScreenAdapterTools.getInstance().loadView(itemView);
        rootView = itemView;
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        authorView = (TextView) itemView.findViewById(R.id.tv_author);
        dateView = (TextView) itemView.findViewById(R.id.tv_date);
        videoPlayer = itemView.findViewById(R.id.jzvd);
        picView = (ImageView) itemView.findViewById(R.id.iv_pic);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int widthPixels = itemView.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = itemView.getResources().getDisplayMetrics().heightPixels;
        params.width = widthPixels;
        // Same sizing as the picture row: a 720 px wide screen gives 720 / 357 * 210, about 423
        // px.
        params.height = (int) (widthPixels * 1.0f / 357 * 210);
        picView.setLayoutParams(params);

    }

    @Override
    public void bind(VideoEntity.DataBean.ListBean item) {
        //标题作者时间
        String source = item.getSource();
        // A null or empty source shows as blank.
        authorView.setText(TextUtils.isEmpty(source) ? "" : source);
        String publicTime = "" + item.getTime();
        dateView.setText(TextUtils.isEmpty(publicTime) ? "" : publicTime);
        videoPlayer.setUp(item.getVideoUrl(), item.getTitle());
        videoPlayer.titleTextView.setTextSize(16);
        // Colour z1 is shown while each image loads and if it fails.
        Glide.with(picView.getContext()).load(item.getPic())
                .placeholder(R.color.z1).error(R.color.z1).into(VideoHolder.this.videoPlayer.posterImageView);
        Glide.with(picView.getContext()).load(item.getPic())
                .placeholder(R.color.z1).error(R.color.z1).into(picView);
        // Items without a video URL get no click listener.
        if (TextUtils.isEmpty(item.getVideoUrl())) {
            return;
        }
        rootView.setOnClickListener(VideoHolder::onItemClick);

    }

    private static void onItemClick(View item) {
    }
}
