/*
 * Displays activity entries in a RecyclerView and, on a tap, opens the entry's URL in WebActivity
 * with its title and the menu shown. The adapter keeps its own list and refreshes the whole view
 * on every replace or append.
 */
package com.mitano.mobile.chinamilitary.ui.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mitano.mobile.chinamilitary.listener.ItemClickListener;
import com.mitano.mobile.chinamilitary.entity.ActivityEntity;
import com.mitano.mobile.chinamilitary.ui.activity.WebActivity;
import com.mitano.mobile.chinamilitary.ui.holder.ActivityViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityViewHolder> {
    Context context;
    /**
     * setEntities copies into this list instead of keeping the caller's, but getEntities hands out
     * this live list, so changes made through it skip any notify.
     */
    List<ActivityEntity> entities;

    public ActivityAdapter(Context context) {
        this.context = context;
        entities = new ArrayList<>();
    }

    public void setEntities(List<ActivityEntity> entities){
        this.entities.clear();
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    public void addEntities(List<ActivityEntity> entities){
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    public List<ActivityEntity> getEntities(){
        return entities;
    }

    @Override
    public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ActivityViewHolder.create(
                LayoutInflater.from(context).inflate(2130968661, parent, false)
                , onItemClick);
    }

    @Override
    public void onBindViewHolder(ActivityViewHolder holder, int position) {
        holder.bind(entities.get(position));
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * One listener serves every holder and looks the entry up when tapped, so it reads whatever
     * the list holds at that moment.
     */
    private ItemClickListener onItemClick = new ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("title", entities.get(position).getTitle());
            intent.putExtra("url", entities.get(position).getUrl());
            intent.putExtra("showMenu", true);
            context.startActivity(intent);
        }
    };
}
