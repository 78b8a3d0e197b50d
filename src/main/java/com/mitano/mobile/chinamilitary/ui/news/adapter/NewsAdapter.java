/*
 * Feeds a RecyclerView from one mixed list that can hold news list beans, native ad entities,
 * financial entities, header/footer markers and nulls. getItemViewType maps each item's class and
 * type string to an integer view type. onCreateViewHolder maps that integer to a layout and
 * holder, and onBindViewHolder hands the raw item to the holder through ItemBinder, so every
 * holder it creates must implement that interface. Header, footer and last-footer markers sit in
 * the same list as content, and the first/last ID getters skip them and any news whose type_txt is
 * set. Most mutators edit the shared list and then notify the RecyclerView, which reads the list
 * by index on its next layout.
 */
package com.mitano.mobile.chinamilitary.ui.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.main.bean.NativeResponseAdEntity;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.news.bean.FinancialEntity;
import com.mitano.mobile.chinamilitary.ui.news.bean.HFEntity;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewsEntity;
import com.mitano.mobile.chinamilitary.ui.news.holder.FinancialHolder;
import com.mitano.mobile.chinamilitary.ui.news.holder.FooterHolder;
import com.mitano.mobile.chinamilitary.ui.news.holder.HeaderHolder;
import com.mitano.mobile.chinamilitary.ui.news.holder.NewsItemHolder2;
import com.mitano.mobile.chinamilitary.ui.news.holder.NewsThumbHolder;
import com.mitano.mobile.chinamilitary.ui.news.holder.NewsThumbHolder2;
import com.mitano.mobile.chinamilitary.ui.news.holder.NewsTitleHolder;
import com.mitano.mobile.chinamilitary.ui.news.holder.NewsViewHolder;
import com.mitano.mobile.chinamilitary.ui.news.holder.SingleAdHolder;
import com.mitano.mobile.chinamilitary.ui.news.holder.ThreeItemAdHolder;
import com.mitano.mobile.chinamilitary.ui.news.holder.VideoViewHolder;
import com.mitano.mobile.chinamilitary.ui.news.holder.WatermarkHolder;
import com.mitano.mobile.chinamilitary.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter {

    /**
     * The view-type values only need to be distinct. Some pairs (LTR_ONE_PIC and its ALT,
     * IMAGE_UPPER and its ALT, AD_VIDEO and AD_VIDEO_ALT) end up with the same layout and holder
     * in onCreateViewHolder.
     */
    public static final int TYPE_DEFAULT = 1;//默认布局
    //普通新闻
    public static final int TYPE_NEWS_LTR_ONE_PIC = 2;//新闻，左文右图，单图
    public static final int TYPE_NEWS_UTD_NO_PIC = 3;//新闻，上下布局，无图
    public static final int TYPE_NEWS_UTD_THREE_PIC = 4;//新闻，上下布局，三图
    //头部底部
    public static final int TYPE_HEADER = 5;
    public static final int TYPE_FOOTER = 6;
    //广告
    public static final int TYPE_AD_LTR_ONE_PIC = 7;//广告，左文右图，单图
    public static final int TYPE_LAST_FOOTER = 8;
    public static final int TYPE_AD_BIG_ONE_PIC = 9;//广告，大图
    public static final int TYPE_AD_VIDEO = 10;//广告，视频
    public static final int TYPE_AD_THREE_PIC = 11;//广告，三图
    public static final int TYPE_AD_VIDEO_ALT = 12;//广告，视频
    public static final int TYPE_IMAGE_UPPER = 13;//图集
    public static final int TYPE_NEWS_LTR_ONE_PIC_ALT = 14;//新闻，左文右图，单图
    public static final int TYPE_IMAGE_UPPER_ALT = 15;//图集
    public static final int TYPE_IMAGE_BELOW = 16;//图集
    //视频
    public static final int TYPE_VIDEO = 17;
    public static final int TYPE_VIDEO_VERTICAL = 18;
    public static final int TYPE_VIDEO_NEW = 19;
    public static final int TYPE_VIDEO_NEW_VERTICAL = 20;
    //图集
    public static final int TYPE_IMAGE = 21;
    //金融
    public static final int TYPE_FINANCIAL = 22;
    /**
     * getItemViewType and the header/footer methods compare these values with equals, so they are
     * case-sensitive.
     */
    public static final String HEADER_TYPE = "header";
    public static final String FOOTER_TYPE = "footer";
    public static final String LAST_FOOTER_TYPE = "lastfooter";
    Context context;
    List<Object> items;
    private int offset = 0;
    ShowCountListener showCountListener;
    /**
     * The listener is passed into the news, gallery and video holders when they are created, so
     * setting it later does not reach holders that already exist.
     */
    public interface ShowCountListener {
        void showCount();
    }
    AdDeleteListener adDeleteListener;
    /**
     * The listener is given to AdViewHolder and ThreeItemAdHolder at creation time, so the
     * listener in the field at that moment is the one they keep.
     */
    public interface AdDeleteListener {
        void AdDelete(NativeResponseAdEntity entity);
    }
    public void setShowCountListener(ShowCountListener showCountListener) {
        this.showCountListener = showCountListener;
    }
    public void setAdDeleteListener(AdDeleteListener adDeleteListener){
        this.adDeleteListener = adDeleteListener;
    }
    /**
     * The list is kept by reference, not copied, so the caller's list and this adapter's list are
     * the same object. The default ad-delete listener removes from whatever list the field holds
     * when it runs, so it follows a later setItems unless setAdDeleteListener replaces it.
     */
    public NewsAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
        adDeleteListener = (entity) -> removeAdEntity(this.items, entity);
    }

    /**
     * List.remove(Object) drops only the first element equal to the entity. If nothing matches,
     * the list is unchanged but the whole view is still refreshed.
     */
    private void removeAdEntity(List items, NativeResponseAdEntity entity) {
        items.remove(entity);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every value getItemViewType can return has a case here; TYPE_IMAGE has a case but
        // getItemViewType never returns it.
        switch (viewType) {
            case TYPE_DEFAULT:
                // View.inflate with a null root discards the layout params of the XML root, so
                // RecyclerView supplies default ones. The ad and financial cases inflate against
                // the parent with attach false, which keeps the XML params.
                return new WatermarkHolder(View.inflate(parent.getContext(), R.layout.item_default_layout, null));
            case TYPE_NEWS_LTR_ONE_PIC_ALT:
            case TYPE_NEWS_LTR_ONE_PIC:
                return new NewsThumbHolder(View.inflate(parent.getContext(), R.layout.item_news_ltr_one_pic_layout, null),showCountListener);
            case TYPE_NEWS_UTD_NO_PIC:
                return new NewsTitleHolder(View.inflate(parent.getContext(), R.layout.item_news_utd_no_pic_layout, null),showCountListener);
            case TYPE_NEWS_UTD_THREE_PIC:
                return new NewsThumbHolder2(View.inflate(parent.getContext(), R.layout.item_news_utd_three_pic_layout, null),showCountListener);
            case TYPE_HEADER:
                return new HeaderHolder(View.inflate(parent.getContext(), R.layout.item_header_layout, null));
            case TYPE_FOOTER:
                return new FooterHolder(View.inflate(parent.getContext(), R.layout.item_footer_layout, null));
            case TYPE_LAST_FOOTER:
                return new FooterHolder(View.inflate(parent.getContext(), R.layout.item_last_footer_layout, null));
            case TYPE_AD_LTR_ONE_PIC:
                return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_ltr_one_pic_layout, parent, false),adDeleteListener);
            case TYPE_AD_BIG_ONE_PIC:
                return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_big_one_pic_layout, parent, false),adDeleteListener);
            case TYPE_AD_VIDEO:
                return new SingleAdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_video_layout, parent, false));
            case TYPE_AD_THREE_PIC:
                return new ThreeItemAdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_three_pic_layout, parent, false),adDeleteListener);
            case TYPE_AD_VIDEO_ALT:
                return new SingleAdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_video_layout, parent, false));
            case TYPE_IMAGE_UPPER:
            case TYPE_IMAGE_UPPER_ALT:
                return new NewsItemHolder2(View.inflate(parent.getContext(), R.layout.item_image_upper_layout, null),showCountListener);
            case TYPE_IMAGE_BELOW:
                return new NewsItemHolder2(View.inflate(parent.getContext(), R.layout.item_image_below_layout, null),showCountListener);
            case TYPE_VIDEO:
                return new NewsViewHolder(View.inflate(parent.getContext(), R.layout.item_video_layout, null),showCountListener);
            case TYPE_VIDEO_VERTICAL:
                return new NewsViewHolder(View.inflate(parent.getContext(), R.layout.item_video_vertical_layout, null),showCountListener);
            case TYPE_VIDEO_NEW:
                return new VideoViewHolder(View.inflate(parent.getContext(), R.layout.item_video_new_layout, null),showCountListener);
            case TYPE_VIDEO_NEW_VERTICAL:
                return new VideoViewHolder(View.inflate(parent.getContext(), R.layout.item_video_new_vertical_layout, null),showCountListener);
            case TYPE_IMAGE:
                // The name is fully qualified because the imported NewsViewHolder from the news
                // holder package already uses the simple name. This holder gets no listener.
                return new com.mitano.mobile.chinamilitary.ui.image.holder.NewsViewHolder(View.inflate(parent.getContext(), R.layout.item_image_layout, null));
            case TYPE_FINANCIAL:
                return new FinancialHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_financial_layout, parent, false));
        }
        // Reached only for a viewType with no case above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item can be null (type TYPE_DEFAULT), in which case WatermarkHolder's bind receives
        // null.
        Object item = items.get(position);
        ((ItemBinder) holder).bind(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // A null entry gets the default watermark row, so placeholders can sit in the list until
        // removeNullItems runs.
        if (item == null) return TYPE_DEFAULT;
        if (item instanceof HFEntity) {
            // item_type must be non-null for equals. A marker whose type is none of the three
            // falls through to the final return and is drawn as a title-only news row.
            String item_type = ((HFEntity) item).getItem_type();
            if (item_type.equals(HEADER_TYPE))
                return TYPE_HEADER;
            else if (item_type.equals(FOOTER_TYPE))
                return TYPE_FOOTER;
            else if (item_type.equals(LAST_FOOTER_TYPE))
                return TYPE_LAST_FOOTER;
        } else if (item instanceof NewsEntity.DataBean.ListBean) {
            // A String switch throws on a null type. Unknown strings break out and fall to the
            // final return. For example, "gallery1" and "galleryHtml1" both give
            // TYPE_NEWS_LTR_ONE_PIC_ALT, while "9" or "7" on a news bean selects an ad layout.
            switch (((NewsEntity.DataBean.ListBean) item).getType()) {
                case "9":
                    return TYPE_AD_BIG_ONE_PIC;
                case "galleryHtml1":
                    return TYPE_NEWS_LTR_ONE_PIC_ALT;
                case "galleryHtml2":
                    return TYPE_IMAGE_UPPER_ALT;
                case "gallery1":
                    return TYPE_NEWS_LTR_ONE_PIC_ALT;
                case "gallery2":
                    return TYPE_IMAGE_UPPER_ALT;
                case "gallery3":
                    return TYPE_IMAGE_BELOW;
                case "news1":
                    return TYPE_NEWS_UTD_NO_PIC;
                case "news2":
                    return TYPE_IMAGE_UPPER;
                case "news3":
                    return TYPE_NEWS_LTR_ONE_PIC;
                case "news4":
                    return TYPE_NEWS_UTD_THREE_PIC;
                case "video1":
                    return TYPE_VIDEO_VERTICAL;
                case "video2":
                    return TYPE_VIDEO_NEW;
                case "video3":
                    return TYPE_VIDEO_NEW_VERTICAL;
                case "7":
                    return TYPE_AD_LTR_ONE_PIC;
                case "video":
                    return TYPE_VIDEO;
                default:
                    break;
            }
        } else if (item instanceof NativeResponseAdEntity) {
            // An ad whose code is not one of these five has no case here and falls through to
            // TYPE_NEWS_UTD_NO_PIC, the title-only news layout.
            switch (((NativeResponseAdEntity) item).getType()) {
                case "9":
                    return TYPE_AD_BIG_ONE_PIC;
                case "7":
                    return TYPE_AD_LTR_ONE_PIC;
                case "10":
                    return TYPE_AD_VIDEO;
                case "11":
                    return TYPE_AD_THREE_PIC;
                case "12":
                    return TYPE_AD_VIDEO_ALT;
            }
        } else if (item instanceof FinancialEntity) {
            return TYPE_FINANCIAL;
        }
        // This fallback covers any unrecognised class and any unmatched type string.
        return TYPE_NEWS_UTD_NO_PIC;
    }

    /**
     * A header goes to index 0; a footer or last footer is appended. A header or footer first
     * removes all other header/footer markers at both ends: [H, a, b, F] plus addFooter(F2)
     * becomes [a, b] and then [a, b, F2]. A last footer skips the removal, so repeated calls leave
     * several last footers.
     */
    public void addHeaderFooter(HFEntity entity) {
        String item_type = entity.getItem_type();
        if (!LAST_FOOTER_TYPE.equals(item_type))//非lastfooter时，先删除之前的header和footer
            removeHeaderFooter();
        if (item_type.equals(HEADER_TYPE)) {
            items.add(0, entity);
        } else {
            items.add(entity);
        }
        notifyDataSetChanged();
    }

    //移除之前的header/footer（lastfooter除外）
    public void removeHeaderFooter() {
        // The loop runs from the end so that removing index i does not shift the indices still to
        // be visited.
        for (int i = items.size() - 1; i >= 0; i--) {//从后往前遍历
            Object o = items.get(i);
            if (o instanceof HFEntity && !((HFEntity) o).getItem_type().equals(LAST_FOOTER_TYPE)) {//确认对象类型，并且不是lastfooter
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The entity's existing item_type is overwritten before insertion, and the same holds for
     * addFooter and addLastFooter.
     */
    public void addHeader(HFEntity entity) {
        entity.setItem_type(HEADER_TYPE);
        addHeaderFooter(entity);
    }

    public void addFooter(HFEntity entity) {
        entity.setItem_type(FOOTER_TYPE);
        addHeaderFooter(entity);
    }

    public void addLastFooter(HFEntity entity) {
        entity.setItem_type(LAST_FOOTER_TYPE);
        addHeaderFooter(entity);
    }

    //判断最后一项的消息是否与给定消息不同
    public boolean isLastMsgDifferent(String msg) {
        // On an empty list this reads index -1 and throws IndexOutOfBoundsException; msg must be
        // non-null. It returns true whenever the last item is not a marker.
        Object lastMsg = items.get(getItemCount() - 1);
        if (lastMsg instanceof HFEntity && msg.equals(((HFEntity) lastMsg).getMsg()))
            return false;
        else return true;
    }

    /**
     * Later add/remove calls mutate this list in place, so it must be modifiable.
     */
    public void setItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void appendItems(List<Object> items) {
        // Null entries in the appended list are kept and shown as TYPE_DEFAULT rows.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItem(int position, Object object) {
        // position must be between 0 and size inclusive. Only the inserted row is announced, so
        // RecyclerView can animate just that row.
        items.add(position, object);
        notifyItemInserted(position);//只刷新该位置
    }

    public void clearItems() {
        // When the list is already empty, no notification is sent.
        if (items == null || items.size() == 0) return;
        items.clear();
        notifyDataSetChanged();
    }

    public void removeNullItems() {
        if (items == null || items.size() == 0) return;
        // The loop goes backwards for the same index-shift reason as removeHeaderFooter.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) == null) {
                items.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    public void prependItems(List<Object> itemList) {
        // With no list yet, the given list is adopted as-is and no notification is sent.
        if (this.items == null) {
            items = itemList;
            return;
        }
        // Inserting at 0 keeps the given items in their own order ahead of the existing ones.
        this.items.addAll(0, itemList);
        notifyDataSetChanged();
    }

    public void addItemAtTop(NewsEntity.DataBean.ListBean listBean) {
        if (listBean == null) return;
        items.add(0, listBean);
        notifyDataSetChanged();

    }

    /**
     * It returns "0" for an empty list, for a list holding only one marker, or when no news bean
     * has an empty type_txt. For example, [H, ad, news(type_txt "top"), news(id "42", type_txt
     * "")] yields "42".
     */
    public String getFirstNewsId() {
        if (items == null || items.size() == 0)
            return "0";
        else if (items.get(0) instanceof HFEntity && items.size() == 1)
            return "0";
        else {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof NewsEntity.DataBean.ListBean && TextUtils.isEmpty(((NewsEntity.DataBean.ListBean) items.get(i)).getType_txt())) {//只取type_txt为空的新闻
                    return ((NewsEntity.DataBean.ListBean) items.get(i)).getId();
                }
            }
        }
        return "0";
    }

    /**
     * It scans from the end with the same empty-type_txt filter, and returns "0" if nothing
     * qualifies.
     */
    public String getLastNewsId() {
        if (items == null || items.size() == 0)
            return "0";
        else {
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i) != null && items.get(i) instanceof NewsEntity.DataBean.ListBean && TextUtils.isEmpty(((NewsEntity.DataBean.ListBean) items.get(i)).getType_txt())) //只取type_txt为空的新闻
                    return ((NewsEntity.DataBean.ListBean) items.get(i)).getId();
            }
        }
        return "0";
    }

    public List<Object> getItems() {
        return items;
    }

    /**
     * IDs are collected in list order; items that are not news beans are ignored.
     */
    public List<String> getChosenIds() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {//取被选择的数据
            if (items.get(i) instanceof NewsEntity.DataBean.ListBean) {
                NewsEntity.DataBean.ListBean listBean = (NewsEntity.DataBean.ListBean) items.get(i);
                if (listBean.getChoose()) ids.add(listBean.getId());
            }
        }
        return ids;
    }

    public int getAdCount() {
        int num = 0;
        for (int i = 0; i < items.size(); i++) {//统计广告数量
            if (items.get(i) instanceof NativeResponseAdEntity)
                num++;
        }
        return num;
    }

    /**
     * This removes indices 0 through position inclusive, i.e. position + 1 items: position 2 on
     * [a, b, c, d] leaves [d]. A negative position removes nothing. No notification is sent, so
     * the caller has to refresh the view.
     */
    public void removeItemsUpTo(int position) {
        if (position >= items.size()) return;
        for (int i = position; i >= 0; i--) {//从position倒着删到0
            items.remove(i);
        }
    }

    /**
     * china_id must be non-null. Only the first matching news bean is removed, and the view is
     * refreshed even when nothing matched.
     */
    public void removeNewsByChinaId(String china_id) {
        for (int i = 0; i < items.size(); i++) {//在列表中取出id对应数据，然后删除
            if (items.get(i) instanceof NewsEntity.DataBean.ListBean && china_id.equals(((NewsEntity.DataBean.ListBean) items.get(i)).getChina_id())) {//china_id不能为空
                items.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * setFlase(isChecked) is applied to every news bean, other item kinds are left alone, and then
     * all rows are redrawn.
     */
    public void setAllChosen(boolean isChecked) {
        for (int i = 0; i < items.size(); i++) {//所有数据进行全选或全不选
            if (items.get(i) instanceof NewsEntity.DataBean.ListBean) {
                NewsEntity.DataBean.ListBean listBean = (NewsEntity.DataBean.ListBean) items.get(i);
                listBean.setFlase(isChecked);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The loop runs backwards so that removing chosen beans does not skip the element that slides
     * into the freed index.
     */
    public void removeChosenItems() {
        for (int i = items.size() - 1; i >= 0; i--) {//倒着遍历
            if (items.get(i) instanceof NewsEntity.DataBean.ListBean) {//取被选择的数据
                if (((NewsEntity.DataBean.ListBean) items.get(i)).getChoose())
                    items.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only the data is changed and no notification is sent, so visible rows keep their old state
     * until they are rebound.
     */
    public void clearChosen() {
        for (int i = items.size() - 1; i >= 0; i--) {//倒着遍历
            if (items.get(i) instanceof NewsEntity.DataBean.ListBean) {//取被选择的数据
                NewsEntity.DataBean.ListBean listBean = (NewsEntity.DataBean.ListBean) items.get(i);
                if (listBean.getChoose())
                    listBean.setChoose(false);
            }
        }
    }

    /**
     * It counts the news beans that the first/last ID getters skip because their type_txt is not
     * empty.
     */
    public int countNewsWithText() {
        int num = 0;
        for (int i = 0; i < items.size(); i++) {//统计type_txt不为空的新闻数量
            if (items.get(i) instanceof NewsEntity.DataBean.ListBean) {
                if (!StringUtils.isEmpty(((NewsEntity.DataBean.ListBean) items.get(i)).getType_txt()))
                    num++;
            }
        }
        return num;
    }

    /**
     * It returns 0 both when there is no ad and when the last ad is at index 0.
     */
    public int findLastAdIndex() {
        int end = 0;
        for (int cNum = items.size() - 1; cNum >= 0; cNum--) {//从后往前找最后一个广告的位置
            if (items.get(cNum) instanceof NativeResponseAdEntity){
                end = cNum;
                break;
            }
        }
        return end;
    }
    /**
     * The loop runs backwards, so every ad is removed in one pass without skipping neighbours.
     */
    public void removeAds(){
        for (int cNum = items.size() - 1; cNum >= 0; cNum--) {//删除所有广告
            if (items.get(cNum) instanceof NativeResponseAdEntity){
                items.remove(cNum);
            }
        }
        notifyDataSetChanged();
    }

}
