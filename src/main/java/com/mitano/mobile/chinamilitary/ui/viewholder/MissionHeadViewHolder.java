package com.mitano.mobile.chinamilitary.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;

/** The header row of a mission class: its name, with a divider above all but the first. */
public class MissionHeadViewHolder extends RecyclerView.ViewHolder {
    private final TextView nameText;
    private final View divider;

    private MissionHeadViewHolder(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.mission_head_name);
        divider = itemView.findViewById(R.id.mission_head_divider);
    }

    public static MissionHeadViewHolder create(View itemView) {
        return new MissionHeadViewHolder(itemView);
    }

    public void bind(String name, boolean showDivider) {
        nameText.setText(name);
        divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }
}
