/*
 * Lists the users who liked a comment, each row showing an avatar and a nickname. An entry whose
 * id is empty is drawn as an end-of-list footer row, which shows that entry's nickname as its
 * text. Data comes in through addItems, addItem, setItems and clearItems, and each call redraws
 * the whole list. A tap on a user row passes its position to the listener set with
 * setOnItemClickListener.
 */
package com.mitano.mobile.chinamilitary.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.main.bean.CommentLikeEntity;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论点赞列表适配器
 */
public class CommentLikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    private Context context;
    /**
     * Holds user entries and footer entries in one list, so positions match adapter positions
     * directly.
     */
    private List<CommentLikeEntity.DataBean.ListBean> items;

    private OnItemClickListener listener;

    public CommentLikeAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * 加载数据
     *
     * @param data
     */
    public void addItems(List<CommentLikeEntity.DataBean.ListBean> data) {
        // A null list is ignored. Otherwise the entries are appended and every row is redrawn.
        if (null != data) {
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 加载数据
     *
     * @param data
     */
    public void addItem(CommentLikeEntity.DataBean.ListBean data) {
        // A single null entry is ignored. A non-null entry goes at the end, which is where a
        // footer entry would be placed.
        if (null != data) {
            items.add(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 刷新数据
     *
     * @param data
     */
    public void setItems(List<CommentLikeEntity.DataBean.ListBean> data) {
        // A null list leaves the current rows in place instead of clearing them.
        if (null != data) {
            //清空原有list
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 清除所有数据
     */
    public void clearItems() {
        // Returns early on an empty list, so no redraw happens.
        if (null == items || items.size() == 0) {
            return;
        }
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Item点击
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Item点击回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public CommentLikeEntity.DataBean.ListBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is marked only by an empty id. Any entry with no id, wherever it sits in the
        // list, is drawn with the footer layout.
        if (StringUtils.isEmpty(items.get(position).getId())) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only ever returns TYPE_ITEM or TYPE_FOOTER, so the default branch is not
        // reached by this adapter's own types.
        switch (viewType) {
            case TYPE_ITEM:
                View view = LayoutInflater.from(context).inflate(R.layout.item_comment_like, parent, false);
                //换肤控制
                ScreenAdapterTools.getInstance().loadView(view);
                return new LikeViewHolder(view);

            case TYPE_FOOTER:
                View footerView = LayoutInflater.from(context).inflate(R.layout.item_view_end_footer, parent, false);
                //换肤控制
                ScreenAdapterTools.getInstance().loadView(footerView);
                return new FooterViewHolder(footerView);

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LikeViewHolder) {
            LikeViewHolder itemHolder = (LikeViewHolder) holder;

            // The position is captured when the row is bound and is passed to the listener on tap.
            itemHolder.itemView.setOnClickListener((view) -> onItemClick(position, view));

            Glide.with(itemHolder.avatarView.getContext())
                    .load(items.get(position).getAvatar())
                    .into(itemHolder.avatarView);
            itemHolder.nicknameView.setText(items.get(position).getNickName());
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // For a footer entry the nickname field holds the text to show.
            footerHolder.contentView.setText(items.get(position).getNickName());
        }
    }

    private void onItemClick(int position, View view) {
        // A tap with no listener set does nothing.
        if (null != listener) {
            listener.onItemClick(position);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        private TextView contentView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }

    public class LikeViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private TextView nicknameView;

        public LikeViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.rb_female);
            nicknameView = itemView.findViewById(R.id.tv_nickname);
        }
    }
}
