/*
 * Holds a picture row. When the row is created, its image is sized to the screen width at a 357 by
 * 210 ratio.
 */
package com.mitano.mobile.chinamilitary.ui.video.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.video.bean.VideoEntity;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class PicHolder extends RecyclerView.ViewHolder implements ItemBinder<VideoEntity.DataBean.ListBean> {
    public PicHolder(View itemView) {
        super(itemView);
        ScreenAdapterTools.getInstance().loadView(itemView);

        ImageView ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int widthPixels = itemView.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = itemView.getResources().getDisplayMetrics().heightPixels;
        params.width = widthPixels;
        // Height is width / 357 * 210. For example, a 1080 px wide screen gives about 635 px;
        // float division keeps the fraction until the cast truncates it.
        params.height = (int) (widthPixels * 1.0f / 357 * 210);
        ivPic.setLayoutParams(params);

    }

    @Override
    public void bind(VideoEntity.DataBean.ListBean item) {

    }

}
