package com.mitano.mobile.chinamilitary.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.listener.ItemClickListener;

import com.mitano.mobile.chinamilitary.entity.VideoEntity;

/** A video row: cover, title, duration; its comment count opens the comments. */
public class VideoHolder extends RecyclerView.ViewHolder {
    final ImageView image;
    final TextView title;
    final TextView duration;
    final TextView comments;

    VideoHolder(View itemView, final ItemClickListener listener, final ItemClickListener commentListener) {
        super(itemView);
        image = itemView.findViewById(R.id.home_item_image);
        title = itemView.findViewById(R.id.home_item_title);
        duration = itemView.findViewById(R.id.home_item_time);
        comments = itemView.findViewById(R.id.home_item_comments);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(getAdapterPosition());
            }
        });
        comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentListener.onItemClick(getAdapterPosition());
            }
        });
    }

    public static VideoHolder create(View itemView, ItemClickListener listener, ItemClickListener commentListener) {
        return new VideoHolder(itemView, listener, commentListener);
    }

    public void bind(VideoEntity video) {
        title.setText(video.getTitle());
        duration.setText(video.getDuration());
        comments.setText(video.getNewsCommentNum());
        if (!TextUtils.isEmpty(video.getPicUrl())) {
            Glide.with(itemView.getContext()).load(video.getPicUrl()).into(image);
        }
    }
}
