package com.mitano.mobile.chinamilitary.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.listener.ItemClickListener;

import com.mitano.mobile.chinamilitary.entity.AdEntity;

/** An ad row (layout viewholder_home_ad_*): its title and picture; a tap opens it. */
public class Ad3Holder extends RecyclerView.ViewHolder {
    final ImageView image;
    final TextView title;

    Ad3Holder(View itemView, final ItemClickListener listener) {
        super(itemView);
        image = itemView.findViewById(R.id.home_item_image);
        title = itemView.findViewById(R.id.home_item_title);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(getAdapterPosition());
            }
        });
    }

    public static Ad3Holder create(View itemView, ItemClickListener listener) {
        return new Ad3Holder(itemView, listener);
    }

    public void bind(AdEntity ad) {
        title.setText(ad.getTitle());
        if (!TextUtils.isEmpty(ad.getImageUrl())) {
            Glide.with(itemView.getContext()).load(ad.getImageUrl()).into(image);
        }
    }
}
