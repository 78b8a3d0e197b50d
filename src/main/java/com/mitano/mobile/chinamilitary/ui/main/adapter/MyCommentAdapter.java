/*
 * Shows the signed-in user's comments in a RecyclerView, one row per comment with avatar,
 * nickname, time, optional comment text, and the title and optional picture of the news item it
 * belongs to. The comments list is what every bind and getItemCount read from. addComments appends
 * to it, setComments replaces it and clearComments empties it, and each of them triggers a full
 * refresh. Tapping the news area of a row opens a detail screen, and the app_code string resource
 * decides which one. The Context given to the constructor is used both to inflate rows and to
 * start that screen.
 */
package com.mitano.mobile.chinamilitary.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.main.bean.MyCommentEntity;
import com.mitano.mobile.chinamilitary.ui.news.activity.NewDetailsActivity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class MyCommentAdapter extends RecyclerView.Adapter<MyCommentAdapter.CommentViewHolder> {
    private Context context;
    private OnCommentClickListener listener;
    /**
     * Created empty in the constructor and only changed through the methods below. Its order is
     * the on-screen order.
     */
    private List<MyCommentEntity.DataBean.ListBean> comments;
    private List<String> tags = new ArrayList<>();

    /**
     * Returns the field itself rather than a copy, so callers that change the returned list change
     * the adapter's list.
     */
    public List<String> getTags() {
        return tags;
    }


    public MyCommentAdapter(Context context) {
        this.context = context;
        comments = new ArrayList<>();
    }

    /**
     * Null input is ignored. Otherwise the caller's elements are appended after the existing ones
     * and every row is rebound.
     */
    public void addComments(List<MyCommentEntity.DataBean.ListBean> comments) {
        if (null != comments) {
            this.comments.addAll(comments);
            notifyDataSetChanged();
        }
    }

    /**
     * Null input leaves the current contents in place. Otherwise the list is emptied and refilled
     * in one step, so only one refresh is requested.
     */
    public void setComments(List<MyCommentEntity.DataBean.ListBean> comments) {
        if (null != comments) {
            this.comments.clear();
            this.comments.addAll(comments);
            notifyDataSetChanged();
        }
    }

    /**
     * Skips the refresh when there is nothing to remove.
     */
    public void clearComments() {
        if (comments != null && comments.size() != 0) {
            comments.clear();
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    /**
     * Indexes straight into the list, so a position outside 0..getItemCount()-1 throws
     * IndexOutOfBoundsException.
     */
    public MyCommentEntity.DataBean.ListBean getComment(int position) {
        return comments.get(position);
    }

    @Override
    public MyCommentAdapter.CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its parent's layout params while
        // leaving it to RecyclerView to attach the row.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_mycomment, parent, false);
        // The row goes through ScreenAdapterTools before the holder looks up its child views.
        ScreenAdapterTools.getInstance().loadView(itemView);
        return new MyCommentAdapter.CommentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyCommentAdapter.CommentViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < tags.size(); i++) {
                }
            }
        });
        // Stays empty when the comment has no pictures. The image branch further down uses this to
        // hide newsIcon, so only the first picture is ever shown.
        String url = "";
        if (comments.get(position).getPic().size() != 0) {
            url = comments.get(position).getPic().get(0);
        }
        // The divider is hidden only under the last row. For example, with 5 comments, position 4
        // has no divider. Because holders are recycled, the else branch must set VISIBLE again
        // explicitly.
        if (comments.size() - 1 == position) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
            // The theme is read on every bind, so recycled rows pick up a day/night switch the
            // next time they are bound.
            if (!ThemeManager.getInstance().isNightMode()) {
                holder.lineView.setBackgroundColor(context.getResources().getColor(R.color.TaskBackground));
            } else {
                holder.lineView.setBackgroundColor(context.getResources().getColor(R.color.TaskBackground_night));
            }
        }
        holder.nicknameText.setText(comments.get(position).getNickName());
        holder.timeText.setText(comments.get(position).getTime());
        // Rows whose content StringUtils.isEmpty reports as empty hide the text view instead of
        // leaving a blank gap. Both branches set visibility because of recycling.
        if (StringUtils.isEmpty(comments.get(position).getContent())) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(comments.get(position).getContent());
        }

        holder.newsTitleText.setText(comments.get(position).getTitle());

        // The avatar URL is loaded into genderIcon, using the view's own context for Glide's
        // lifecycle.
        Glide.with(holder.genderIcon.getContext())
                .load(comments.get(position).getAvatar())
                .into(holder.genderIcon);

        // An empty url means the comment had no picture.
        if (url.length() != 0) {
            holder.newsIcon.setVisibility(View.VISIBLE);
            Glide.with(holder.newsIcon.getContext())
                    .load(url)
                    .into(holder.newsIcon);
        } else {
            holder.newsIcon.setVisibility(View.GONE);
        }
        // The position is captured at bind time. Every data change here calls
        // notifyDataSetChanged, so rows are rebound and the captured value stays current.
        holder.newsLayout.setOnClickListener(view -> onCommentClicked(position, view));

    }

    /**
     * With app_code "zhjs", the news id is sent both as "newId" and as "chinaId" to
     * NewDetailsActivity. With any other code, WebViewActivity gets the item's URL under "weburl",
     * the type "news_type" and the same news id.
     */
    private void onCommentClicked(int position, View view) {
        if ("zhjs".equals(context.getResources().getString(R.string.app_code))) {
            context.startActivity(new Intent(context, NewDetailsActivity.class).putExtra("newId", comments.get(position).getNewsId())
                    .putExtra("chinaId", comments.get(position).getNewsId()));
        } else {
            context.startActivity(new Intent(context, WebViewActivity.class).putExtra("type", "news_type").putExtra("weburl", comments.get(position).getUrl()).putExtra("newId", comments.get(position).getNewsId()));
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    private void onItemChanged(int position) {

    }

    /**
     * Looks up each child view once per holder so binding does not search the view tree again.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        private ImageView genderIcon;
        private ImageView newsIcon;
        private TextView nicknameText;
        private ImageView praiseIcon;
        private TextView timeText;
        private TextView contentText;
        private TextView newsTitleText;
        private View lineView;
        private LinearLayout newsLayout;

        public CommentViewHolder(View itemView) {
            super(itemView);
            // This view receives the commenter's avatar in onBindViewHolder.
            genderIcon = (ImageView) itemView.findViewById(R.id.rb_female);
            newsIcon = (ImageView) itemView.findViewById(R.id.iv_news_icon);
            nicknameText = (TextView) itemView.findViewById(R.id.tv_nickname);
            praiseIcon = (ImageView) itemView.findViewById(R.id.iv_admire);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            contentText = (TextView) itemView.findViewById(R.id.tv_detalis);
            newsTitleText = (TextView) itemView.findViewById(R.id.tv_news_title);
            lineView = itemView.findViewById(R.id.vv_line);
            newsLayout = (LinearLayout) itemView.findViewById(R.id.ll_news);

        }

    }

    public interface OnCommentClickListener {
        void onCommentClick(int position);
    }
}
