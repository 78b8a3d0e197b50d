package com.mitano.mobile.chinamilitary.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.listener.ItemClickListener;


/** The picture at the head of a special topic. */
public class BannerHolder extends RecyclerView.ViewHolder {
    final ImageView image;

    BannerHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.home_item_image);
    }

    public static BannerHolder create(View itemView) {
        return new BannerHolder(itemView);
    }

    public void bind(String banner) {
        Glide.with(itemView.getContext()).load(banner).into(image);
    }
}
