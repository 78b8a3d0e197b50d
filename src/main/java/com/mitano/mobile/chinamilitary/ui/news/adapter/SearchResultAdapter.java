/*
 * Feeds a RecyclerView with search results and picks a layout and holder for each entry from its
 * type string. getItemViewType maps the type to one of eight view-type constants,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder passes the entry to the
 * holder through ItemBinder. The list can be replaced, appended to, inserted into or cleared, and
 * each change triggers a full notifyDataSetChanged refresh.
 */
package com.mitano.mobile.chinamilitary.ui.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.main.bean.BaiduWordEntity;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.news.holder.NewsImageViewHolder;
import com.mitano.mobile.chinamilitary.ui.news.holder.NewsItemHolder;
import com.mitano.mobile.chinamilitary.ui.news.holder.NewsVideoViewHolder;
import com.mitano.mobile.chinamilitary.ui.news.holder.SimpleNewsHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Starts empty and may later be replaced by the caller's own list in setItems.
     */
    List<BaiduWordEntity.FeedBean.EntryBean> items;
    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder; the values
     * must stay distinct.
     */
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_NEWS_ONE_PIC = 1;
    public static final int TYPE_NEWS_THREE_PIC = 2;
    public static final int TYPE_IMAGE_UPPER = 3;
    public static final int TYPE_GALLERY_ONE = 4;
    public static final int TYPE_GALLERY_TWO = 5;
    public static final int TYPE_GALLERY_THREE = 6;
    public static final int TYPE_VIDEO = 7;


    public SearchResultAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        // Several types share layouts and holders: gallery one reuses the one-picture row and
        // gallery two the image-upper row, and unknown ids fall back to the empty-tips row like
        // TYPE_EMPTY.
        switch (viewType) {
            case TYPE_EMPTY:    //无图
                // Inflating with a null root does not attach the row here; RecyclerView attaches
                // it later.
                itemView = View.inflate(parent.getContext(), R.layout.item_empty_tips_layout, null);
                return new SimpleNewsHolder(itemView);

            case TYPE_NEWS_ONE_PIC:   //一图
                itemView = View.inflate(parent.getContext(), R.layout.item_baidu_ltr_one_pic_layout, null);
                return new NewsItemHolder(itemView);

            case TYPE_NEWS_THREE_PIC:   //三图
                itemView = View.inflate(parent.getContext(), R.layout.item_news_utd_three_pic_layout, null);
                return new ThreePicNewsHolder(itemView);

            case TYPE_IMAGE_UPPER:   //一图
                itemView = View.inflate(parent.getContext(), R.layout.item_image_upper_layout, null);
                return new NewsImageViewHolder(itemView);

            case TYPE_GALLERY_ONE:   //多图
                itemView = View.inflate(parent.getContext(), R.layout.item_baidu_ltr_one_pic_layout, null);
                return new NewsItemHolder(itemView);

            case TYPE_GALLERY_TWO:   //一图
                itemView = View.inflate(parent.getContext(), R.layout.item_image_upper_layout, null);
                return new NewsImageViewHolder(itemView);

            case TYPE_GALLERY_THREE:   //一图
                itemView = View.inflate(parent.getContext(), R.layout.item_image_below_layout, null);
                return new NewsImageViewHolder(itemView);

            case TYPE_VIDEO:        //视频
                itemView = View.inflate(parent.getContext(), R.layout.item_video_new_layout, null);
                return new NewsVideoViewHolder(itemView);

            default:
                itemView = View.inflate(parent.getContext(), R.layout.item_empty_tips_layout, null);
                return new SimpleNewsHolder(itemView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder created above must implement ItemBinder, or this cast throws
        // ClassCastException.
        BaiduWordEntity.FeedBean.EntryBean item = items.get(position);
        ((ItemBinder) holder).bind(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The -1 start value is never returned, because the default case always assigns a type.
        int viewType = -1;
        BaiduWordEntity.FeedBean.EntryBean newsEntity = items.get(position);
        // The type must be non-null, since a switch on a null String throws NullPointerException.
        String type = newsEntity.getType();
        switch (type) {

            // An empty type string is treated as video.
            case "":  //视频类型
                viewType = TYPE_VIDEO;
                break;

            case "news1":
                viewType = TYPE_NEWS_ONE_PIC;
                break;

            case "news2":
                viewType = TYPE_IMAGE_UPPER;
                break;

            case "news4":
                viewType = TYPE_NEWS_THREE_PIC;
                break;

            // news3 shares the one-picture layout with news1.
            case "news3":
                viewType = TYPE_NEWS_ONE_PIC;
                break;

            // Where default sits in the switch does not matter, because the gallery cases below
            // still match by label; any other type, for example "news5", becomes TYPE_EMPTY.
            default:
                viewType = TYPE_EMPTY;
                break;

            case "gallery1": //多图类型使用1图类型
                viewType = TYPE_GALLERY_ONE;
                break;

            case "gallery2": //多图类型使用1图类型
                viewType = TYPE_GALLERY_TWO;
                break;

            case "gallery3": //多图类型使用1图类型
                viewType = TYPE_GALLERY_THREE;
                break;

        }
        return viewType;
    }

    public void setItems(List<BaiduWordEntity.FeedBean.EntryBean> items) {
        // Keeps the given list itself, so later append, insert and clear calls change the caller's
        // list.
        this.items = items;
        notifyDataSetChanged();
    }

    public void appendItems(List<BaiduWordEntity.FeedBean.EntryBean> appendItems) {
        items.addAll(appendItems);
        notifyDataSetChanged();
    }

    public void addItem(int position, BaiduWordEntity.FeedBean.EntryBean item) {
        // The position must be between 0 and the current size, or List.add throws
        // IndexOutOfBoundsException.
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Skips the refresh when the list is null or already empty.
        if (items == null || items.size() == 0) {
            return;
        }
        items.clear();
        notifyDataSetChanged();
    }

}
