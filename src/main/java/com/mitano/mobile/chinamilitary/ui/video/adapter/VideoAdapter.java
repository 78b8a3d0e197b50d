/*
 * Feeds a RecyclerView from a list of list beans, choosing a holder per row: a null entry gets the
 * default picture layout, an HFEntity marked "header" or "footer" gets that row, and any other
 * bean gets the video layout. Every holder is bound through ItemBinder.bind with the bean at its
 * position. The adapter works on the list it was given or last set, not on a copy, so changes made
 * here are seen by its owner and the other way round. Paging helpers append data, insert at the
 * head and report the first and last real ids, with "0" meaning there is none.
 */
package com.mitano.mobile.chinamilitary.ui.video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.video.bean.HFEntity;
import com.mitano.mobile.chinamilitary.ui.video.bean.VideoEntity;
import com.mitano.mobile.chinamilitary.ui.video.holder.FooterHolder;
import com.mitano.mobile.chinamilitary.ui.video.holder.HeaderHolder;
import com.mitano.mobile.chinamilitary.ui.video.holder.PicHolder;
import com.mitano.mobile.chinamilitary.ui.video.holder.VideoHolder;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {
    public static final String HEADER_TYPE = "header";
    public static final String FOOTER_TYPE = "footer";
    Context context;
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_HEADER = 3;
    public static final int TYPE_FOOTER = 4;
    List<VideoEntity.DataBean.ListBean> items;

    public VideoAdapter(Context context, List<VideoEntity.DataBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type falls through to return null.
        switch (viewType) {
            case TYPE_DEFAULT:
                return new PicHolder(View.inflate(parent.getContext(), R.layout.item_video_default, null));
            case TYPE_VIDEO:
                return new VideoHolder(View.inflate(parent.getContext(), R.layout.item_video_layout, null));
            case TYPE_HEADER:
                return new HeaderHolder(View.inflate(parent.getContext(), R.layout.item_header_layout, null));
            case TYPE_FOOTER:
                return new FooterHolder(View.inflate(parent.getContext(), R.layout.item_footer_layout, null));
            default:
                break;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder made above must implement ItemBinder, or this cast fails. A null entry is
        // passed to its picture holder as a null bean.
        VideoEntity.DataBean.ListBean bean = items.get(position);
        ((ItemBinder) holder).bind(bean);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        VideoEntity.DataBean.ListBean bean = items.get(position);
        if (bean == null) {
            return TYPE_DEFAULT;
        }
        // An HFEntity whose type is neither "header" nor "footer" falls through to TYPE_VIDEO.
        if (bean instanceof HFEntity && ((HFEntity) bean).getItem_type().equals(HEADER_TYPE)) {
            return TYPE_HEADER;
        }
        if (bean instanceof HFEntity && ((HFEntity) bean).getItem_type().equals(FOOTER_TYPE)) {
            return TYPE_FOOTER;
        }
        return TYPE_VIDEO;
    }

    public void addHeaderFooter(HFEntity bean) {
        // All existing header and footer rows are removed first, so the list ends up holding only
        // this one. A "header" goes to index 0, and any other type is appended at the end.
        removeHeaderFooter();
        if (bean.getItem_type().equals(HEADER_TYPE)) {
            // 头部
            items.add(0, bean);
        } else {
            // 尾部
            items.add(bean);
        }
        notifyDataSetChanged();
    }

    public void removeHeaderFooter() {
        // Each pass removes the first HFEntity found and then recurses, because the removal shifts
        // later indices. For example, a header at 0 and a footer at 10 are removed in two nested
        // calls, the footer by then sitting at index 9, and a third call finds none. Every level
        // calls notifyDataSetChanged.
        for (int i = 0; i < items.size(); i++) {
            VideoEntity.DataBean.ListBean bean = items.get(i);
            if (bean instanceof HFEntity) {
                items.remove(i);
                removeHeaderFooter();
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void addHeader(HFEntity bean) {
        bean.setItem_type(HEADER_TYPE);
        addHeaderFooter(bean);
    }

    public void addFooter(HFEntity bean) {
        bean.setItem_type(FOOTER_TYPE);
        addHeaderFooter(bean);
    }

    public void setData(List<VideoEntity.DataBean.ListBean> list) {
        // The given list replaces the held reference, so later add and remove calls change the
        // caller's list.
        items = list;
        notifyDataSetChanged();
    }

    public void appendData(List<VideoEntity.DataBean.ListBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void removeNullItems() {
        if (items == null || items.size() == 0) {
            return;
        }
        // Walking backwards means a removal never shifts the indices still to be checked.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) == null) {
                items.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    public void insertDataAtHead(List<VideoEntity.DataBean.ListBean> list) {
        // With no list held yet, the given one is adopted as is and no change is notified.
        if (items == null) {
            items = list;
            return;
        }
        items.addAll(0, list);
        notifyDataSetChanged();
    }

    /**
     * Returns the id of the first entry that is not an HFEntity. For example, [header, A with id
     * "7", B] gives "7", and an empty list or a list with only a header gives "0".
     */
    public String getFirstId() {
        if (items == null || items.size() == 0) {
            return "0";
        } else if (items.get(0) instanceof HFEntity && items.size() == 1) {
            return "0";
        }
        for (int i = 0; i < items.size(); i++) {
            if (!(items.get(i) instanceof HFEntity)) {
                return items.get(i).getId();
            }
        }
        return "0";
    }

    public String getLastId() {
        if (items == null || items.size() == 0) {
            return "0";
        }
        // Scans from the end, skipping nulls and header or footer rows. For example, [A with id
        // "3", null, footer] gives "3".
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) != null && !(items.get(i) instanceof HFEntity)) {
                return items.get(i).getId();
            }
        }
        return "0";
    }
}
