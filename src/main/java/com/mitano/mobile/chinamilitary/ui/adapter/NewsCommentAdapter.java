/*
 * Shows the comments on one news item and sends a like request when a comment's like control is
 * tapped. setEntities replaces the list and addEntities appends to it; getLastId returns the
 * comment id of the last entry, or "0" when the list is empty. The request's NewsId comes from the
 * newsId field, not from the entry, so setNewsId must be called before any tap. On code 1 the
 * row's favorite count rises by one and only that row is rebound; any server message is shown as a
 * toast.
 */
package com.mitano.mobile.chinamilitary.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.constant.ApiUrls;
import com.mitano.mobile.chinamilitary.entity.CommentEntity;
import com.mitano.mobile.chinamilitary.listener.OnClickEventListener;
import com.mitano.mobile.chinamilitary.ui.viewholder.NewsCommentViewHolder;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻评论
 */
public class NewsCommentAdapter extends RecyclerView.Adapter<NewsCommentViewHolder> {

    Context context;
    List<CommentEntity> entities;
    /**
     * Shared by every like request this adapter sends, and stays null until setNewsId is called.
     */
    String newsId;

    public NewsCommentAdapter(Context context) {
        this.context = context;
        entities = new ArrayList<>();
    }

    public void setNewsId(String id) {
        this.newsId = id;
    }

    public void setEntities(List<CommentEntity> entities) {
        this.entities.clear();
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    public void addEntities(List<CommentEntity> entities) {
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    @Override
    public NewsCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return NewsCommentViewHolder.create(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_v_comment, parent, false), onClickEvent);
    }

    @Override
    public void onBindViewHolder(NewsCommentViewHolder holder, int position) {
        // A null entry is skipped, so a recycled holder keeps whatever it showed last.
        if (entities.get(position) != null) {
            holder.bind(entities.get(position));
        }
    }

    public String getLastId() {
        // For comment ids "30", "25", "21" this gives "21"; with no entries it gives "0".
        if (entities != null && entities.size() > 0) {
            return entities.get(entities.size() - 1).getCommentId();
        }
        return "0";
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    private OnClickEventListener onClickEvent = new OnClickEventListener() {

        @Override
        public void onClick(View v, final int position) {
            Map<String, String> map = new HashMap<>();
            // This is null if setNewsId was never called.
            map.put("NewsId", newsId);
            map.put("CommentId", entities.get(position).getCommentId());
            map.put("processID", "dingComment");
            AppController.getApp().getQueueManager().addToRequestQueue(new GetJsonObjectRequest(Method.POST, ApiUrls.COMMENT_DING_URL, new Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // optInt returns 0 for a missing or non-numeric code, so such a response
                        // counts as a failure instead of throwing.
                        if (response.optInt("code") == 1) {// 点赞成功返回
                            if (!TextUtils.isEmpty(entities.get(position).getFavoriteNum())) {
                                // An empty count is skipped. A non-numeric count throws and the
                                // catch swallows it, which also skips the toast below; "7" becomes
                                // "8".
                                int favorite = Integer.parseInt(entities.get(position).getFavoriteNum());
                                entities.get(position).setFavoriteNum(String.valueOf(favorite + 1));
                                // Only this row is rebound, unlike a full notifyDataSetChanged.
                                notifyItemChanged(position);
                            }
                        }

                        if (!response.isNull("message")) {
                            Toast.makeText(context, response.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new ErrorListener() {
                // Network and HTTP errors show a fixed error string.
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(context, R.string.text_comment_ding_error, Toast.LENGTH_SHORT).show();
                }
            }, map));
        }
    };

}
