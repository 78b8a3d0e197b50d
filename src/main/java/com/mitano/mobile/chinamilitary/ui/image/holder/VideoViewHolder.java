/*
 * Holds a video list row and sizes its picture once, at creation, to the full screen width, with
 * the height scaled by 210/357 as in the news rows.
 */
package com.mitano.mobile.chinamilitary.ui.image.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.video.bean.VideoEntity;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class VideoViewHolder extends RecyclerView.ViewHolder implements ItemBinder<VideoEntity.DataBean.ListBean> {

    /**
     * Sizing uses the display width rather than the parent's width, so the picture spans the whole
     * screen.
     */
    public VideoViewHolder(View itemView) {
        super(itemView);
        ScreenAdapterTools.getInstance().loadView(itemView);
        ImageView picture = itemView.findViewById(R.id.iv_pic);
        RelativeLayout.LayoutParams pictureLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
        int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = itemView.getResources().getDisplayMetrics().heightPixels;
        //宽是高的1.7倍
        pictureLayoutParams.width = screenWidth;
        // For a 720-pixel screen: 720 / 357 * 210 = 423.53, cut to 423.
        pictureLayoutParams.height = (int) (screenWidth * 1.0f / 357 * 210);
        picture.setLayoutParams(pictureLayoutParams);
    }

    @Override
    public void bind(VideoEntity.DataBean.ListBean data) {
    }

}
