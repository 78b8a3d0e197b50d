package com.mitano.mobile.chinamilitary.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.listener.ItemClickListener;

import com.mitano.mobile.chinamilitary.entity.NewsEntity;

/** A news row with its picture beside the title; a read item's title is greyed. */
public class NewsHolder extends RecyclerView.ViewHolder {
    final ImageView image;
    final TextView title;
    final TextView time;
    final TextView comments;

    NewsHolder(View itemView, final ItemClickListener listener) {
        super(itemView);
        image = itemView.findViewById(R.id.home_item_image);
        title = itemView.findViewById(R.id.home_item_title);
        time = itemView.findViewById(R.id.home_item_time);
        comments = itemView.findViewById(R.id.home_item_comments);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(getAdapterPosition());
            }
        });
    }

    public static NewsHolder create(View itemView, ItemClickListener listener) {
        return new NewsHolder(itemView, listener);
    }

    public void bind(NewsEntity news, boolean showDate) {
        title.setText(news.getTitle());
        title.setEnabled(!news.isRead());
        time.setText(news.getTime());
        time.setVisibility(showDate ? View.VISIBLE : View.GONE);
        comments.setText(news.getNewsCommentNum());
        if (image != null && !TextUtils.isEmpty(news.getPicUrl())) {
            Glide.with(itemView.getContext()).load(news.getPicUrl()).into(image);
        }
    }
}
