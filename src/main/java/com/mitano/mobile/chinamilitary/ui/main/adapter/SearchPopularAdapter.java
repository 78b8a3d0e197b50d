/*
 * Shows popular search words as a single-type list in which each row displays one entry's title.
 * Entries can be appended, or replaced through setItems, which clears the list and reuses addItems
 * so there is only one refresh. Tapping a row passes its position to the listener if one is set,
 * and getItem returns the matching entry.
 */
package com.mitano.mobile.chinamilitary.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.main.bean.SearchPopularEntity;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

/*
 * 搜索的 adapter
 */
public class SearchPopularAdapter extends RecyclerView.Adapter<SearchPopularAdapter.PopularViewHolder> {
    private Context context;
    private OnPopularClickListener listener;
    /**
     * Created empty in the constructor and changed only through addItems and setItems.
     */
    private List<SearchPopularEntity.DataBean.HotListBean> hotWords;

    public SearchPopularAdapter(Context context) {
        this.context = context;
        hotWords = new ArrayList<>();
    }

    /**
     * Null input is ignored. Otherwise entries are appended after the existing ones and every row
     * is rebound.
     */
    public void addItems(List<SearchPopularEntity.DataBean.HotListBean> hotWords) {
        if (null != hotWords) {
            this.hotWords.addAll(hotWords);
            notifyDataSetChanged();
        }
    }

    /**
     * Null input leaves the current words in place.
     */
    public void setItems(List<SearchPopularEntity.DataBean.HotListBean> hotWords) {
        if (null != hotWords) {
            this.hotWords.clear();
            addItems(hotWords);
        }
    }

    public void setOnItemClickListener(OnPopularClickListener listener) {
        this.listener = listener;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public SearchPopularEntity.DataBean.HotListBean getItem(int position) {
        return hotWords.get(position);
    }

    @Override
    public SearchPopularAdapter.PopularViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_activity_search, parent, false);
        ScreenAdapterTools.getInstance().loadView(itemView);
        return new PopularViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SearchPopularAdapter.PopularViewHolder holder, int position) {
        // The position is captured at bind time. Every change here calls notifyDataSetChanged, so
        // rows are rebound with fresh positions.
        holder.itemView.setOnClickListener(view -> onItemClicked(position, view));
        holder.titleText.setText(hotWords.get(position).getTitle());
    }

    /**
     * Does nothing when no listener has been set.
     */
    private void onItemClicked(int position, View view) {
        if (null != listener) {
            listener.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return hotWords.size();
    }

    public class PopularViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;

        public PopularViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_content);
        }


    }

    public interface OnPopularClickListener {
        void onItemClick(int position);
    }
}
