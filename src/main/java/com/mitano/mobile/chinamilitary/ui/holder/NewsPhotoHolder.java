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

/** A news row with three pictures under its title. */
public class NewsPhotoHolder extends RecyclerView.ViewHolder {
    final TextView title;
    final TextView time;
    final ImageView[] images;

    NewsPhotoHolder(View itemView, final ItemClickListener listener) {
        super(itemView);
        title = itemView.findViewById(R.id.home_item_title);
        time = itemView.findViewById(R.id.home_item_time);
        images = new ImageView[]{itemView.findViewById(R.id.home_item_image), itemView.findViewById(R.id.home_item_image2),
                itemView.findViewById(R.id.home_item_image3)};
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(getAdapterPosition());
            }
        });
    }

    public static NewsPhotoHolder create(View itemView, ItemClickListener listener) {
        return new NewsPhotoHolder(itemView, listener);
    }

    public void bind(NewsEntity news, boolean showDate) {
        title.setText(news.getTitle());
        title.setEnabled(!news.isRead());
        time.setText(news.getTime());
        time.setVisibility(showDate ? View.VISIBLE : View.GONE);
        for (int i = 0; i < images.length && i < news.getImageArray().size(); i++) {
            Glide.with(itemView.getContext()).load(news.getImageArray().get(i)).into(images[i]);
        }
    }
}
