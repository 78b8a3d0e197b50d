package com.mitano.mobile.chinamilitary.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GetJsonObjectRequest;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.constant.ApiUrls;
import com.mitano.mobile.chinamilitary.entity.Category;
import com.mitano.mobile.chinamilitary.ui.BaseFragment;
import com.mitano.mobile.chinamilitary.ui.adapter.MainViewPagerAdapter;
import com.mitano.security.SecurityUtil;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The old home: a tab per channel from the server, each a page of MainViewPagerAdapter. */
public class MainFragment extends BaseFragment {
    private ViewPager pager;
    private MainViewPagerAdapter adapter;
    private int startPosition;

    public static MainFragment newInstance(int currentPos) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putInt("currentPos", currentPos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_old_main, container, false);
        startPosition = getArguments() == null ? 0 : getArguments().getInt("currentPos");
        pager = root.findViewById(R.id.old_main_pager);
        adapter = new MainViewPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        ((TabLayout) root.findViewById(R.id.old_main_tabs)).setupWithViewPager(pager);
        loadCategories();
        return root;
    }

    private void loadCategories() {
        Map<String, String> params = new HashMap<>();
        params.put("processID", "getCategories");
        params.put("date", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(System.currentTimeMillis()));
        params.put("sign", SecurityUtil.signParams(getContext(), params));
        AppController.getApp().getQueueManager().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST, ApiUrls.CATEGORY_URL,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (!isAdded() || !"success".equals(response.optString("Status"))) {
                            return;
                        }
                        List<Category> categories = new Gson().fromJson(response.optString("Data"),
                                new TypeToken<List<Category>>() {}.getType());
                        if (categories != null) {
                            adapter.setFragments(categories);
                            pager.setCurrentItem(Math.min(startPosition, Math.max(adapter.getCount() - 1, 0)), false);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded() || getView() == null) {
                            return;
                        }
                        Snackbar.make(getView(), R.string.network_failure, Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.retry, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadCategories();
                                    }
                                }).show();
                    }
                }, params));
    }

    public int getCurrentPosition() {
        return pager == null || adapter.getCount() == 0 ? startPosition : pager.getCurrentItem();
    }
}
