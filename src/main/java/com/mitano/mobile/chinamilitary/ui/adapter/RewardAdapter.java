/*
 * Shows reward entries, binding each one with a shared isUser flag and passing holders the
 * item-click listener given at construction. setEntities replaces the contents and refreshes the
 * list. setUser does not notify, so a changed flag only shows on rows bound after the change.
 */
package com.mitano.mobile.chinamilitary.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.entity.RewardEntity;
import com.mitano.mobile.chinamilitary.listener.ItemClickListener;
import com.mitano.mobile.chinamilitary.ui.viewholder.RewardViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖励列表适配器
 */
public class RewardAdapter extends RecyclerView.Adapter<RewardViewHolder> {

    private List<RewardEntity> entities;
    private ItemClickListener onItemClick;
    private Context context;
    private boolean isUser;

    public RewardAdapter(Context context, ItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
        this.entities = new ArrayList<>();
        this.context = context;
        isUser = false;
    }

    /**
     * Returns the internal list itself, so changes made through it are not followed by a refresh.
     */
    public List<RewardEntity> getEntities() {
        return entities;
    }

    public void setEntities(List<RewardEntity> entities) {
        this.entities.clear();
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    public void setUser(boolean user) {
        isUser = user;
    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout_ attributes on the item's root are not applied
        // against the RecyclerView.
        return RewardViewHolder.create(LayoutInflater.from(parent.getContext()).inflate(R.layout.r_item, null), onItemClick);
    }

    @Override
    public void onBindViewHolder(RewardViewHolder holder, int position) {
        holder.bind(entities.get(position), isUser);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }
}
