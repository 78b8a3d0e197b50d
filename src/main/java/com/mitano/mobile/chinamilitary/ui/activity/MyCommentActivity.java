/*
 * Lists the logged-in user's own comments, fetched one page at a time by a Volley POST and shown
 * in a RecyclerView. A pull at the top reloads page 1 and replaces the adapter's contents. A pull
 * at the bottom asks for the next page and appends to them. The shared page counter sets both the
 * request parameters and how the response is merged, and it is stepped back when a later page
 * fails so that the next bottom pull asks for the same page again.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.constant.ApiUrls;
import com.mitano.mobile.chinamilitary.databinding.MyCommentBinding;
import com.mitano.mobile.chinamilitary.entity.MyCommentEntity;
import com.mitano.mobile.chinamilitary.ui.BaseSwipeBackActivity;
import com.mitano.mobile.chinamilitary.ui.adapter.MyCommentRAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCommentActivity extends BaseSwipeBackActivity implements SwipyRefreshLayout.OnRefreshListener {


    MyCommentBinding binding;
    MyCommentRAdapter adapter;
    /**
     * Page number of the most recent request; 1 means the first page. Example: at page 2, a bottom
     * pull makes it 3, and a network error drops it back to 2, so the next pull requests 3 again.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.my_comment);
        setupToolbar(binding.toolbar);
        setSwipeBackEnabled(false);

        binding.swipeRefresh.setOnRefreshListener(this);
        binding.swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_purple,
                android.R.color.holo_orange_light, android.R.color.holo_green_light, android.R.color.holo_red_light);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCommentRAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        // The first load happens only for a logged-in user; otherwise the list stays empty until a
        // pull, and loadComments itself does not check login.
        if (AppController.getApp().getTempData().isLogin()) {
            loadComments();
        }

    }


    private void loadComments() {
        Map<String, String> param = new HashMap<>();
        param.put("sessionID", AppController.getApp().getTempData().getSession());
        param.put("processID", "getMyComments");
        param.put("Page", String.valueOf(page));
        // Page 1 (or 0), a missing adapter or an empty last id all send "0"; any other page sends
        // the adapter's last id, so the server continues after the item shown last.
        String lastId = adapter == null || TextUtils.isEmpty(adapter.getLastId()) ||
                page == 1 || page == 0 ? "0" : adapter.getLastId();
        param.put("lastId", lastId);
        GetJsonObjectRequest request = new GetJsonObjectRequest(Request.Method.POST, ApiUrls.comment, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The spinner is stopped before parsing, so it ends whatever the status turns out
                // to be.
                binding.swipeRefresh.setRefreshing(false);
                try {
                    // A status other than "success" leaves the list unchanged and does not roll
                    // back the page.
                    if ("success".equals(response.getString("Status"))) {
                        Type listType = new TypeToken<List<MyCommentEntity>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<MyCommentEntity> temp = gson.fromJson(response.getString("Data"), listType);
                        // Page 1 replaces the list with whatever Gson returned. Later pages append
                        // only a non-empty result; an empty one shows a snackbar, and the page
                        // stays incremented.
                        if (page == 1) {
                            adapter.setEntities(temp);
                        } else {
                            if (temp != null && temp.size() > 0) {
                                adapter.addEntities(temp);
                            } else {
                                Snackbar.make(binding.getRoot(), R.string.toast_no_more_data,
                                        Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing Status or Data key counts as a failed page, so the counter steps
                    // back just as it does on a network error.
                    if (page > 1) {
                        page--;
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                binding.swipeRefresh.setRefreshing(false);
                if (page > 1) {
                    page--;
                }
                Snackbar.make(binding.getRoot(), R.string.network_can_not_be_used,
                        Snackbar.LENGTH_SHORT).show();
            }
        }, param);
        AppController.getApp().getQueueManager().addToRequestQueue(request);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only TOP and BOTTOM are handled; TOP restarts paging, and BOTTOM increments before the
        // request is sent.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            loadComments();
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            page++;
            loadComments();
        }
    }
}
