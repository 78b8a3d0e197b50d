package com.mitano.mobile.chinamilitary.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.entity.MyCommentEntity;
import com.mitano.mobile.chinamilitary.listener.ItemClickListener;
import com.mitano.mobile.chinamilitary.listener.OnClickEventListener;

/** A row of the user's own comments: the news title, time, text and likes; a tap on the likes "dings" the comment. */
public class MyCommentViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleText;
    private final TextView timeText;
    private final TextView contentText;
    private final TextView dingText;

    private MyCommentViewHolder(View itemView, final OnClickEventListener clickEvent, final ItemClickListener itemClick) {
        super(itemView);
        titleText = itemView.findViewById(R.id.my_comment_title);
        timeText = itemView.findViewById(R.id.my_comment_time);
        contentText = itemView.findViewById(R.id.my_comment_content);
        dingText = itemView.findViewById(R.id.my_comment_ding);
        dingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickEvent.onClick(v, getAdapterPosition());
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.onItemClick(getAdapterPosition());
            }
        });
    }

    public static MyCommentViewHolder create(View itemView, OnClickEventListener clickEvent, ItemClickListener itemClick) {
        return new MyCommentViewHolder(itemView, clickEvent, itemClick);
    }

    public void bind(MyCommentEntity entity) {
        titleText.setText(entity.getTitle());
        timeText.setText(entity.getPublishTime());
        contentText.setText(entity.getContent());
        dingText.setText(entity.getFavoriteNum());
    }
}
