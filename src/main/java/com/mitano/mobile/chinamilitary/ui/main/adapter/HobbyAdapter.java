/*
 * Shows selectable hobby tags in a RecyclerView. The selection lives on each HobbyBean's own
 * select flag, so selected hobbies are read back by filtering the list rather than from a separate
 * set. Tapping a row flips its flag and restyles that row directly, while a full bind applies the
 * same two styles from the flag.
 */
package com.mitano.mobile.chinamilitary.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.main.bean.BaseInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class HobbyAdapter extends RecyclerView.Adapter {

    private Context                             context;
    private List<BaseInfoEntity.DataBean.HobbyBean> hobbies;
    
    public HobbyAdapter(Context context) {
        this.context = context;
        hobbies = new ArrayList<>();
    }
    
    /**
     * Appends hobbies; a null list is ignored, and a non-null list rebinds every row.
     */
    public void addHobbies(List<BaseInfoEntity.DataBean.HobbyBean> hobbies) {
        if (hobbies != null) {
            this.hobbies.addAll(hobbies);
            notifyDataSetChanged();
        }
    }
    
    public void replaceHobbies(List<BaseInfoEntity.DataBean.HobbyBean> hobbies) {
        if (hobbies != null) {
            this.hobbies.clear();
            this.hobbies.addAll(hobbies);
            notifyDataSetChanged();
        }
    }
    
    /**
     * Collects the entries whose flag is set, in list order; if nothing is selected, the result is
     * an empty list, never null.
     */
    public List<BaseInfoEntity.DataBean.HobbyBean> getSelectedHobbies() {
        List<BaseInfoEntity.DataBean.HobbyBean> selectedList = new ArrayList<>();
        for (int i =0; i < hobbies.size(); i++) {
            if (hobbies.get(i).isSelect()) {
                selectedList.add(hobbies.get(i));
            }
        }
        return selectedList;
    }
    
    public BaseInfoEntity.DataBean.HobbyBean getHobby(int position) {
        return hobbies.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHobbyViewHolder(parent, viewType);
    }

    public HobbyAdapter.HobbyViewHolder createHobbyViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_like_layout, parent, false);
        com.yatoooon.screenadaptation.ScreenAdapterTools.getInstance().loadView(view);
        return new HobbyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter uses the raw RecyclerView.Adapter type, so the holder must be cast here. The
        // cast holds because createHobbyViewHolder is the only source of holders.
        bindHobbyViewHolder((HobbyViewHolder) holder, position);
    }

    public void bindHobbyViewHolder(HobbyAdapter.HobbyViewHolder holder, final int position) {
        // The listener captures this bind's position and holder. Selected rows use the primary
        // color with the red shape; other rows use color x15 with the gray shape.
        holder.itemView.setOnClickListener(view -> toggleSelect(position, holder, view));
        if (hobbies.get(position).isSelect()) {
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.titleView.setBackgroundResource(R.drawable.bg_red_pop_shape);
        } else {
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.x15));
            holder.titleView.setBackgroundResource(R.drawable.bg_pop_gray);
        }
        holder.titleView.setText(hobbies.get(position).getName());
    }

    /**
     * Flips the flag and restyles the given holder without notifying the adapter, so only this row
     * changes on screen. The next bind reads the same flag and draws the matching style.
     */
    private void toggleSelect(int position, HobbyAdapter.HobbyViewHolder holder, View view) {
        if (hobbies.get(position).isSelect()) {
            hobbies.get(position).setSelect(false);
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.x15));
            holder.titleView.setBackgroundResource(R.drawable.bg_pop_gray);
        } else {
            hobbies.get(position).setSelect(true);
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.titleView.setBackgroundResource(R.drawable.bg_red_pop_shape);
        }
    }

    @Override
    public int getItemCount() {
        return hobbies.size();
    }
    
    public class HobbyViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        
        public HobbyViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}
