/*
 * Lists the user's own comments and handles like ("ding") taps on them. setEntities replaces the
 * list and addEntities appends to it. getLastId returns the comment id of the last entry, or "0"
 * when the list is empty. Each holder receives a click handler that POSTs the entry's news id, its
 * comment id and processID "dingComment" through the app-wide Volley queue. On code 1 the row's
 * favorite count rises by one locally and the list refreshes; any server message is shown as a
 * toast. The item-click listener handed to holders does nothing.
 */
package com.mitano.mobile.chinamilitary.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.constant.ApiUrls;
import com.mitano.mobile.chinamilitary.entity.MyCommentEntity;
import com.mitano.mobile.chinamilitary.listener.ItemClickListener;
import com.mitano.mobile.chinamilitary.listener.OnClickEventListener;
import com.mitano.mobile.chinamilitary.ui.viewholder.MyCommentViewHolder;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCommentRAdapter extends RecyclerView.Adapter<MyCommentViewHolder> {

    Context context;
    List<MyCommentEntity> entities;

    public MyCommentRAdapter(Context context) {
        this.context = context;
        entities = new ArrayList<>();
    }

    public void setEntities(List<MyCommentEntity> entities) {
        this.entities.clear();
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    /**
     * Appends without checking for duplicates, so a page loaded twice appears twice.
     */
    public void addEntities(List<MyCommentEntity> entities) {
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    @Override
    public MyCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MyCommentViewHolder.create(LayoutInflater.from(parent.getContext()).inflate(R.layout.myc_v_item, parent, false), onClickEvent, onItemClick);
    }

    @Override
    public void onBindViewHolder(MyCommentViewHolder holder, int position) {
        holder.bind(entities.get(position));
    }

    /**
     * For entries whose comment ids are "12" then "9" this returns "9"; with no entries it returns
     * "0".
     */
    public String getLastId() {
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
            // Both the news id and the comment id come from the tapped entry itself.
            Map<String, String> map = new HashMap<>();
            map.put("NewsId", entities.get(position).getId());
            map.put("CommentId", entities.get(position).getCommentId());
            map.put("processID", "dingComment");
            AppController.getApp().getQueueManager().addToRequestQueue(new GetJsonObjectRequest(
                    Request.Method.POST,
                    ApiUrls.COMMENT_DING_URL,
                    new Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // getInt throws when "code" is missing or is not a number. The
                                // catch below then swallows the error, which also skips the
                                // message toast.
                                if (response.getInt("code") == 1) {// 点赞成功返回
                                    // The count is kept as a string. An empty count is left
                                    // unchanged; a non-numeric one throws NumberFormatException,
                                    // which ends up in the catch. A count of "7" becomes "8".
                                    if (!TextUtils.isEmpty(entities.get(position).getFavoriteNum())) {
                                        int favorite = Integer.parseInt(entities.get(position).getFavoriteNum());
                                        entities.get(position).setFavoriteNum(String.valueOf(favorite + 1));
                                        // Rebinds every row, not only the liked one.
                                        notifyDataSetChanged();
                                    }
                                }

                                // The server message is shown whether or not the like succeeded.
                                if (!response.isNull("message")) {
                                    Toast.makeText(context, response.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Covers network and HTTP errors, for which a fixed error string is
                            // shown.
                            Toast.makeText(context, R.string.text_comment_ding_error, Toast.LENGTH_SHORT).show();
                        }
                    }, map));
        }
    };

    /**
     * Passed to every holder but does nothing when a row is tapped.
     */
    private ItemClickListener onItemClick = new ItemClickListener() {

        @Override
        public void onItemClick(int position) {
        }
    };
}
