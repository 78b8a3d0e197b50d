/*
 * Shows a list of comments in which entries of type 1 are drawn as title rows and all others as
 * full comment rows with avatar, time, reply count and like count. Callers fill the list through
 * addComments, setComments and clearComments, and updateCommentState later pushes back reply and
 * like changes for one comment id. Whether a comment is liked is kept in one shared preference
 * string under "commentId". likeComment adds to it after a successful request, updateCommentState
 * adds to it when told a comment was liked, and isLiked reads it on every bind. A tap on the
 * praise area marks the row liked and sends the like request, and a tap on the reply text opens
 * the comment's detail screen.
 */
package com.mitano.mobile.chinamilitary.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.model.BaseResponse;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.RequestManager;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.square.activity.SquareDetailsActivity;
import com.mitano.mobile.chinamilitary.ui.main.bean.CommentsEntity;
import com.mitano.mobile.chinamilitary.utils.NumberUtils;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表适配器
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_COMMENT = 2;
    private static final long CLICK_INTERVAL_MS = 100;
    private Context context;
    /**
     * Backing list for every row, title rows included, so adapter positions index straight into
     * it.
     */
    private List<CommentsEntity.DataBean.ListBean> comments;
    private List<String> ids = new ArrayList<>();

    private OnItemClickListener itemClickListener;
    private OnViewClickListener viewClickListener;
    private androidx.recyclerview.widget.ItemTouchHelper layoutHelper;

    private int likeNum;
    private long lastClickTime;

    /**
     * Holds the like-request subscriptions that likeComment creates.
     */
    RequestManager disposables = new RequestManager();
    private String emptyText = "";

    public CommentAdapter(Context context) {
        this.context = context;
        comments = new ArrayList<>();
    }

    /**
     * 加载数据
     *
     * @param data
     */
    public void addComments(List<CommentsEntity.DataBean.ListBean> data) {
        // A null list is ignored. Otherwise the new comments go after the existing ones and the
        // whole list is redrawn.
        if (null != data) {
            comments.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 刷新数据
     *
     * @param data
     */
    public void setComments(List<CommentsEntity.DataBean.ListBean> data) {
        // A null list leaves the current rows untouched rather than emptying them.
        if (null != data) {
            //清空原有list
            comments.clear();
            comments.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 清除所有数据
     */
    public void clearComments() {
        // An already empty list returns early, so no redraw is triggered.
        if (null == comments || comments.size() == 0) {
            return;
        }
        comments.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置View点击
     *
     * @param listener
     */
    public void setOnViewClickListener(OnViewClickListener listener) {
        this.viewClickListener = listener;
    }

    /**
     * Item点击
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Item点击回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 控件点击回调接口
     */
    public interface OnViewClickListener {
        void onViewClick(View view, int viewId);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public CommentsEntity.DataBean.ListBean getComment(int position) {
        return comments.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes only from the entity's type field: 1 gives TYPE_TITLE and any other
        // value gives TYPE_COMMENT. onCreateViewHolder and onBindViewHolder both rely on this
        // mapping.
        if (comments.get(position).getType() == 1) {
            return TYPE_TITLE;
        } else {
            return TYPE_COMMENT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only two layouts exist, so any view type other than TYPE_TITLE gets the comment layout.
        if (viewType == TYPE_TITLE){
            View view = LayoutInflater.from(context).inflate(R.layout.item_activity_comment_title, parent, false);
            //换肤控制
            ScreenAdapterTools.getInstance().loadView(view);
            return new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
            //换肤控制
            ScreenAdapterTools.getInstance().loadView(view);

            return new CommentViewHolder(view);
        }
    }

    public List<String> getIds() {
        return ids;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder class, not the view type, picks the binding branch. A title row only shows
        // the entity's content text.
        if (holder instanceof TitleViewHolder) {
            ( (TitleViewHolder) holder ).contentView.setText(comments.get(position).getContent());
        } else if (holder instanceof CommentViewHolder) {
            CommentViewHolder commentHolder = (CommentViewHolder) holder;
            commentHolder.nicknameView.setText(comments.get(position).getNickName());
            // The time is followed by " ·" to separate it from the reply text on the same line.
            commentHolder.timeView.setText(comments.get(position).getTime() + " ·");
            // A reply count of 0 shows the plain label "回复". A count of 3 shows "3条回复".
            commentHolder.replyView.setText((comments.get(position).getReplyCount() == 0) ? "回复"
                    : (String.valueOf(comments.get(position).getReplyCount()) + "条回复"));
            // The same content text goes into both the details view and the title view.
            commentHolder.detailsView.setText(comments.get(position).getContent());
            commentHolder.titleView.setText(comments.get(position).getContent());
            commentHolder.commentNumView.setText(comments.get(position).getLikeCount());
            Glide.with(commentHolder.avatarView.getContext())
                    .load(comments.get(position).getAvatar())
                    .into(commentHolder.avatarView);
            //赞一次之后不能再赞，同时点赞数加一
            commentHolder.praiseLayout.setOnClickListener(view -> onPraiseClick(commentHolder, position, view));
            //评论详情
            commentHolder.replyView.setOnClickListener(view -> onCommentClick(position, view));
            // applyTheme runs first. The liked check after it runs last, so the icon, count colour
            // and clickability it sets are what the row ends up with in either theme.
            applyTheme(commentHolder, position);
            // Liked state is read from the "commentId" preference, a comma-joined string of ids.
            // Only a whole id between commas counts as a match.
            if (isLiked(comments.get(position).getId())) {
                commentHolder.praiseIcon.setBackgroundResource(R.drawable.ic_comment_praise_yes);
                commentHolder.commentNumView.setTextColor(commentHolder.commentNumView.getResources().getColor(R.color.x13));
                // Making the praise area unclickable is what stops a second like from the same
                // device.
                commentHolder.praiseLayout.setClickable(false);
            } else {
                commentHolder.praiseIcon.setBackgroundResource(R.drawable.ic_comment_praise);
                commentHolder.commentNumView.setTextColor(commentHolder.commentNumView.getResources().getColor(R.color.x1));
                commentHolder.praiseLayout.setClickable(true);
            }
        }
    }

    /**
     * The row is updated at once, without waiting for the server. The click is disabled first, so
     * a quick second tap cannot send the request again.
     */
    private void onPraiseClick(CommentViewHolder holder, int position, View view) {
        holder.praiseLayout.setClickable(false);
        //请求点赞接口
        likeComment(comments.get(position).getId());
        holder.praiseIcon.setBackgroundResource(R.drawable.ic_comment_praise_yes);
        //对评论列表点赞数加一
        if (NumberUtils.isNumeric(comments.get(position).getLikeCount())) {
            try {
                likeNum = Integer.parseInt(comments.get(position).getLikeCount());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            holder.commentNumView.setText("" + (likeNum + 1) + "");
            holder.commentNumView.setTextColor(holder.commentNumView.getResources().getColor(R.color.x13));
            // The new count is written into the entity as well, so a later rebind of this row
            // shows "13" instead of going back to "12".
            comments.get(position).setLikeCount("" + (likeNum + 1) + "");
        } else {
            holder.commentNumView.setText(comments.get(position).getLikeCount());
        }
    }

    /**
     * Opens SquareDetailsActivity with the comment id and the comment's type as extras. The detail
     * screen reads these under the keys "commentId" and "commentStatus".
     */
    private void onCommentClick(int position, View view) {
        Intent intent = new Intent(context, SquareDetailsActivity.class);
        intent.putExtra("commentId", comments.get(position).getId());
        intent.putExtra("commentStatus", comments.get(position).getType());
        context.startActivity(intent);
    }

    /**
     * This sets day or night colours for one comment row. It also sets the praise icon and
     * clickability from the stored liked ids, using the same whole-id test as onBindViewHolder.
     */
    private void applyTheme(CommentViewHolder holder, int position) {
        // The night flag is read again on every bind, so a theme switch shows up as soon as the
        // rows are rebound.
        boolean flg = ThemeManager.getInstance().isNightMode();
        if (!flg) {
            holder.bgLayout.setBackgroundResource(R.color.toast_white);
            holder.nicknameView.setTextColor(holder.nicknameView.getResources().getColor(R.color.x42));
            holder.detailsView.setTextColor(holder.detailsView.getResources().getColor(R.color.x1));
            holder.timeView.setTextColor(holder.timeView.getResources().getColor(R.color.x1));
            holder.newsIcon.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.LIGHTEN); //清除滤镜


            if (isLiked(comments.get(position).getId())) {
                holder.praiseIcon.setBackgroundResource(R.drawable.ic_comment_praise_yes);
                holder.commentNumView.setTextColor(holder.commentNumView.getResources().getColor(R.color.x13));
                holder.praiseLayout.setClickable(false);
            } else {
                holder.praiseIcon.setBackgroundResource(R.drawable.ic_comment_praise);
                holder.commentNumView.setTextColor(holder.commentNumView.getResources().getColor(R.color.x1));
                holder.praiseLayout.setClickable(true);
            }
        } else {
            holder.bgLayout.setBackgroundResource(R.color.toast_white_night);
            holder.nicknameView.setTextColor(holder.nicknameView.getResources().getColor(R.color.x42_night));
            // In night mode the count colour is set without checking the liked state, unlike the
            // day branch above.
            holder.commentNumView.setTextColor(holder.commentNumView.getResources().getColor(R.color.x1_night));
            holder.timeView.setTextColor(holder.timeView.getResources().getColor(R.color.x1_night));

            if (isLiked(comments.get(position).getId())) {
                holder.praiseIcon.setBackgroundResource(R.drawable.ic_comment_praise_yes_night);
                holder.praiseLayout.setClickable(false);
            } else {
                holder.praiseIcon.setBackgroundResource(R.drawable.ic_comment_praise_night);
                holder.praiseLayout.setClickable(true);
            }
            holder.newsIcon.setBackgroundResource(R.drawable.ic_comment_praise_night);
            holder.newsIcon.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY); //对图片加上灰色的滤镜

            holder.detailsView.setTextColor(holder.detailsView.getResources().getColor(R.color.x1_night));
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Each saved like appends "," plus the id to the stored string. Adding a trailing comma lets
     * the last saved id match with the same ",id," pattern as the others.
     */
    private boolean isLiked(String id) {
        return (SpUtils.getString("commentId") + ",").contains("," + id + ",");
    }

    /**
     * 评论点赞
     */
    private void likeComment(String id) {
        // The request is registered with the adapter's RequestManager and runs on the schedulers
        // chosen by SchedulerUtils.
        disposables.addDisposable(
                ApiClient.getApi()
                        .likeComment(id)
                        .compose(SchedulerUtils.schedulersTransformer())
                        .subscribeWith(new BaseObserver(context, false) {
                            @Override
                            protected void onSuccess(Object o) {
                                handleResponse((BaseResponse) o);
                            }

                            protected void handleResponse(BaseResponse response) {
                                // A null response is ignored, so the id is not saved.
                                if (response == null) return;
                                // Only code 100 saves the id. Any other code leaves the preference
                                // unchanged, so the next bind shows the row as not liked again.
                                if (response.code == 100) {//点赞成功
                                    //点赞成功，记住当前点赞id 防止重复点赞
                                    SpUtils.putString("commentId", SpUtils.getString("commentId") + "," + id);
                                }
                            }

                            // Errors are dropped here. The row keeps the liked look set in
                            // onPraiseClick until it is next rebound.
                            @Override
                            protected void showError(String message) {
                            }
                        })
        );
    }

    /**
     * 更新评论状态，格式：评论id,回复数,点赞状态(1=已赞),点赞数
     *
     * @param comment
     */
    public void updateCommentState(String comment) {
        // Example: "42,3,1,10" sets reply count 3 and like count "10" on every row whose id is
        // "42", saves "42" as liked and redraws only those rows. Input with fewer than four parts
        // throws ArrayIndexOutOfBoundsException, and a non-numeric reply count throws
        // NumberFormatException.
        String[] split = comment.split(",");
        if (null == comments || comments.size() == 0) {
            return;
        }
        for (int i = 0; i < comments.size(); i++) {
            // Null entries are skipped so the id comparison cannot throw.
            if (comments.get(i) == null) {
                continue;
            }
            if (split[0].equals(comments.get(i).getId())) {
                //评论回复数
                comments.get(i).setReplyCount(Integer.parseInt(split[1]));
                //点赞状态：点赞成功，记住当前点赞id 防止重复点赞
                if ("1".equals(split[2])) {
                    // The id is appended even if it was already saved. The duplicate is harmless
                    // because isLiked only looks for the id's presence.
                    SpUtils.putString("commentId", SpUtils.getString("commentId") + "," + split[0]);
                }
                //点赞数
                comments.get(i).setLikeCount(split[3]);

                // Only the matched row is rebound, and that bind reads the new counts and the
                // liked state saved above.
                notifyItemChanged(i);
            }
        }
    }

    /**
     * 标题ViewHolder
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Looks up every view of a comment row once, when the row is inflated, so binding does not
     * search the view tree again.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView, newsIcon, admireView, praiseIcon;
        private TextView nicknameView, timeView, commentNumView, replyView, detailsView, titleView;
        private LinearLayout bgLayout, newsLayout, praiseLayout;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.rb_female);
            newsIcon = itemView.findViewById(R.id.iv_news_icon);
            nicknameView =  itemView.findViewById(R.id.tv_nickname);
            commentNumView = itemView.findViewById(R.id.tv_comment_num);
            admireView = itemView.findViewById(R.id.iv_admire);
            praiseIcon = itemView.findViewById(R.id.iv_praise);
            timeView = itemView.findViewById(R.id.tv_time);
            replyView = itemView.findViewById(R.id.tv_reply);
            detailsView = itemView.findViewById(R.id.tv_detalis);
            titleView = itemView.findViewById(R.id.tv_news_title);
            newsLayout = itemView.findViewById(R.id.ll_news);
            praiseLayout = itemView.findViewById(R.id.ll_praise);
            bgLayout = itemView.findViewById(R.id.ll_show_bcg);
        }
    }
}
