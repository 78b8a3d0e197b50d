/*
 * Drives a RecyclerView of mixed rows for the square feed: SquareEntity list beans, HFEntity
 * header, footer and last-footer messages, and null placeholders. getItemViewType maps each object
 * to an ITEM_TYPE code, onCreateViewHolder maps the code to a holder and layout, and
 * onBindViewHolder hands the object to the holder through ItemBinder. The items list is the shared
 * state; the mutators change it in place or replace it, then send a notify call so the view
 * redraws. Only one header or footer message is kept at a time, while last footers survive
 * removal.
 */
package com.mitano.mobile.chinamilitary.ui.square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.news.bean.HFEntity;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewsEntity;
import com.mitano.mobile.chinamilitary.ui.news.holder.FooterHolder;
import com.mitano.mobile.chinamilitary.ui.news.holder.HeaderHolder;
import com.mitano.mobile.chinamilitary.ui.news.holder.WatermarkHolder;
import com.mitano.mobile.chinamilitary.ui.square.bean.SquareEntity;
import com.mitano.mobile.chinamilitary.ui.square.viewholder.SquareListViewHolder;
import com.mitano.mobile.chinamilitary.ui.square.viewholder.SquareVideoViewHolder;
import com.mitano.mobile.chinamilitary.ui.square.viewholder.SquareViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SquareAdapter extends RecyclerView.Adapter {

    /**
     * View type codes: 1 to 4 mirror the share_type values 1 to 4 of a list bean, and the rest
     * cover placeholders, headers and footers.
     */
    public final static int ITEM_TYPE_DEFAULT     = 0;
    public final static int ITEM_TYPE_SQUARE      = 1;
    public final static int ITEM_TYPE_SQUARE_IMAGE = 2;
    public final static int ITEM_TYPE_SQUARE_VIDEO = 3;
    public final static int ITEM_TYPE_SQUARE_SHARE = 4;
    public final static int ITEM_TYPE_HEADER      = 5;
    public final static int ITEM_TYPE_FOOTER      = 6;
    public final static int ITEM_TYPE_LAST_FOOTER = 7;

    /**
     * Values of HFEntity.item_type that choose among the three message row types.
     */
    public static final String HEADER_TYPE =  "header";
    public static final String FOOTER_TYPE = "footer";
    public static final String LAST_FOOTER_TYPE = "lastfooter";

    Context context;
    /**
     * Holds beans, HFEntity messages and nulls; it may be the caller's own list, so changes made
     * here show up there too.
     */
    List<Object> items;
    
    public SquareAdapter(Context context){
        this.context = context;
        items = new ArrayList<>();
    }

    public SquareAdapter(Context context, List<Object> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes 0 to 7 are exactly the values getItemViewType returns; share types 1 and 4 use the
        // same holder and layout.
        if (viewType == ITEM_TYPE_DEFAULT){
            View logoView = View.inflate(parent.getContext(), R.layout.item_default_layout, null);
            return new WatermarkHolder(logoView);
        } else if (viewType == ITEM_TYPE_SQUARE) {
            return new SquareViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_layout, parent, false));
        }else if (viewType == ITEM_TYPE_SQUARE_SHARE) {
            return new SquareViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_layout, parent, false));
        } else if (viewType == ITEM_TYPE_SQUARE_IMAGE) {
            return new SquareListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_image_layout, parent, false));
        }else if (viewType == ITEM_TYPE_SQUARE_VIDEO) {
            return new SquareVideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_video_layout, parent, false));
        } else if (viewType == ITEM_TYPE_HEADER){
            View headerView = View.inflate(parent.getContext(), R.layout.item_header_layout, null);
            return new HeaderHolder(headerView);
        }else if (viewType == ITEM_TYPE_FOOTER){
            View footer = View.inflate(parent.getContext(), R.layout.item_footer_layout, null);
            return new FooterHolder(footer);
        }else if (viewType == ITEM_TYPE_LAST_FOOTER){
            View lastFooter = View.inflate(parent.getContext(), R.layout.item_last_footer_layout, null);
            return new FooterHolder(lastFooter);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder created above must implement ItemBinder, or this cast fails.
        Object item = items.get(position);
        ((ItemBinder)holder).bind(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // Null entries render as the default watermark row.
        if (item == null){
            return ITEM_TYPE_DEFAULT;
        }
        if (item instanceof HFEntity){//提示信息（header、footer、lastfooter）
            HFEntity entity = (HFEntity)items.get(position);
            if (entity.getItem_type().equals(HEADER_TYPE)){
                return ITEM_TYPE_HEADER;
            }else if (entity.getItem_type().equals(FOOTER_TYPE)){
                return ITEM_TYPE_FOOTER;
            }else if (entity.getItem_type().equals(LAST_FOOTER_TYPE)){
                return ITEM_TYPE_LAST_FOOTER;
            }
        } else if (item instanceof SquareEntity.DataBean.ListBean) {
            SquareEntity.DataBean.ListBean bean = (SquareEntity.DataBean.ListBean)items.get(position);
            if (1 == bean.getShare_type()){
                return ITEM_TYPE_SQUARE;
            }else if (2 == bean.getShare_type()){
                return ITEM_TYPE_SQUARE_IMAGE;
            }else if (3 == bean.getShare_type()){
                return ITEM_TYPE_SQUARE_VIDEO;
            }else if (4 == bean.getShare_type()){
                return ITEM_TYPE_SQUARE_SHARE;
            }
        }
        // Anything unmatched falls back to the plain square row: share_type 5, an HFEntity with an
        // unknown type, or an object of another class. Example: share_type 3 returns 3 and gets a
        // SquareVideoViewHolder.
        return ITEM_TYPE_SQUARE;
    }

    //给adapter添加（或更新）header或footer
    public void addHeaderOrFooter(HFEntity entity){
        String item_type = entity.getItem_type();
        // A new header or footer first removes the existing ones, so [header, a, b, footer] plus a
        // footer x becomes [a, b, x]; last footers are added without removing anything.
        if (!LAST_FOOTER_TYPE.equals(item_type)) {
            removeHeaderFooter();//先删除列表中所有header和footer(lastfooter除外）
        }
        // A header always goes to index 0; both kinds of footer are appended at the end.
        if (item_type.equals(HEADER_TYPE)){//添加header
            items.add(0, entity);
        }else {
            items.add(entity);
        }
        notifyDataSetChanged();
    }

    //删除列表中所有header和footer(lastfooter除外）
    public void removeHeaderFooter(){
        for (int position = items.size()-1; position >= 0; position--) {
            Object item = items.get(position);
            if (item instanceof HFEntity){
                if (!((HFEntity) item).getItem_type().equals(LAST_FOOTER_TYPE)) {
                    items.remove(position);//从后往前删除，移除后不需要调整position
                    // Each removal is reported on its own; when called from addHeaderOrFooter,
                    // notifyDataSetChanged follows as well.
                    notifyItemRemoved(position);
                }
            }
        }
    }

    /**
     * These three overwrite the entity's item type before adding it, so any type it already
     * carried is ignored.
     */
    public void addHeader(HFEntity entity) {
        entity.setItem_type(HEADER_TYPE);
        addHeaderOrFooter(entity);
    }

    public void addFooter(HFEntity entity) {
        entity.setItem_type(FOOTER_TYPE);
        addHeaderOrFooter(entity);
    }

    public void addLastFooter(HFEntity entity) {
        entity.setItem_type(LAST_FOOTER_TYPE);
        addHeaderOrFooter(entity);
    }


    public boolean isLastMessageDifferent(String msg) {
        // Requires a non-empty list, since an empty one makes the index -1. Returns false only
        // when the last row is an HFEntity whose message equals msg.
        Object lastItem = items.get(getItemCount()-1);
        if (lastItem instanceof HFEntity){
            if (msg.equals(((HFEntity)lastItem).getMsg())){
                return false;
            }
        }
        return true;
    }


    public void setItems(List<Object> items) {
        // Replaces the list by reference, so later mutations also change the caller's list.
        this.items =items;
        notifyDataSetChanged();
    }

    public void appendItems(List<Object> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void insertItem(int position, Object item) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void clear() {
        // A null or empty list returns without sending a notify.
        if (items == null || items.size() == 0){
            return;
        }
        items.clear();
        notifyDataSetChanged();
    }

    //移除集合中null
    public void removeNullItems(){
        if (items == null || items.size() == 0){
            return;
        }
        // Walking backwards keeps the indexes of unvisited items stable as nulls are removed.
        for (int i=items.size()-1; i>=0; i--){
            if (items.get(i) == null){
                items.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    public void prependItems(List<Object> newItems) {
        // With no list yet, newItems itself becomes the list and no notify is sent.
        if (items == null){
            items = newItems;
            return;
        }
        items.addAll(0, newItems);
        notifyDataSetChanged();
    }

    public void addNewsItem(NewsEntity.DataBean.ListBean item) {
        if (item == null){
            return;
        }
        // Null news items are ignored; all others go to the top of the list.
        items.add(0, item);
        notifyDataSetChanged();
    }

    public List<Object> getItems() {
        return items;
    }

    public void updateCommentCounts(String tags) {
        // tags has the form "commentId,commentCount,selfLike,likeCount"; e.g. "42,7,1,15" sets
        // count 7, self-like 1 and likes 15 on each bean whose comment id is "42". The split runs
        // before the empty check, so a null tags throws even on an empty list.
        String[] tagsArr = tags.split(",");
        if (items == null || items.size() == 0){
            return;
        }
        for (int i=0; i<items.size(); i++){
            if (items.get(i) != null && items.get(i) instanceof SquareEntity.DataBean.ListBean){
                // A match on tags with fewer than four parts, or with a non-numeric part, throws.
                // Every matching bean is updated, not just the first.
                if (tagsArr[0].equals(((SquareEntity.DataBean.ListBean)items.get(i)).getComment_id())){
                    ((SquareEntity.DataBean.ListBean)items.get(i)).setComment_count(Integer.parseInt(tagsArr[1]));
                    ((SquareEntity.DataBean.ListBean)items.get(i)).setSelf_like(Integer.parseInt(tagsArr[2]));
                    ((SquareEntity.DataBean.ListBean)items.get(i)).setLike_count(Integer.parseInt(tagsArr[3]));
                    notifyItemChanged(i);
                }
            }
        }
    }
}
