/*
 * Backs a RecyclerView over one mixed List<Object> holding news beans, native ad entities,
 * HFEntity header/footer markers and null placeholders. getItemViewType maps each element's
 * runtime class, and for HFEntity its item_type, to a view-type code. onCreateViewHolder builds
 * the matching holder, and onBindViewHolder passes the raw element to it through ItemBinder. The
 * other methods edit that one list in place by adding or stripping markers, ads, nulls or news,
 * and most then call notifyDataSetChanged. Paging helpers read the first and last plain news ids
 * from the same list.
 */
package com.mitano.mobile.chinamilitary.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.image.holder.AdViewHolder;
import com.mitano.mobile.chinamilitary.ui.image.holder.HeaderViewHolder;
import com.mitano.mobile.chinamilitary.ui.image.holder.NewsViewHolder;
import com.mitano.mobile.chinamilitary.ui.main.bean.NativeResponseAdEntity;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewsEntity;
import com.mitano.mobile.chinamilitary.ui.video.bean.HFEntity;
import com.mitano.mobile.chinamilitary.ui.video.holder.FooterHolder;
import com.mitano.mobile.chinamilitary.ui.video.holder.PicHolder;

import java.util.List;

/**
 * @ClassName FeedAdapter
 * @Description 新闻图片视频适配器
 */
public class FeedAdapter extends RecyclerView.Adapter {
    /**
     * getItemViewType returns these codes and onCreateViewHolder switches on them, so the two must
     * stay in step.
     */
    public static final int ITEM_TYPE_DEFAULT = 1; //默认

    public static final int ITEM_TYPE_IMAGE = 2;

    public static final int ITEM_TYPE_HEADER = 3; //Header

    public static final int ITEM_TYPE_FOOTER = 4;

    public static final int ITEM_TYPE_LAST_FOOTER = 5;

    public static final int ITEM_TYPE_AD = 6;//广告

    /**
     * These are compared with equals against HFEntity.getItem_type(). A marker carrying any other
     * string is shown with the default layout.
     */
    public static final String HEADER_TYPE = "header";
    public static final String FOOTER_TYPE = "footer";

    public static final String LAST_FOOTER_TYPE = "lastfooter";

    Context context;
    /**
     * The adapter keeps the list reference it is given, so the caller's list and this one are the
     * same object and may contain null entries.
     */
    List<Object> items;


