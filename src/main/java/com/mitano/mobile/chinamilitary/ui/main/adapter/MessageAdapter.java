/*
 * Lists notification messages in a RecyclerView with two row kinds chosen from each entry's title.
 * An entry with a title becomes a full message row; an entry with an empty title becomes a footer
 * row that shows only its content text. Message rows show avatar, nickname, time, content, picture
 * and title. The entry's type string picks the action label and icon, and decides which of the
 * content and like-count views are visible. Data comes in through the add, replace and clear
 * methods, each of which rebinds the whole list.
 */
package com.mitano.mobile.chinamilitary.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.main.bean.MessageEntity;
import com.mitano.mobile.chinamilitary.utils.CommonUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context                                      context;
    private List<MessageEntity.DataBean.ListBean> messages;
    /**
     * View type codes returned by getItemViewType; a message entry with an empty title maps to
     * VIEW_TYPE_FOOTER.
     */
    public static final int VIEW_TYPE_MESSAGE = 1;
    public static final int VIEW_TYPE_FOOTER = 2;
    
    public MessageAdapter(Context context) {
        this.context = context;
        messages = new ArrayList<>();
    }
    
    /**
     * Appends messages; a null list is ignored, and a non-null one rebinds every row.
     */
    public void addMessages(List<MessageEntity.DataBean.ListBean> messages) {
        if (messages != null) {
            this.messages.addAll(messages);
            notifyDataSetChanged();
        }
    }
    
    /**
     * Appends one entry. An entry without a title added this way shows up as a footer row.
     */
    public void addMessage(MessageEntity.DataBean.ListBean message) {
        if (message!= null) {
            this.messages.add(message);
            notifyDataSetChanged();
        }
    }
    
    public void replaceMessages(List<MessageEntity.DataBean.ListBean> messages) {
        if (messages!= null) {
            this.messages.clear();
            this.messages.addAll(messages);
            notifyDataSetChanged();
        }
    }
    
    /**
     * Unlike replaceMessages, which ignores null, this always empties the list and notifies.
     */
    public void clear() {
        this.messages.clear();
        notifyDataSetChanged();
    }
    
    /**
     * Returns the entry at position, footer entries included; a position outside 0 to size-1
     * throws IndexOutOfBoundsException.
     */
    public MessageEntity.DataBean.ListBean getMessage(int position) {
        return messages.get(position);
    }
    
    @Override
    public int getItemViewType(int position) {
        // The title alone decides the row kind, so a caller adds a footer by adding an entry whose
        // title is empty.
        if (!StringUtils.isEmpty(messages.get(position).getTitle())) {
            return VIEW_TYPE_MESSAGE;
        } else {
            return VIEW_TYPE_FOOTER;
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_MESSAGE) {
            
            View view = LayoutInflater.from(context).inflate(R.layout.item_message_layout, parent, false);
            com.yatoooon.screenadaptation.ScreenAdapterTools.getInstance().loadView(view);
            return new MessageViewHolder(view);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_view_end_footer, parent, false);
            com.yatoooon.screenadaptation.ScreenAdapterTools.getInstance().loadView(view);
            return new MessageFooterViewHolder(view);
        } else {
            // getItemViewType only returns the two codes above, so this branch is not reached for
            // this adapter's own entries.
            return null;
        }
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageViewHolder) {
            MessageViewHolder viewHolder = (MessageViewHolder)holder;
            // The avatar falls back to the main icon both while loading and on a failed load.
            Glide.with(context)
                    .load(messages.get(position).getAvatar())
                    .placeholder(R.drawable.ic_main_icon)
                    .error(R.drawable.ic_main_icon)
                    .into(viewHolder.headIcon);
            // A null or empty nickname is shown as an empty string.
            viewHolder.nicknameView.setText(TextUtils.isEmpty(messages.get(position).getNickName())?"":messages.get(position).getNickName());
            // "comment" and "reply" show the content view and hide the like count. "great" hides
            // the content and shows the like count only when otherCount is not zero. A type that
            // matches none of the three sets none of these views here.
            switch (messages.get(position).getType()) {
                case "comment":
                    viewHolder.typeView.setText("评论了你");
                    viewHolder.typeIcon.setImageResource(R.drawable.ic_message_comment);
                    viewHolder.contentView.setVisibility(View.VISIBLE);
                    viewHolder.likeOtherView.setVisibility(View.GONE);
                    break;
                case "reply":
                    viewHolder.typeView.setText("回复了你");
                    viewHolder.typeIcon.setImageResource(R.drawable.ic_message_reply);
                    viewHolder.contentView.setVisibility(View.VISIBLE);
                    viewHolder.likeOtherView.setVisibility(View.GONE);
                    break;
                case "great":
                    viewHolder.typeView.setText("赞了你");
                    if (messages.get(position).getOtherCount() != 0) {
                        // For an otherCount of 3, the text is the fixed prefix, then the number 3,
                        // then the fixed suffix.
                        viewHolder.likeOtherView.setText("还有" + messages.get(position).getOtherCount() + "人点赞>");
                        viewHolder.likeOtherView.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.likeOtherView.setVisibility(View.GONE);
                    }
                    viewHolder.contentView.setVisibility(View.GONE);
                    viewHolder.typeIcon.setImageResource(R.drawable.ic_square_like);
                    break;
            }
            // The time goes through CommonUtils.formatDateTime before display. Content is set for
            // every type, even when its view is hidden.
            viewHolder.timeView.setText(CommonUtils.formatDateTime(messages.get(position).getTime()));
            viewHolder.contentView.setText(messages.get(position).getContent());
            // The picture falls back to the same drawable both while loading and on a failed load.
            Glide.with(context)
                    .load(messages.get(position).getPic())
                    .placeholder(R.drawable.ic_new_shuiyin)
                    .error(R.drawable.ic_new_shuiyin)
                    .into(viewHolder.picView);

            viewHolder.titleView.setText(messages.get(position).getTitle());
        } else if (holder instanceof MessageFooterViewHolder){
            // A footer row reuses its entry's content field as the footer text.
            MessageFooterViewHolder viewHolder = (MessageFooterViewHolder)holder;
            viewHolder.contentView.setText(messages.get(position).getContent());
        }
    }
    
    @Override
    public int getItemCount() {
        return messages.size();
    }
    
    /**
     * Looks up each child view once at creation; binding then fills these references for the entry
     * at the bound position.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView headIcon;
        private ImageView typeIcon;
        private TextView nicknameView;
        private TextView typeView;
        private TextView timeView;
        private TextView contentView;
        private ImageView picView;
        private TextView titleView;
        private TextView likeOtherView;
        
        
        public MessageViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            headIcon = itemView.findViewById(R.id.ri_head);
            nicknameView=itemView.findViewById(R.id.tv_nickname);
            typeIcon = itemView.findViewById(R.id.iv_type);
            typeView = itemView.findViewById(R.id.tv_type);
            timeView = itemView.findViewById(R.id.tv_time);
            contentView = itemView.findViewById(R.id.tv_content);
            likeOtherView = itemView.findViewById(R.id.tv_like_other);
            picView = itemView.findViewById(R.id.iv_image);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
    
    public class MessageFooterViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView;
        
        public MessageFooterViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }
}
