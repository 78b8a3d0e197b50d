package com.mitano.mobile.chinamilitary.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.entity.ActivityEntity;
import com.mitano.mobile.chinamilitary.entity.GalleryEntity;
import com.mitano.mobile.chinamilitary.listener.ItemClickListener;

/** An event row: its picture and title; a tap opens it. */
public class ActivityViewHolder extends RecyclerView.ViewHolder {
    private final ImageView image;
    private final TextView titleText;

    private ActivityViewHolder(View itemView, final ItemClickListener listener) {
        super(itemView);
        image = itemView.findViewById(R.id.activity_image);
        titleText = itemView.findViewById(R.id.activity_title);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(getAdapterPosition());
            }
        });
    }

    public static ActivityViewHolder create(View itemView, ItemClickListener listener) {
        return new ActivityViewHolder(itemView, listener);
    }

    public void bind(ActivityEntity entity) {
        show(entity.getTitle(), entity.getImageUrl());
    }

    public void bind(GalleryEntity entity) {
        show(entity.getTitle(), entity.getPicUrl());
    }

    private void show(String title, String imageUrl) {
        titleText.setText(title);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(itemView.getContext()).load(imageUrl).into(image);
        }
    }
}
