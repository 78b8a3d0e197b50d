/*
 * Lists replies to a comment, each row showing an avatar, name, time, text and a like count, plus
 * footer rows for entries whose id is empty. Liked state comes from each entry's like_status
 * field. A tap on the praise area sends likeCommentReply only while that field is 0. On a response
 * code of 100 the request's handler sets like_status to 1, raises the count and updates the tapped
 * row's views in place. Any other code shows the server message in a toast. Whole-row taps go to
 * the listener set with setOnItemClickListener.
 */
package com.mitano.mobile.chinamilitary.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.model.BaseResponse;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.main.bean.CommentReplyEntity;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论回复列表适配器
 */
public class CommentReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    private Context context;
    /**
     * Holds reply entries and footer entries together, indexed by adapter position.
     */
    private List<CommentReplyEntity.DataBean.ListBean> replies;

    private OnItemClickListener listener;

    public CommentReplyAdapter(Context context) {
        this.context = context;
        replies = new ArrayList<>();
    }

    /**
     * 加载数据
     *
     * @param data
     */
    public void addReplies(List<CommentReplyEntity.DataBean.ListBean> data) {
        // A null list is ignored. Otherwise the replies are appended and the whole list is
        // redrawn.
        if (null != data) {
            replies.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 加载数据
     *
     * @param data
     */
    public void addReply(CommentReplyEntity.DataBean.ListBean data) {
        // Appends one reply at the end and redraws every row. A null entry is ignored.
        if (null != data) {
            replies.add(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 刷新数据
     *
     * @param data
     */
    public void setReplies(List<CommentReplyEntity.DataBean.ListBean> data) {
        // A null list keeps the current replies instead of emptying the list.
        if (null != data) {
            //清空原有list
            replies.clear();
            replies.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 清除所有数据
     */
    public void clearReplies() {
        // An empty list returns early without a redraw.
        if (null == replies || replies.size() == 0) {
            return;
        }
        replies.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return replies.size();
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

    public CommentReplyEntity.DataBean.ListBean getReply(int position) {
        return replies.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // An entry with an empty id is a footer row, whatever its position.
        if (StringUtils.isEmpty(replies.get(position).getId())) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type other than the two defined ones gets no holder and returns null.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_comment_reply, parent, false);
            //换肤控制
            ScreenAdapterTools.getInstance().loadView(view);

            return new ReplyViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View footerView = LayoutInflater.from(context).inflate(R.layout.item_view_end_footer, parent, false);
            //换肤控制
            ScreenAdapterTools.getInstance().loadView(footerView);

            return new FooterViewHolder(footerView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ReplyViewHolder) {
            ReplyViewHolder itemHolder = (ReplyViewHolder) holder;

            // Both click lambdas capture the bind-time position. The like lambda also captures the
            // holder, so the response handler updates this row's views directly.
            itemHolder.itemView.setOnClickListener((view) -> onItemClick(position, view));
            itemHolder.praiseLayout.setOnClickListener((view) -> onLikeClick(position, itemHolder, view));

            Glide.with(itemHolder.avatarView.getContext())
                    .load(replies.get(position).getAvatar())
                    .into(itemHolder.avatarView);
            itemHolder.nicknameView.setText(replies.get(position).getNickName());
            itemHolder.timeView.setText(replies.get(position).getTime());
            itemHolder.detailsView.setText(replies.get(position).getContent());
            // A blank like count shows the word "赞" instead of a number.
            itemHolder.commentNumView.setText(StringUtils.isBlank(replies.get(position).getLikeCount()) ? "赞"
                    : replies.get(position).getLikeCount());

            // A like_status of 1 shows the liked icon and colour. Any other value shows the plain
            // icon.
            if (1 == (replies.get(position).getLike_status())) {
                itemHolder.praiseIcon.setImageResource(R.drawable.ic_comment_praise_yes);
                itemHolder.commentNumView.setTextColor(ContextCompat.getColor(context, R.color.x13));
            } else {
                itemHolder.praiseIcon.setImageResource(R.drawable.ic_square_like);
                itemHolder.commentNumView.setTextColor(ContextCompat.getColor(context, R.color.x1));
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // For a footer entry the content field holds the footer text.
            footerHolder.contentView.setText(replies.get(position).getContent());
        }

    }

    private void onItemClick(int position, View view) {
        // A tap with no listener set is ignored.
        if (null != listener) {
            listener.onItemClick(position);
        }
    }

    private void onLikeClick(int position, ReplyViewHolder holder, View view) {
        // Only a like_status of 0 sends the request, so a reply already marked liked cannot be
        // liked again from this row.
        if (replies.get(position).getLike_status() == 0) {
            likeReply(holder, position);
        }
    }

    /**
     * 点赞
     *
     * @param holder
     * @param position
     */
    private void likeReply(ReplyViewHolder holder, int position) {
        // Uses the reply's id. The result is handled on the thread chosen by SchedulerUtils, which
        // is where the holder's views get updated.
        ApiClient.getApi().likeCommentReply(replies.get(position).getId())
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    protected void onSuccess(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    protected void handleResponse(BaseResponse response) {
                        // A code of 100 means the like was accepted. Only then are the entity and
                        // the row changed.
                        if (100 == response.getCode()) {
                            replies.get(position).setLike_status(1);
                            holder.praiseIcon.setImageResource(R.drawable.ic_comment_praise_yes);
                            // The count view is made visible in case the row layout hid it.
                            holder.commentNumView.setVisibility(View.VISIBLE);
                            // Example: a count of "5" becomes "6" in the entity and on screen. A
                            // blank count is taken as zero, so it becomes "1".
                            String likeCount = replies.get(position).getLikeCount();
                            replies.get(position).setLikeCount("" + ((StringUtils.isBlank(likeCount) ? 0 : Integer.parseInt(likeCount)) + 1) + "");
                            holder.commentNumView.setText(replies.get(position).getLikeCount());
                            holder.commentNumView.setTextColor(ContextCompat.getColor(context, R.color.x13));
                        } else {
                            // The server's message is shown in a toast, and the entity stays
                            // unliked so the user can tap again.
                            ToastUtils.show(response.getMessage());
                        }
                    }

                    // Network errors are not shown, and the row keeps its unliked state.
                    @Override
                    protected void showError(String message) {

                    }
                });

    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        private TextView contentView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }

    public class ReplyViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView, praiseIcon;
        private TextView nicknameView, commentNumView, timeView, detailsView;
        private LinearLayout praiseLayout;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.rb_female);
            nicknameView = itemView.findViewById(R.id.tv_nickname);
            praiseLayout = itemView.findViewById(R.id.ll_praise);
            praiseIcon = itemView.findViewById(R.id.iv_praise);
            commentNumView = itemView.findViewById(R.id.tv_comment_num);
            detailsView = itemView.findViewById(R.id.tv_detalis);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }
}
