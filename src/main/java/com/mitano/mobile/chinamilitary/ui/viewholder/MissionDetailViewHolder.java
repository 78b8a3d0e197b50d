package com.mitano.mobile.chinamilitary.ui.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.entity.MissionDetailEntity;
import com.mitano.mobile.chinamilitary.listener.ItemClickListener;
import com.mitano.mobile.chinamilitary.util.ImageUrlUtil;

/**
 * A mission cell: icon, title and progress; the invite mission shows the user's invitation code.
 * A click opens the mission through the listener.
 */
public class MissionDetailViewHolder extends RecyclerView.ViewHolder {
    private final Activity context;
    private final ImageView iconImage;
    private final TextView titleText;
    private final TextView progressText;

    private MissionDetailViewHolder(Activity context, View itemView, final ItemClickListener listener) {
        super(itemView);
        this.context = context;
        iconImage = itemView.findViewById(R.id.mission_icon);
        titleText = itemView.findViewById(R.id.mission_title);
        progressText = itemView.findViewById(R.id.mission_progress);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(getAdapterPosition());
            }
        });
    }

    public static MissionDetailViewHolder create(Activity context, View itemView, ItemClickListener listener) {
        return new MissionDetailViewHolder(context, itemView, listener);
    }

    public void bind(MissionDetailEntity entity, String nickname, String invitationCode) {
        titleText.setText(entity.getTitle());
        if ("invite".equals(entity.getAction())) {
            progressText.setText(invitationCode);
        } else {
            progressText.setText(entity.getProgress());
        }
        if (!TextUtils.isEmpty(entity.getIcon())) {
            Glide.with(context).load(ImageUrlUtil.getImageUrl(entity.getIcon())).into(iconImage);
        }
    }
}
