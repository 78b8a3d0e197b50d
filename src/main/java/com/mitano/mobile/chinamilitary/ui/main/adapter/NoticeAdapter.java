/*
 * Shows a list of notices in which each item's title decides its row type. Items with a title get
 * the full notice row with title, formatted time and content. Items without a title are drawn with
 * the end-footer layout and show only their content. Items can be appended singly or in bulk,
 * replaced, or cleared, and each change triggers a full refresh.
 */
package com.mitano.mobile.chinamilitary.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.main.bean.NoticeEntity;
import com.mitano.mobile.chinamilitary.utils.CommonUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

/*
 * 消息通知 Adapter
 */
public class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<NoticeEntity.DataBean.ListBean> notices;
    /**
     * View-type values returned by getItemViewType and matched in onCreateViewHolder.
     */
    public static final int TYPE_NOTICE = 1;
    public static final int TYPE_END_FOOTER = 2;

    public NoticeAdapter(Context context) {
        this.context = context;
        notices = new ArrayList<>();
    }

    public void addNotices(List<NoticeEntity.DataBean.ListBean> notices) {
        if (null != notices) {
            this.notices.addAll(notices);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends one item. An item with an empty title, added last, becomes the footer row.
     */
    public void addNotice(NoticeEntity.DataBean.ListBean notice) {
        if (null != notice) {
            this.notices.add(notice);
            notifyDataSetChanged();
        }
    }

    public void setNotices(List<NoticeEntity.DataBean.ListBean> notices) {
        if (null != notices) {
            this.notices.clear();
            this.notices.addAll(notices);
            notifyDataSetChanged();
        }
    }

    /**
     * Always notifies, even when the list was already empty.
     */
    public void clear() {
        notices.clear();
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public NoticeEntity.DataBean.ListBean getItem(int position) {
        return notices.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the data, not from the position. For example, an item titled "System
        // notice" gets TYPE_NOTICE, while one with an empty title gets TYPE_END_FOOTER wherever it
        // sits in the list.
        if (!StringUtils.isEmpty(notices.get(position).getTitle())) {
            return TYPE_NOTICE;
        }
        return TYPE_END_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns these two types, and each one gets its own layout and
        // holder class.
        if (viewType == TYPE_NOTICE) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_notice_layout, parent, false);
            ScreenAdapterTools.getInstance().loadView(itemView);
            return new NoticeViewHolder(itemView);
        } else if (viewType == TYPE_END_FOOTER) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_view_end_footer, parent, false);
            ScreenAdapterTools.getInstance().loadView(itemView);
            return new FooterViewHolder(itemView);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class matches the type chosen for this position. Notice rows pass the raw
        // time through CommonUtils.formatDateTime, and footer rows show only the item's content.
        if (holder instanceof NoticeViewHolder) {
            ((NoticeViewHolder) holder).titleText.setText(notices.get(position).getTitle());
            ((NoticeViewHolder) holder).timeText.setText(CommonUtils.formatDateTime(notices.get(position).getTime()));
            ((NoticeViewHolder) holder).contentText.setText(notices.get(position).getContent());

        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).contentView.setText(notices.get(position).getContent());
        }
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    /**
     * Caches the views of a notice row.
     */
    public class NoticeViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView headImage;
        private TextView titleText;
        private TextView timeText;
        private TextView contentText;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            headImage = (ImageView) itemView.findViewById(R.id.ri_head);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Holds the single text view of the end-footer layout.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }
}
