package com.mitano.mobile.chinamilitary.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.entity.CommentEntity;
import com.mitano.mobile.chinamilitary.listener.OnClickEventListener;

/** A comment row: name, time, text and its likes; a tap on the likes "dings" the comment. */
public class NewsCommentViewHolder extends RecyclerView.ViewHolder {
    private final TextView nameText;
    private final TextView timeText;
    private final TextView contentText;
    private final TextView dingText;

    private NewsCommentViewHolder(View itemView, final OnClickEventListener listener) {
        super(itemView);
        nameText = itemView.findViewById(R.id.comment_name);
        timeText = itemView.findViewById(R.id.comment_time);
        contentText = itemView.findViewById(R.id.comment_content);
        dingText = itemView.findViewById(R.id.comment_ding);
        dingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, getAdapterPosition());
            }
        });
    }

    public static NewsCommentViewHolder create(View itemView, OnClickEventListener listener) {
        return new NewsCommentViewHolder(itemView, listener);
    }

    public void bind(CommentEntity entity) {
        nameText.setText(entity.getUserName());
        timeText.setText(entity.getPublishTime());
        contentText.setText(entity.getContent());
        dingText.setText(entity.getFavoriteNum());
    }
}
