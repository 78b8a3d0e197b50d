package com.mitano.mobile.chinamilitary.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.listener.ItemClickListener;

import com.mitano.mobile.chinamilitary.entity.MilitaryCommentEntity;
import com.mitano.mobile.chinamilitary.entity.NewsEntity;

/** A news row without a picture: title, summary and time; also shows a military commentary. */
public class NewsTextHolder extends RecyclerView.ViewHolder {
    final TextView title;
    final TextView summary;
    final TextView time;

    NewsTextHolder(View itemView, final ItemClickListener listener) {
        super(itemView);
        title = itemView.findViewById(R.id.home_item_title);
        summary = itemView.findViewById(R.id.home_item_summary);
        time = itemView.findViewById(R.id.home_item_time);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(getAdapterPosition());
            }
        });
    }

    public static NewsTextHolder create(View itemView, ItemClickListener listener) {
        return new NewsTextHolder(itemView, listener);
    }

    public void bind(NewsEntity news, boolean showDate) {
        title.setText(news.getTitle());
        title.setEnabled(!news.isRead());
        summary.setText(news.getNewsSummary());
        time.setText(news.getTime());
        time.setVisibility(showDate ? View.VISIBLE : View.GONE);
    }

    public void bindComment(MilitaryCommentEntity comment) {
        title.setText(comment.getTitle());
        summary.setText(comment.getNewsSummary());
        time.setText(comment.getTime());
    }
}
