/*
 * Shows the detail list of a topic whose NewsEntity arrives in the intent extra "special", loading
 * it in pages of 20 through a signed POST to the special endpoint. Page 1 replaces the list with
 * an optional banner row, an optional focus-image row and the news rows; later pages append news
 * rows and scroll down. The shared page field links pull-down (reset to 1), pull-up (increment),
 * the retry tap and the response handlers, which roll the increment back on failure. The loading
 * and error views are shown only while the adapter holds no rows.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.constant.ApiUrls;
import com.mitano.mobile.chinamilitary.databinding.SpecialActivityBinding;
import com.mitano.mobile.chinamilitary.entity.FocusImageEntity;
import com.mitano.mobile.chinamilitary.entity.HomeEntity;
import com.mitano.mobile.chinamilitary.entity.NewsEntity;
import com.mitano.mobile.chinamilitary.ui.BaseSwipeBackActivity;
import com.mitano.mobile.chinamilitary.ui.adapter.HomeAdapter;
import com.mitano.security.SecurityUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 专题详情
 */
public class SpecialActivity extends BaseSwipeBackActivity implements SwipyRefreshLayout.OnRefreshListener {
    SpecialActivityBinding binding;
    HomeAdapter adapter;
    private LinearLayoutManager layoutManager;
    private NewsEntity news;
    /**
     * The page index is 1-based. handleResponse reads it when the response arrives rather than
     * when the request was sent.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.special_activity);
        setupToolbar(binding.toolbar);
        // Without the extra the activity closes before initViews, so adapter stays null and the
        // guard in loadPage makes it a no-op.
        news = (NewsEntity) getIntent().getSerializableExtra("special");
        if (news == null) {
            finish();
            return;
        }
        setSwipeBackEnabled(false);
        initViews();

        loadPage();
    }

    private void initViews() {
        // This title is provisional; a successful page-1 response replaces it with the server's
        // "title".
        binding.tvTitle.setText(news.getTitle());
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_purple, android.R.color.holo_orange_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeAdapter(this);
        binding.recyclerView.setAdapter(adapter);

        binding.errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the error view retries from the first page, which also rebuilds the
                // header rows.
                page = 1;
                loadPage();
                binding.loadingView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            loadPage();
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            // Bottom refresh increments before loading, e.g. page 3 becomes 4; a failed load of
            // page 4 decrements it back to 3.
            ++page;
            loadPage();
        }
    }

    final void loadPage() {
        // Guards calls made before initViews has created the adapter.
        if (adapter == null) {
            return;
        }
        // The full-screen loading view appears only for an empty list; otherwise the refresh
        // layout's own indicator is the feedback.
        if (adapter.getItemCount() == 0) {
            binding.loadingView.setVisibility(View.VISIBLE);
        }

        Map<String, String> params = new HashMap<>();
        params.put("processID", "getSpecial");
        params.put("page", String.valueOf(page));
        params.put("pageSize", "20");
        params.put("id", news.getNewsId());
        // The date is the device's local date in yyyyMMdd form, formatted with Locale.CHINA.
        params.put("date", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(System.currentTimeMillis()));

        // The signature covers the five entries put so far, so any new request parameter must be
        // added before this line to be signed.
        params.put("sign", SecurityUtil.signParams(this, params));

        GetJsonObjectRequest request = new GetJsonObjectRequest(
                Request.Method.POST, ApiUrls.SPECIAL_URL,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Views are reset before parsing; handleResponse may show the error view
                        // again if the payload is unusable.
                        binding.errorView.setVisibility(View.GONE);
                        binding.loadingView.setVisibility(View.GONE);
                        binding.refreshLayout.setRefreshing(false);
                        handleResponse(response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // The error view covers only an empty list; rows already shown stay
                        // visible after a failed later page.
                        if (adapter != null && adapter.getItemCount() <= 0) {
                            binding.errorView.setVisibility(View.VISIBLE);
                        }
                        binding.loadingView.setVisibility(View.GONE);
                        binding.refreshLayout.setRefreshing(false);
                        // This undoes the increment from a bottom refresh, and the page never
                        // drops below 1.
                        if (page > 1) {
                            --page;
                        }
                        if (binding != null && binding.getRoot() != null) {
                            Snackbar.make(binding.getRoot(), R.string.network_request_fail, Snackbar.LENGTH_SHORT).show();
                        }
                    }
                }, params);
        AppController.getApp().getQueueManager().addToRequestQueue(request);
    }



    private void handleResponse(JSONObject response) {
        binding.errorView.setVisibility(View.GONE);
        try {
            // A missing "Status" gives an empty string from optString, so it takes the failure
            // branch.
            if (response.optString("Status").equals("success")) {
                Type focusImageType = new TypeToken<List<FocusImageEntity>>(){}.getType();
                List<HomeEntity> homeEntities = new ArrayList<>();
                // Only page 1 builds header rows, in the order banner (from a non-empty "pic"),
                // then a single row holding all "RecommendPic" focus images, then news rows.
                if (page == 1) {
                    binding.tvTitle.setText(response.optString("title"));
                    String banner = response.optString("pic");
                    if (!TextUtils.isEmpty(banner)) {
                        HomeEntity bannerEntity = new HomeEntity();
                        bannerEntity.setBanner(banner);
                        homeEntities.add(bannerEntity);
                    }
                    List<FocusImageEntity> results = new Gson().fromJson(
                            response.optString("RecommendPic"), focusImageType);
                    if (results != null && results.size() > 0) {
                        HomeEntity entity = new HomeEntity();
                        entity.setFocusImages(results);
                        homeEntities.add(entity);
                    }
                }

                Type newsType = new TypeToken<List<NewsEntity>>(){}.getType();
                // "Data" is a JSON array in string form; each parsed NewsEntity is wrapped in its
                // own HomeEntity row.
                List<NewsEntity> newsEntities = new Gson().fromJson(response.optString("Data"), newsType);
                // When "Data" is absent or parses to null, the adapter is left unchanged, and on
                // page 1 the header rows built above are discarded too.
                if (newsEntities != null) {
                    for (NewsEntity newsEntity : newsEntities) {
                        HomeEntity entity = new HomeEntity();
                        entity.setNews(newsEntity);
                        homeEntities.add(entity);
                    }
                    if (page == 1) {
                        adapter.setEntities(homeEntities);
                    } else {
                        // An empty later page shows the no-more-data message, and page is not
                        // decremented in this branch.
                        if (newsEntities.size() > 0) {
                            adapter.addEntities(homeEntities);
                            scrollToNextPage();
                        } else {
                            Snackbar.make(binding.getRoot(), R.string.no_more_data, Snackbar.LENGTH_SHORT).show();
                        }
                    }
                }
            } else {
                if (adapter != null && adapter.getItemCount() <= 0) {
                    binding.errorView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure, such as malformed "Data" JSON, rolls the page back the same way a
            // network error does.
            if (page > 1) {
                --page;
            }
            if (adapter != null && adapter.getItemCount() <= 0) {
                binding.errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called only after a later page has been appended, to bring the new rows toward view.
     */
    private void scrollToNextPage() {
        if (layoutManager != null) {
            // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing is
            // laid out, which would make the target position 1.
            int currentVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            // Scrolls to the position two past the value from layoutManager.findFirstVisibleItemPosition(), which brings the
            // first appended rows into view.
            int position = currentVisiblePosition + 2;
            binding.recyclerView.smoothScrollToPosition(position);
        }
    }
}
