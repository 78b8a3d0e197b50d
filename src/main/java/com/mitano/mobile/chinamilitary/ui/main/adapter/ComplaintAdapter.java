/*
 * Shows complaint reasons as a checkable list, each row with a check icon and a name. The ids the
 * user ticks are kept in selectedIds, in the order they were ticked, and callers read them through
 * getSelectedIds. A tap toggles the row's id in that list, swaps the icon and then calls the item
 * listener. Binding resets the icon from the same list, so recycled rows stay correct. The
 * night-mode flag from ThemeManager picks background, text colour and an icon filter at each bind.
 */
package com.mitano.mobile.chinamilitary.ui.main.adapter;

import android.app.Dialog;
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
import com.mitano.mobile.chinamilitary.ui.main.bean.ComplaintEntity;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉列表适配器
 */
public class ComplaintAdapter extends RecyclerView.Adapter {

    Dialog dialog;
    private Context context;
    private List<ComplaintEntity.DataBean.ComplainListBean> complaints;

    private OnItemClickListener listener;

    /**
     * Holds the ids of ticked rows. The toggle in bindViewHolder removes an id before it could be
     * added twice, so each id appears at most once.
     */
    private List<String> selectedIds = new ArrayList<>();

    public ComplaintAdapter(Context context) {
        this.context = context;
        complaints = new ArrayList<>();
    }

    /**
     * 加载数据
     *
     * @param data
     */
    public void addComplaints(List<ComplaintEntity.DataBean.ComplainListBean> data) {
        // A null list is ignored. Otherwise the complaints are appended and all rows are redrawn.
        if (null != data) {
            complaints.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 刷新数据
     *
     * @param data
     */
    public void setComplaints(List<ComplaintEntity.DataBean.ComplainListBean> data) {
        // A null list keeps the current rows rather than clearing them.
        if (null != data) {
            //清空原有list
            complaints.clear();
            complaints.addAll(data);
            notifyDataSetChanged();
        }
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

    public ComplaintEntity.DataBean.ComplainListBean getComplaint(int position) {
        return complaints.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is passed on but never used to choose one.
        return createComplaintViewHolder(parent, viewType);
    }

    public ComplaintViewHolder createComplaintViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_complaint, parent, false);
        //换肤控制
        ScreenAdapterTools.getInstance().loadView(view);
        return new ComplaintViewHolder(view);
    }

    /**
     * Returns the adapter's own list, not a copy. Later taps keep changing what the caller holds.
     */
    public List<String> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because createComplaintViewHolder only ever creates ComplaintViewHolder
        // instances.
        bindViewHolder((ComplaintViewHolder) holder, position);
    }

    public void bindViewHolder(final ComplaintViewHolder holder, final int position) {
        // Example: with selectedIds ["3"], tapping the row with id "3" empties the list and shows
        // the unchecked icon. Tapping the row with id "5" then gives ["5"] and the checked icon.
        // setOnItemClickListener must be called before any tap, because the listener is called
        // without a null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 已选中则取消选中，否则加入选中列表
                for (int i = 0; i < selectedIds.size(); i++) {
                    if (getComplaint(position).getId().equals(selectedIds.get(i))) {
                        selectedIds.remove(i);
                        holder.avatarView.setImageResource(R.drawable.ic_check_null);
                        listener.onItemClick(position);
                        return;
                    }
                }
                selectedIds.add(getComplaint(position).getId());
                listener.onItemClick(position);
                holder.avatarView.setImageResource(R.drawable.ic_check);
            }
        });

        // Binding sets the check icon from selectedIds, so a recycled holder shows the current state.
        holder.avatarView.setImageResource(selectedIds.contains(complaints.get(position).getId())
                ? R.drawable.ic_check : R.drawable.ic_check_null);
        holder.nameView.setText(complaints.get(position).getName());

        // The flag is read on every bind, so rows redrawn after a theme switch pick up the new
        // colours.
        boolean flg = ThemeManager.getInstance().isNightMode();
        if (!flg) {
            holder.showLayout.setBackgroundResource(R.color.toast_white);
            holder.nameView.setTextColor(holder.nameView.getResources().getColor(R.color.x1));
            holder.avatarView.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.LIGHTEN); //清除滤镜
        } else {
            holder.showLayout.setBackgroundResource(R.color.toast_white_night);
            holder.nameView.setTextColor(holder.nameView.getResources().getColor(R.color.x1_night));
            holder.avatarView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY); //对图片加上灰色的滤镜
        }
    }

    @Override
    public int getItemCount() {
        return complaints.size();
    }

    public void onDataChanged(String id, String content, String status) {

    }

    /**
     * The check icon is looked up as avatarView, the view that the tap toggle and the theme filter
     * both work on.
     */
    public class ComplaintViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView, admireView;
        private TextView nameView;
        private LinearLayout showLayout;

        public ComplaintViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.rb_female);
            nameView = itemView.findViewById(R.id.tv_nickname);
            admireView = itemView.findViewById(R.id.iv_admire);
            showLayout = itemView.findViewById(R.id.ll_show);
        }
    }
}
