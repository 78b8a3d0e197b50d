/*
 * Shows a short row of picture entries plus a trailing add cell in a RecyclerView. Entries are
 * plain strings: "1" and "2" mark the add cell, and any other string is passed to Glide as an
 * image source. addFeedItem and removeItem keep the marker after the pictures and stop adding it
 * once five entries fill the list. Taps on the add cell and on a picture's close button are passed
 * out by position to the two listeners.
 */
package com.mitano.mobile.chinamilitary.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter {

    /**
     * Holds picture sources in display order; addFeedItem and removeItem append the marker entry
     * after them.
     */
    private List<String> items;

    private Context context;

    private OnItemClickListener clickListener;
    private OnItemDeleteListener deleteListener;

    public FeedAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Appends the given entries exactly as they are, markers included, and rebinds every row; a
     * null list is ignored.
     */
    public void addItems(List<String> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so a caller that changes it must call a
     * notify method itself.
     */
    public List<String> getItems() {
        return items;
    }

    /**
     * Drops the first "1" and the first "2", appends the new entry, then puts "2" back unless the
     * list now holds five entries. For example ["a","2"] becomes ["a","b","2"], whose add cell
     * reads "2  / 5"; four pictures plus a fifth give a list of five with no add cell.
     */
    public void addFeedItem(String item) {
        items.remove("1");
        items.remove("2");
        items.add(item);
        if (getItemCount() != 5 && !items.contains("1"))
            items.add("2");
        notifyDataSetChanged();
    }

    /**
     * Removes by index, not by value. If one entry is left, "2" becomes "1", so ["a","2"] with
     * index 0 removed turns into ["1"], the add cell without a count. Otherwise "2" is appended if
     * absent, which brings the add cell back when a full list of five drops to four.
     */
    public void removeItem(int postion) {
        items.remove(postion);
        if (getItemCount() == 1) {
            items.remove("2");
            items.add("1");
        } else {
            if (!items.contains("2")) {
                items.add("2");
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener clickListener) {
        this.deleteListener = clickListener;
    }

    public String getItem(int postion) {
        return items.get(postion);
    }

    @Override
    public int getItemCount() {return items.size();}

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createFeedViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a FeedViewHolder.
        bindFeedViewHolder((FeedViewHolder) holder, position);
    }

    public class FeedViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private ImageView closeButton;
        private TextView numberText;

        public FeedViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_first);
            closeButton = (ImageView) itemView.findViewById(R.id.iv_close);
            numberText = (TextView) itemView.findViewById(R.id.tv_text_num);
        }

    }

    public FeedViewHolder createFeedViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.view_feed, parent, false);
        // The inflated row goes through ScreenAdapterTools before the holder looks up its views.
        ScreenAdapterTools.getInstance().loadView(itemView);
        return new FeedViewHolder(itemView);

    }

    public void bindFeedViewHolder(FeedViewHolder holder, int position) {

        // "1" and "2" are the trailing add entries, without and with the item count
        if ("1".equals(items.get(position)) || "2".equals(items.get(position))) {
            // Holders are reused, so picture rows clear the row listener and wire only the close
            // button. The captured position is the one at bind time; every list change here calls
            // notifyDataSetChanged, which rebinds all rows with fresh positions.
            holder.itemView.setOnClickListener(v -> handleItemClick(position, v));
        } else {
            holder.itemView.setOnClickListener(null);
            holder.closeButton.setOnClickListener(v -> handleDeleteClick(position, v));
        }

            if ("1".equals(items.get(position))) {
                holder.icon.setImageResource(R.drawable.ic_feed_icon);
                holder.numberText.setVisibility(View.GONE);
            }else if("2".equals(items.get(position))){
                holder.icon.setImageResource(R.drawable.ic_feed_icon_number);
                // Counts every entry but the trailing marker: with ["a","b","2"] this shows "2  /
                // 5".
                holder.numberText.setText((getItemCount()-1) + "  / 5");
                holder.numberText.setVisibility(View.VISIBLE);
            }else {
                Glide.with(context).load(items.get(position)).placeholder(R.color.z1).into(holder.icon);
                holder.numberText.setVisibility(View.GONE);
            }

        // The close button shows only on picture rows, the same rows given a delete handler above.
        if (!"1".equals(items.get(position)) && !"2".equals(items.get(position))) {
            holder.closeButton.setVisibility(View.VISIBLE);
        } else {
            holder.closeButton.setVisibility(View.GONE);
        }

    }

    /**
     * Both handlers log and forward the bound position; with no listener set, the tap is dropped.
     */
    private void handleItemClick(int position, View v) {
        Logger.d("itemView=======");
        if (clickListener != null)
            clickListener.onItemClick(position);
    }

    private void handleDeleteClick(int position, View v) {
        Logger.d("itemView=====iv_close==");
        if (deleteListener != null)
            deleteListener.onItemDelClick(position);
    }

    public interface OnItemClickListener {
        void onItemClick(int postion);
    }

    public interface OnItemDeleteListener {
        void onItemDelClick(int postion);
    }
}
