package com.mitano.mobile.chinamilitary.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.entity.FavoriteEntity;
import com.mitano.mobile.chinamilitary.listener.ItemClickListener;
import com.mitano.mobile.chinamilitary.util.StringUtil;

/** A favourite row: picture, title and the day it was saved; swiped open it shows its delete button. */
public class FavoriteViewHolder extends RecyclerView.ViewHolder {
    public final SwipeLayout swipeLayout;
    public final View deleteButton;
    private final ImageView picImage;
    private final TextView titleText;
    private final TextView dateText;

    private FavoriteViewHolder(View itemView, final ItemClickListener listener) {
        super(itemView);
        swipeLayout = itemView.findViewById(R.id.swipeLayout);
        deleteButton = itemView.findViewById(R.id.favorite_delete);
        picImage = itemView.findViewById(R.id.favorite_pic);
        titleText = itemView.findViewById(R.id.favorite_title);
        dateText = itemView.findViewById(R.id.favorite_date);
        itemView.findViewById(R.id.favorite_surface).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(getAdapterPosition());
            }
        });
    }

    public static FavoriteViewHolder create(View itemView, ItemClickListener listener) {
        return new FavoriteViewHolder(itemView, listener);
    }

    public void bind(FavoriteEntity entity) {
        titleText.setText(entity.getTitle());
        dateText.setText(StringUtil.formatTime(entity.getFavoriteDate(), "yyyy-MM-dd"));
        if (!TextUtils.isEmpty(entity.getPicUrl())) {
            Glide.with(itemView.getContext()).load(entity.getPicUrl()).into(picImage);
        }
    }
}
