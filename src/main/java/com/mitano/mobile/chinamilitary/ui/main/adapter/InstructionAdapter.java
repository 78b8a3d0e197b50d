/*
 * Shows a list of strings, one row per string, using the view_come_answer layout, which is passed
 * through ScreenAdapterTools after inflation. The adapter keeps its own items list. addItems
 * appends to it and setItems replaces its contents; both ignore null and refresh the whole list.
 * Each row's icon background cycles through three drawables by position.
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

import java.util.ArrayList;
import java.util.List;

public class InstructionAdapter extends RecyclerView.Adapter {
    private OnAnswerClickListener clickListener;
    private List<String> cachedItems = new ArrayList<>();
    private Context context;
    /**
     * Owned by the adapter; strings from callers are copied into it rather than the caller's list
     * being kept.
     */
    private List<String> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createAnswerHolder is the only factory, and it always returns an
        // AnswerViewHolder.
        bindAnswerHolder((AnswerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAnswerHolder(parent, viewType);
    }

    public InstructionAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * A null argument leaves the list unchanged and skips the refresh.
     */
    public void addItems(List<String> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears before copying, then rebinds every row through notifyDataSetChanged.
     */
    public void setItems(List<String> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setOnAnswerClickListener(OnAnswerClickListener listener) {
        clickListener = listener;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public String getItem(int position) {
        return items.get(position);
    }

    /**
     * viewType is ignored, and every row uses the same layout.
     */
    public AnswerViewHolder createAnswerHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_come_answer, parent, false);
        com.yatoooon.screenadaptation.ScreenAdapterTools.getInstance().loadView(inflate);
        return new AnswerViewHolder(inflate);
    }

    /**
     * Returns the live list; changes made through it are not followed by a notify.
     */
    public List<String> getItems() {
        return items;
    }

    public void bindAnswerHolder(AnswerViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < cachedItems.size(); i++) {

                }

            }
        });
        holder.nicknameText.setText(items.get(position));
        // cycle through three colors by position
        switch (position % 3) {
            case 1:
                holder.admireIcon.setBackgroundResource(R.drawable.ic_answer_blue);
                break;
            case 2:
                holder.admireIcon.setBackgroundResource(R.drawable.ic_answer_red);
                break;
            default:
                holder.admireIcon.setBackgroundResource(R.drawable.ic_answer_orgle);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnAnswerClickListener {
        void onAnswerClick(int position);
    }

    public class AnswerViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarIcon;
        private TextView nicknameText;
        private ImageView admireIcon;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            avatarIcon = itemView.findViewById(R.id.rb_female);
            nicknameText = itemView.findViewById(R.id.tv_nickname);
            admireIcon = itemView.findViewById(R.id.iv_admire);
        }

    }
}
