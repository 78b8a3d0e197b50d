package com.mitano.mobile.chinamilitary.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.entity.RewardEntity;
import com.mitano.mobile.chinamilitary.listener.ItemClickListener;
import com.mitano.mobile.chinamilitary.util.ImageUrlUtil;

/** A reward row: icon and name, then its price in score, or for a redeemed item the date of redeeming. */
public class RewardViewHolder extends RecyclerView.ViewHolder {
    private final ImageView iconImage;
    private final TextView nameText;
    private final TextView infoText;

    private RewardViewHolder(View itemView, final ItemClickListener listener) {
        super(itemView);
        iconImage = itemView.findViewById(R.id.reward_icon);
        nameText = itemView.findViewById(R.id.reward_name);
        infoText = itemView.findViewById(R.id.reward_info);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(getAdapterPosition());
            }
        });
    }

    public static RewardViewHolder create(View itemView, ItemClickListener listener) {
        return new RewardViewHolder(itemView, listener);
    }

    public void bind(RewardEntity entity, boolean isUser) {
        nameText.setText(entity.getName());
        infoText.setText(isUser ? entity.getDate() : String.valueOf(entity.getScore()));
        if (!TextUtils.isEmpty(entity.getIcon())) {
            Glide.with(itemView.getContext()).load(ImageUrlUtil.getImageUrl(entity.getIcon())).into(iconImage);
        }
    }
}
