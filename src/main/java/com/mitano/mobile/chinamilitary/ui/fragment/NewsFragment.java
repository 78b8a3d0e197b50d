package com.mitano.mobile.chinamilitary.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GetJsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.constant.ApiUrls;
import com.mitano.mobile.chinamilitary.entity.Category;
import com.mitano.mobile.chinamilitary.entity.FocusImageEntity;
import com.mitano.mobile.chinamilitary.entity.HomeEntity;
import com.mitano.mobile.chinamilitary.entity.NewsEntity;
import com.mitano.mobile.chinamilitary.listener.OnViewPagerScrollListener;
import com.mitano.mobile.chinamilitary.ui.BaseFragment;
import com.mitano.mobile.chinamilitary.ui.activity.MainActivity;
import com.mitano.mobile.chinamilitary.ui.adapter.HomeAdapter;
import com.mitano.security.SecurityUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** One news channel of the old home: its focus images, then its news, 20 a page; read items are marked. */
public class NewsFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener, OnViewPagerScrollListener {
    Category category;
    HomeAdapter adapter;
    SwipyRefreshLayout refreshLayout;
    View errorView;
    int page = 1;

    public static NewsFragment newInstance(Category category) {
        return withCategory(new NewsFragment(), category);
    }

    static <F extends NewsFragment> F withCategory(F fragment, Category category) {
        Bundle args = new Bundle();
        args.putSerializable("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_old_news, container, false);
        category = (Category) getArguments().getSerializable("category");
        refreshLayout = root.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        errorView = root.findViewById(R.id.error_view);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadPage();
            }
        });
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeAdapter(getActivity(), this);
        adapter.setShowDate(true);
        recyclerView.setAdapter(adapter);
        loadPage();
        return root;
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        page = direction == SwipyRefreshLayoutDirection.TOP ? 1 : page + 1;
        loadPage();
    }

    @Override
    public void onViewPagerScroll(boolean dragging) {
        refreshLayout.setEnabled(!dragging);
    }

    void loadPage() {
        Map<String, String> params = new HashMap<>();
        params.put("processID", category.isNews() ? "getNewsList" : "getCategoryList");
        params.put("categoryId", category.getId());
        params.put("page", String.valueOf(page));
        params.put("pageSize", "20");
        params.put("date", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(System.currentTimeMillis()));
        params.put("sign", SecurityUtil.signParams(getContext(), params));
        AppController.getApp().getQueueManager().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST, url(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (!isAdded()) return;
                        refreshLayout.setRefreshing(false);
                        List<HomeEntity> rows = "success".equals(response.optString("Status")) ? parse(response) : null;
                        errorView.setVisibility(rows == null && adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                        if (rows == null) return;
                        if (page == 1) {
                            adapter.setEntities(rows);
                        } else {
                            adapter.addEntities(rows);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) return;
                        refreshLayout.setRefreshing(false);
                        if (page > 1) page--;
                        errorView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                }, params));
    }

    String url() {
        return ApiUrls.NEWS_URL;
    }

    /** The rows of a page: on page 1 the focus images first, then a row per news item, marked if read. */
    List<HomeEntity> parse(JSONObject response) {
        List<HomeEntity> rows = new ArrayList<>();
        if (page == 1) {
            List<FocusImageEntity> focus = new Gson().fromJson(response.optString("RecommendPic"),
                    new TypeToken<List<FocusImageEntity>>() {}.getType());
            if (focus != null && !focus.isEmpty()) {
                HomeEntity top = new HomeEntity();
                top.setFocusImages(focus);
                rows.add(top);
            }
        }
        List<NewsEntity> news = new Gson().fromJson(response.optString("Data"), new TypeToken<List<NewsEntity>>() {}.getType());
        if (news == null) return null;
        for (NewsEntity item : news) {
            if (getActivity() instanceof MainActivity) {
                item.setRead(((MainActivity) getActivity()).isRead(item.getNewsId()));
            }
            HomeEntity row = new HomeEntity();
            row.setNews(item);
            rows.add(row);
        }
        return rows;
    }
}