    public FeedAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_DEFAULT:
                // These layouts are inflated with no parent, so their root layout_ attributes are
                // dropped. The ad layout below is inflated against the parent with attach false,
                // which keeps them.
                return new PicHolder(View.inflate(parent.getContext(), R.layout.item_image_default, null));
            case ITEM_TYPE_IMAGE:
                return new NewsViewHolder(View.inflate(parent.getContext(), R.layout.item_image_layout, null));
            case ITEM_TYPE_HEADER:
                return new HeaderViewHolder(View.inflate(parent.getContext(), R.layout.item_header_layout, null));
            case ITEM_TYPE_FOOTER:
                return new FooterHolder(View.inflate(parent.getContext(), R.layout.item_footer_layout, null));
            case ITEM_TYPE_LAST_FOOTER:
                return new FooterHolder(View.inflate(parent.getContext(), R.layout.last_item_footer_layout, null));
            case ITEM_TYPE_AD:
                return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_image_layout, parent, false));
        }
        // getItemViewType only returns codes 1 to 6, all handled above, so this line is reached
        // only for some other code.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder created above must implement ItemBinder or this cast throws
        // ClassCastException. A null element is passed as null to a PicHolder.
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
        if (data == null) {
            return ITEM_TYPE_DEFAULT;
        } else if (data instanceof HFEntity) {
            HFEntity hfEntity = (HFEntity) data;
            // An HFEntity whose type matches none of the three strings falls through to
            // ITEM_TYPE_DEFAULT at the end.
            if (hfEntity.getItem_type().equals(HEADER_TYPE)){
                return ITEM_TYPE_HEADER;
            }else if (hfEntity.getItem_type().equals(FOOTER_TYPE)){
                return ITEM_TYPE_FOOTER;
            } else if (hfEntity.getItem_type().equals(LAST_FOOTER_TYPE)) {
                return ITEM_TYPE_LAST_FOOTER;
            }
        } else if (data instanceof NewsEntity.DataBean.ListBean) {
            return ITEM_TYPE_IMAGE;
        } else if (data instanceof NativeResponseAdEntity) {
            return ITEM_TYPE_AD;
        }

        return ITEM_TYPE_DEFAULT;
    }

    /**
     * 添加header或者footer
     */
    public void addHeaderOrFooter(HFEntity hfEntity){
        // Stripping first keeps at most one header or footer in the list. Last-footer markers are
        // kept, so each addLastFooter call appends another one.
        removeHeaderFooters();
        if (hfEntity.getItem_type().equals(HEADER_TYPE)) {
            items.add(0, hfEntity);
        }else {
            items.add(hfEntity);
        }
        notifyDataSetChanged();

    }
    /**
     * 移除所有的header和footer
     */
    public void removeHeaderFooters(){
        // After a removal, i is decremented so the element that shifted into slot i is checked
        // too. For [H, a, F], H goes at 0, a is checked at 0, and F is then removed at 1.
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof HFEntity) {
                HFEntity hfEntity = (HFEntity) item;
                if (!hfEntity.getItem_type().equals(LAST_FOOTER_TYPE)) {
                    items.remove(i);
                    notifyItemRemoved(i);
                    i--;
                }
            }
        }
        // This full refresh runs even when nothing was removed, after any per-item notifications
        // above.
        notifyDataSetChanged();

    }

    /**
     * 添加header
     */
    public void addHeader(HFEntity hfEntity){
        hfEntity.setItem_type(HEADER_TYPE);
        addHeaderOrFooter(hfEntity);

    }
    /**
     * 添加Footer
     */
    public void addFooter(HFEntity hfEntity){
        hfEntity.setItem_type(FOOTER_TYPE);
        addHeaderOrFooter(hfEntity);
    }

    public void setItems(List<Object> items) {
        // Adopts the caller's list directly instead of copying into the current one.
        this.items = items;
        notifyDataSetChanged();
    }
    public void appendItems(List<Object> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    public void clearItems() {
        if (items == null || items.size() == 0) {
            return;
        }
        items.clear();
        notifyDataSetChanged();
    }
    public void removeNullItems() {
        if (items == null || items.size() == 0) {
            return;
        }
        // Walking backward means each removal shifts only elements that were already checked.
        for (int i = items.size() -1; i >= 0; i--) {
            if (items.get(i) == null) {
                items.remove(i);
            }
        }
        notifyDataSetChanged();
    }
    public void prependItems(List<Object> items) {
        // A null list is replaced by the given one without any notification.
        if (this.items == null) {
            this.items = items;
            return;
        }
        this.items.addAll(0, items);
        notifyDataSetChanged();
    }

    /**
     * Returns "0" when the list is empty or holds a lone HFEntity. Otherwise it returns the first
     * news bean whose type_txt is empty. For [header, news with type_txt, news id 42], the result
     * is "42".
     */
    public String getFirstNewsId(){
        String result = "0";
        if (items == null || items.size() == 0) {
            return result;
        }
        if (items.get(0) instanceof HFEntity && items.size() == 1) {
            return result;
        }
        for (int i =0; i< items.size(); i++) {
            if (items.get(i) instanceof NewsEntity.DataBean.ListBean) {
                NewsEntity.DataBean.ListBean data = (NewsEntity.DataBean.ListBean) items.get(i);
                if (TextUtils.isEmpty(data.getType_txt())) {
                    result = data.getId();
                    return result;
                }
            }
        }
        return result;
    }
    public String getLastNewsId(){
        String result = "0";
        if (items == null || items.size() == 0) {
            return result;
        }
        // Same rule as getFirstNewsId, but scanning from the end. Beans with a non-empty type_txt
        // and all non-news entries are skipped.
        for (int i = items.size() -1; i >= 0; i--) {
            Object tmp = items.get(i);
            if (tmp != null && tmp instanceof NewsEntity.DataBean.ListBean) {
                NewsEntity.DataBean.ListBean data = (NewsEntity.DataBean.ListBean) tmp;
                if (TextUtils.isEmpty(data.getType_txt())) {
                    result = data.getId();
                    return result;
                }
            }
        }
        return result;
    }
    /**
     * Removes positions 0 to pos inclusive, so pos 2 drops the first three items. It does nothing
     * when pos is at least size or negative. It sends no notification, so the caller must notify
     * the adapter.
     */
    public void removeItemsUpTo(int pos) {
        if (pos >= items.size()) {
            return;
        }
        for (int i = pos; i >= 0; i--) {
            items.remove(i);
        }
    }

    /**
     * 添加footer
     */
    public void addLastFooter(HFEntity hfEntity){
        hfEntity.setItem_type(LAST_FOOTER_TYPE);
        addHeaderOrFooter(hfEntity);
    }

    public boolean isDifferentFromLastMsg(String msg) {
        // Requires a non-empty list, since getItemCount()-1 is the index read. It returns false
        // only when the last item is an HFEntity whose msg equals msg.
        Object obj = items.get(getItemCount()-1);
        if (obj instanceof HFEntity) {
            HFEntity hfEntity = (HFEntity) obj;
            if (msg.equals(hfEntity.getMsg())) {
                return false;
            }
        }
        return true;
    }

    public void removeNewsById(String id) {
        // Matches on china_id rather than id, and removes only the first matching bean.
        for (int i = 0 ; i< items.size(); i ++) {
            if (items.get(i) instanceof NewsEntity.DataBean.ListBean) {
                NewsEntity.DataBean.ListBean data = (NewsEntity.DataBean.ListBean) items.get(i);
                if (id.equals(data.getChina_id())) {
                    items.remove(i);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public int countAds() {
        int count  = 0;
        for (int i = 0; i< items.size(); i++) {
            if (items.get(i) instanceof NativeResponseAdEntity) {
                count ++;
            }
        }
        return  count;
    }
    public int findLastAdIndex() {
        // Returns 0 both when no ad exists and when the last ad sits at index 0.
        int pos = 0;
        for (int i = items.size() -1; i>= 0; i--) {
            if (items.get(i) instanceof NativeResponseAdEntity) {
                pos = i;
                break;
            }
        }
        return pos;
    }
    public void removeAds() {

        // Removing from the end backward keeps the not-yet-visited indices valid.
        for (int j = items.size() -1; j>= 0; j--) {
            if (items.get(j) instanceof NativeResponseAdEntity) {
                items.remove(j);
            }
        }
        notifyDataSetChanged();
    }
}
