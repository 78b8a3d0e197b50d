/*
 * Renders one flat list that mixes section titles, hot words, history entries and a clear-all row.
 * Each entry's getType value picks its view type and layout. The caller decides the order of the
 * rows, and the adapter renders them and can remove history or clear-all rows. Taps on hot words
 * and history rows report the position to the item listener. The delete icon reports the position
 * to the delete listener, and the clear-all row reports -1 to it. The day/night theme is read on
 * every bind, so recycled rows pick up the current colours.
 */
package com.mitano.mobile.chinamilitary.ui.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.main.bean.SearchPopularEntity;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

/*
 * 搜索历史的 adapter
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnSearchItemClickListener itemClickListener;
    private OnDelClickListener delClickListener;
    private List<SearchPopularEntity.DataBean.HotListBean> items;

    /**
     * These values must match what the entries return from getType. Any other value is treated as
     * TYPE_DEL_ALL.
     */
    public static final int TYPE_TITLE = 1;  // 标题
    public static final int TYPE_HOT_WORD = 2;  // 热词
    public static final int TYPE_HISTORY = 3;  // 历史
    public static final int TYPE_DEL_ALL = 4;  // 清空全部

    public SearchHistoryAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Null input is ignored. Otherwise entries are appended and every row is rebound.
     */
    public void addItems(List<SearchPopularEntity.DataBean.HotListBean> items) {
        if (null != items) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Walks backwards so removing index i does not shift the indices still to be visited. It
     * removes every history row whose china_id equals the argument, and never touches title,
     * hot-word or clear-all rows. For example, with [title, history "a", history "b"],
     * removeHistory("b") removes index 2. title must be non-null because equals is called on it.
     */
    public void removeHistory(String title) {
        for (int i = items.size() -1; i >= 0; i--) {
            if(this.getItem(i).getType() == TYPE_HISTORY && title.equals(this.getItem(i).getChina_id())) {
                items.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes every history row and the clear-all row while keeping titles and hot words. It also
     * walks backwards so indices stay valid during removal.
     */
    public void clearHistoryAndHot() {
        for (int i = items.size() -1; i >= 0; i--) {
            if(this.getItem(i).getType() == TYPE_HISTORY || this.getItem(i).getType() == TYPE_DEL_ALL) {
                items.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears and then goes through addItems, which does the single refresh. Null input leaves the
     * list unchanged.
     */
    public void setItems(List<SearchPopularEntity.DataBean.HotListBean> items) {
        if (null != items) {
            this.items.clear();
            addItems(items);
        }
    }

    public void setOnItemClickListener(OnSearchItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnDelClickListener(OnDelClickListener listener) {
        this.delClickListener = listener;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public SearchPopularEntity.DataBean.HotListBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the entry's type straight to a view type. For example, a type of 0 or 5 falls to
        // the default and is drawn as a clear-all row.
        switch (items.get(position).getType()) {
            case TYPE_TITLE:
                return TYPE_TITLE;
            case TYPE_HOT_WORD:
                return TYPE_HOT_WORD;
            case TYPE_HISTORY:
                return TYPE_HISTORY;
            default:
                return TYPE_DEL_ALL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Each view type gets its own layout and holder class. onBindViewHolder tells the rows
        // apart by holder class.
        switch (viewType) {
            case TYPE_TITLE:
                View titleView = LayoutInflater.from(context).inflate(R.layout.item_activity_search_title, parent, false);
                holder = new SearchHistoryAdapter.TitleViewHolder(titleView);
                break;
            case TYPE_HOT_WORD:
                View hotWordView = LayoutInflater.from(context).inflate(R.layout.item_activity_search_hot_word, parent, false);
                ScreenAdapterTools.getInstance().loadView(hotWordView);
                holder = new SearchHistoryAdapter.HotWordViewHolder(hotWordView);
                break;
            case TYPE_HISTORY:
                View historyView = LayoutInflater.from(context).inflate(R.layout.item_activity_search_history, parent, false);
                ScreenAdapterTools.getInstance().loadView(historyView);
                holder = new SearchHistoryAdapter.HistoryViewHolder(historyView);
                break;
            default:
                View delAllView = LayoutInflater.from(context).inflate(R.layout.item_activity_search_del_all, parent, false);
                ScreenAdapterTools.getInstance().loadView(delAllView);
                holder = new SearchHistoryAdapter.DelAllViewHolder(delAllView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every branch sets both the day and the night look, because a recycled holder may have
        // been styled under the other theme.
        if (holder instanceof SearchHistoryAdapter.HotWordViewHolder) {
            SearchHistoryAdapter.HotWordViewHolder viewHolder = (SearchHistoryAdapter.HotWordViewHolder) holder;
            // The position is captured at bind time. All list changes here call
            // notifyDataSetChanged, so the captured value is refreshed on rebind.
            viewHolder.itemView.setOnClickListener(view -> onHotWordClicked(position, view));
            viewHolder.contentText.setText(items.get(position).getTitle());
            // A hot_status of 0 hides the tag. Any other value shows it.
            if (items.get(position).getHot_status() == 0) {
                viewHolder.tagIcon.setVisibility(View.GONE);
            } else {
                viewHolder.tagIcon.setVisibility(View.VISIBLE);
            }
            if (ThemeManager.getInstance().isNightMode()) {
                viewHolder.rootLayout.setBackgroundResource(R.color.new_a3_night);
                viewHolder.contentText.setTextColor(context.getResources().getColor(R.color.x1_night));
                // At night the tag image is set and tinted gray. The day branch resets the filter
                // with a transparent LIGHTEN, so a recycled row does not keep the gray tint.
                viewHolder.tagIcon.setImageResource(R.drawable.icon_tag_hot);
                viewHolder.tagIcon.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            } else {
                viewHolder.tagIcon.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.LIGHTEN);
                viewHolder.rootLayout.setBackgroundResource(R.color.new_a3);
                viewHolder.contentText.setTextColor(context.getResources().getColor(R.color.x1));
            }
        } else if (holder instanceof SearchHistoryAdapter.TitleViewHolder) {
            SearchHistoryAdapter.TitleViewHolder viewHolder = (SearchHistoryAdapter.TitleViewHolder) holder;
            viewHolder.contentText.setText(items.get(position).getTitle());
            if (ThemeManager.getInstance().isNightMode()) {
                viewHolder.contentText.setTextColor(context.getResources().getColor(R.color.x1_night));
            } else {
                viewHolder.contentText.setTextColor(context.getResources().getColor(R.color.new_a5));
            }
        } else if (holder instanceof SearchHistoryAdapter.HistoryViewHolder) {
            SearchHistoryAdapter.HistoryViewHolder viewHolder = (SearchHistoryAdapter.HistoryViewHolder) holder;
            viewHolder.itemView.setOnClickListener(view -> onHistoryClicked(position, view));
            if (ThemeManager.getInstance().isNightMode()) {
                // The delete icon's tint is reset the same way in both themes, so recycled rows do
                // not keep the night filter.
                viewHolder.deleteIcon.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            } else {
                viewHolder.deleteIcon.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.LIGHTEN);
            }
            // Reports the row's position, not its china_id. A receiver can read the entry through
            // getItem(position) before calling removeHistory.
            viewHolder.deleteIcon.setOnClickListener(view -> onHistoryDelClicked(position, view));
            viewHolder.contentText.setText(items.get(position).getTitle());
            if (ThemeManager.getInstance().isNightMode()) {
                viewHolder.contentText.setTextColor(context.getResources().getColor(R.color.x1_night));
                viewHolder.dividerView.setBackgroundResource(R.color.divider_night);
            } else {
                viewHolder.contentText.setTextColor(context.getResources().getColor(R.color.a7));
                viewHolder.dividerView.setBackgroundResource(R.color.x22);
            }
        } else if (holder instanceof SearchHistoryAdapter.DelAllViewHolder) {
            SearchHistoryAdapter.DelAllViewHolder viewHolder = (SearchHistoryAdapter.DelAllViewHolder) holder;
            // This row reports -1 to the delete listener, which no real row position can equal, so
            // the receiver can tell clear-all from a single deletion.
            viewHolder.itemView.setOnClickListener(view -> onDelAllClicked(view));
            if (ThemeManager.getInstance().isNightMode()) {
                viewHolder.rootLayout.setBackgroundResource(R.color.new_a3_night);
                viewHolder.contentText.setTextColor(context.getResources().getColor(R.color.x1_night));
            } else {
                viewHolder.rootLayout.setBackgroundResource(R.color.new_a3);
                viewHolder.contentText.setTextColor(context.getResources().getColor(R.color.x12));
            }
        }
    }

    /**
     * Hot-word and history taps share one listener and pass only the position.
     * getItem(position).getType() tells which kind of row was tapped. Nothing happens when no
     * listener is set.
     */
    private void onHotWordClicked(int position, View view) {
        if (null != itemClickListener) {
            itemClickListener.onItemClick(position);
        }
    }

    private void onHistoryClicked(int position, View view) {
        if (null != itemClickListener) {
            itemClickListener.onItemClick(position);
        }
    }

    /**
     * Does nothing when no delete listener has been set.
     */
    private void onHistoryDelClicked(int position, View view) {
        if (null != delClickListener) {
            delClickListener.onItemDelClick(position);
        }
    }

    /**
     * Sends -1 to mark clear-all rather than a single row.
     */
    private void onDelAllClicked(View view) {
        if (null != delClickListener) {
            delClickListener.onItemDelClick(-1);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the text view of a section-title row.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView contentText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Holds a hot-word row's background layout, text and hot tag icon.
     */
    public class HotWordViewHolder extends RecyclerView.ViewHolder {
        private TextView contentText;
        private LinearLayout rootLayout;
        private ImageView tagIcon;

        public HotWordViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            tagIcon = (ImageView) itemView.findViewById(R.id.iv_tag);
        }
    }

    /**
     * Holds a history row's text, delete icon and divider.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView contentText;
        private ImageView deleteIcon;
        private View dividerView; // 分割线

        public HistoryViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            deleteIcon = (ImageView) itemView.findViewById(R.id.iv_delete);
            dividerView = itemView.findViewById(R.id.view_divider);
        }
    }

    /**
     * Holds the clear-all row's background layout and label.
     */
    public class DelAllViewHolder extends RecyclerView.ViewHolder {
        private TextView contentText;
        private LinearLayout rootLayout;


        public DelAllViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    public interface OnSearchItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Receives a row position for a single deletion, or -1 for clear-all.
     */
    public interface OnDelClickListener {
        void onItemDelClick(int position);
    }
}
