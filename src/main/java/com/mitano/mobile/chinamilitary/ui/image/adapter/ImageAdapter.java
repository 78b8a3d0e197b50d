/*
 * Feeds a RecyclerView from one mixed list that holds news list beans, ad entities, header and
 * footer entities and null placeholders. getItemViewType picks a view type from each element's
 * class, and for an HFEntity from its item type string. onCreateViewHolder inflates the layout and
 * holder for that type, and onBindViewHolder passes the element to the holder through ItemBinder.
 * The adapter keeps the caller's list rather than a copy, so changes made here show in the
 * caller's list. The remaining methods edit that list for headers, footers, ads and nulls and read
 * ids from the first or last plain news entry.
 */
package com.mitano.mobile.chinamilitary.ui.image.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.image.holder.AdViewHolder;
import com.mitano.mobile.chinamilitary.ui.image.holder.FooterViewHolder;
import com.mitano.mobile.chinamilitary.ui.image.holder.HeaderViewHolder;
import com.mitano.mobile.chinamilitary.ui.image.holder.NewsViewHolder;
import com.mitano.mobile.chinamilitary.ui.main.bean.NativeResponseAdEntity;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.news.bean.HFEntity;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewsEntity;
import com.mitano.mobile.chinamilitary.ui.video.holder.PicHolder;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter {



    /**
     * TYPE_DEFAULT also covers null elements, HFEntities with an unknown item type and any other
     * class.
     */
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_HEADER = 3;
    public static final int TYPE_FOOTER = 4;
    public static final int TYPE_LAST_FOOTER = 5;
    public static final int TYPE_AD = 6;
    /**
     * Compared with HFEntity.getItem_type(), so an HFEntity must have its type set before it
     * enters the list.
     */
    public static final String HEADER_ITEM_TYPE = "header";
    public static final String FOOTER_ITEM_TYPE = "footer";
    public static final String LAST_FOOTER_ITEM_TYPE = "lastfooter";

    Context context;
    /**
     * The same list object the caller passed in, or the one given to setItems or prependItems.
     */
    List<Object> items;


    public ImageAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every holder created here must implement ItemBinder, because onBindViewHolder casts to
        // it.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_IMAGE:
            {
                View view = View.inflate(parent.getContext(), R.layout.item_image_layout, null);
                holder = new NewsViewHolder(view);
                break;
            }
            case TYPE_DEFAULT:
            {
                View view = View.inflate(parent.getContext(), R.layout.item_image_default, null);
                holder = new PicHolder(view);
                break;
            }
            case TYPE_HEADER: {
                View view = View.inflate(parent.getContext(), R.layout.item_header_layout, null);
                holder = new HeaderViewHolder(view);
            }break;

            case TYPE_FOOTER: {
                View contentView = View.inflate(parent.getContext(), R.layout.item_footer_layout, null);
                holder = new FooterViewHolder(contentView);
            } break;

            case TYPE_LAST_FOOTER: {
                View contentView = View.inflate(parent.getContext(), R.layout.last_item_footer_layout, null);
                holder = new FooterViewHolder(contentView);
            } break;
            case TYPE_AD:
            {
                // Only the ad layout is inflated against the parent without attaching, so its root
                // layout parameters are kept. The others are inflated with no parent.
                View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_image_layout, parent, false);
                holder = new AdViewHolder(contentView);
                break;
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A null placeholder reaches PicHolder as null data, since null maps to TYPE_DEFAULT.
        Object data = items.get(position);

        ((ItemBinder) holder).bind(data);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object data = items.get(position);
        if(data == null){
            return TYPE_DEFAULT;
        } else if (data instanceof HFEntity) {
            HFEntity headerOrFooterData = (HFEntity) data;
            if (headerOrFooterData.getItem_type().equals(HEADER_ITEM_TYPE)) {
                return TYPE_HEADER;
            } else if (headerOrFooterData.getItem_type().equals(FOOTER_ITEM_TYPE)) {
                return TYPE_FOOTER;
            } else if (headerOrFooterData.getItem_type().equals(LAST_FOOTER_ITEM_TYPE)) {
                return TYPE_LAST_FOOTER;
            } else {
                return TYPE_DEFAULT;
            }
        }else if(data instanceof NewsEntity.DataBean.ListBean){
            return TYPE_IMAGE;
        }else if(data instanceof NativeResponseAdEntity){
            return TYPE_AD;
        }
        return TYPE_DEFAULT;
    }

    /**
     * Removes existing headers and plain footers first, so at most one of them is present
     * afterwards. For example, adding a footer F2 to [H, a, b, F] gives [a, b, F2]. Last footers
     * are kept. A header goes to index 0 and anything else is appended.
     */
    public void addHFEntity(HFEntity HFEntity) {

        removeHFEntities();

        if (HFEntity.getItem_type().equals(HEADER_ITEM_TYPE))
            items.add(0, HFEntity);
        else
            items.add(HFEntity);
        notifyDataSetChanged();
    }

    /**
     * Last footers survive, so a last footer stays in place when another header or footer is
     * added.
     */
    public void removeHFEntities() {
        for (int byIndex = 0; byIndex < items.size(); byIndex ++) {
            Object data = items.get(byIndex);
            if (data instanceof HFEntity) {
                if (!((HFEntity)data).getItem_type().equals(LAST_FOOTER_ITEM_TYPE)) {
                    items.remove(byIndex);
                    notifyItemRemoved(byIndex);
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Changes the type of the entity passed in before adding it.
     */
    public void addHeader(HFEntity HFEntity) {
        HFEntity.setItem_type(HEADER_ITEM_TYPE);
        addHFEntity(HFEntity);
    }

    public void addFooter(HFEntity HFEntity) {
        HFEntity.setItem_type(FOOTER_ITEM_TYPE);
        addHFEntity(HFEntity);
    }

    /**
     * Replaces the list reference itself, so later edits go to the new list.
     */
    public void setItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<Object> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        // A null or empty list is left as it is, with no change notification.
        if (items == null || items.size() == 0) {

        } else {
            items.clear();
            notifyDataSetChanged();
        }


    }

        /**
     * 移除为null的数据。
     */
    public void removeNullItems() {
        if (items == null || items.size() == 0) {

        } else {
            // Walks from the end so that removing an element does not shift indices that are yet
            // to be visited.
            for (int i = items.size()-1; i >= 0 ; i --) {
                if (items.get(i) == null) {
                    items.remove(i);
                }
            }
            notifyDataSetChanged();
        }

    }

    public void prependItems(List<Object> items) {
        // With no list yet, the given list is adopted as is and no notification is sent.
        if (this.items == null) {
            this.items = items;
        } else {
            this.items.addAll(0, items);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the id of the first news bean whose type text is empty. If the list is empty, holds
     * only one HFEntity or has no match, it returns "0". For example, [header, bean with type
     * text, bean id "42" with empty type text] returns "42".
     */
    public String getFirstItemId() {

        if (items == null || items.size() == 0) return "0";

        if (items.get(0) instanceof HFEntity && items.size() == 1) {
            return "0";
        }

        for (int i = 0; i < items.size(); i++) {
            if(items.get(i) instanceof NewsEntity.DataBean.ListBean && TextUtils.isEmpty(((NewsEntity.DataBean.ListBean) items.get(i)).getType_txt())) {
                return ((NewsEntity.DataBean.ListBean) items.get(i)).getId();
            }
        }
        return  "0";
    }

    /**
     * Same rule as getFirstItemId, but scanning backwards; nulls and non-bean elements are
     * skipped.
     */
    public String getLastItemId() {
        if (items == null || items.size() == 0) return "0";

        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i)  != null && items.get(i) instanceof NewsEntity.DataBean.ListBean && TextUtils.isEmpty(((NewsEntity.DataBean.ListBean) items.get(i)).getType_txt())) {
                return ((NewsEntity.DataBean.ListBean) items.get(i)).getId();
            }
        }
        return "0";
    }



    /**
     * Removes positions 0 through pos inclusive, walking downward so the lower indices stay valid.
     * pos = 2 on [a, b, c, d] leaves [d]. If pos is past the end nothing is removed, and no change
     * is notified.
     */
    public void removeItemsUpTo(int pos) {
        if (pos >= items.size())
            return;
        int index = pos;
        while (index >= 0) {
            items.remove(index);
            index --;
        }
    }

    public void addLastFooter(HFEntity HFEntity) {
        HFEntity.setItem_type(LAST_FOOTER_ITEM_TYPE);
        addHFEntity(HFEntity);
    }

    /**
     * The list must be non-empty and msg non-null. Returns true unless the last element is an
     * HFEntity whose message equals msg.
     */
    public boolean isLastMsgChanged(String msg) {
        Object lastData = items.get(getItemCount() - 1);
        if ((lastData instanceof HFEntity)) {
            HFEntity HFEntity = (HFEntity)lastData;
            return !msg.equals(HFEntity.getMsg());
        }
        return true;
    }

    /**
     * Matches on the china id, not getId, and removes only the first match. It notifies even when
     * nothing was removed.
     */
    public void removeItemById(String id) {

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof NewsEntity.DataBean.ListBean) {
                if (id.equals(((NewsEntity.DataBean.ListBean) items.get(i)).getChina_id())) {
                    items.remove(i);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public int countAdItems() {
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof NativeResponseAdEntity) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns 0 both when there is no ad and when the last ad sits at index 0.
     */
    public int findLastAdIndex() {
        int position = 0;
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) instanceof NativeResponseAdEntity) {
                position = i;
                break;
            }
        }
        return position;
    }

    public void removeAdItems() {
        // Walks backwards so removals do not skip the next element.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) instanceof NativeResponseAdEntity) {
                items.remove(i);
            }
        }
        notifyDataSetChanged();
    }

}
