/*
 * Shows one redeemed item. onCreate reads the id extra, finishes when it is empty, wires
 * copy-on-tap for the code and order fields, then sends one signed GET. The reply's data object
 * fills the icon, code, order and validity fields and points the detail button at WebActivity with
 * its detailUrl. Tapping either code field copies its current text to the clipboard and confirms
 * with a Snackbar.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GetJsonObjectRequest;
import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.constant.ApiUrls;
import com.mitano.mobile.chinamilitary.databinding.ActivityRewardDetailBinding;
import com.mitano.mobile.chinamilitary.ui.BaseSwipeBackActivity;
import com.mitano.mobile.chinamilitary.util.ClipboardUtil;
import com.mitano.mobile.chinamilitary.util.ImageUrlUtil;
import com.mitano.mobile.chinamilitary.util.PreferenceUtil;
import com.mitano.security.SecurityUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class RewardDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    ActivityRewardDetailBinding binding;

    /**
     * Item id from the extra "id", as RewardActivity passes it; it goes into both the signed
     * params and the query string.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reward_detail);
        setSupportActionBar(binding.toolbar);
        setSwipeBackEnabled(false);
        id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            finish();
        }
        // Listeners are set before the request, so the fields are tappable while still empty.
        initView();
        loadDetail();
    }

    private void initView() {
        binding.goodsCodeText.setOnClickListener(this);
        binding.goodsOrderText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tells the two copyable fields apart by view identity. The copied text is whatever is on
        // screen at tap time, which is empty if the reply has not filled it yet.
        if (v == binding.goodsCodeText) {//兑换码
            ClipboardUtil.copyText(this, binding.goodsCodeText.getText().toString());
            Snackbar.make(binding.getRoot(), getString(R.string.already_copy, binding.goodsCodeText.getText().toString())
                    , Snackbar.LENGTH_SHORT).show();
        } else if (v == binding.goodsOrderText) {//序列号
            ClipboardUtil.copyText(this, binding.goodsOrderText.getText().toString());
            Snackbar.make(binding.getRoot(), getString(R.string.already_copy, binding.goodsOrderText.getText().toString())
                    , Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Signs sessionId, app, id and date. Unlike in RewardActivity, the signature is not put into
     * the map but appended straight to the URL, and the request's body params are null.
     */
    private void loadDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", AppController.getApp().getTempData().getSession());
        params.put("app", "chinamilitary");
        params.put("id", id);
        String serviceDate = PreferenceUtil.getString(this, "serviceTime");
        if (TextUtils.isEmpty(serviceDate)) {
            serviceDate = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(System.currentTimeMillis());
        }
        params.put("date", serviceDate);
        //签名
        String sign = SecurityUtil.signParamsAlt(this, params);
        String url = ApiUrls.GOODS_DETAIL_URL + "?sessionId=" + params.get("sessionId")
                + "&app=chinamilitary"
                + "&id=" + id
                + "&date=" + serviceDate
                + "&sign=" + sign;
        AppController.getApp().getQueueManager().addToRequestQueue(new GetJsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Content is shown and loading hidden first; the content is hidden again if the
                // reply has no data object, leaving neither visible.
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.loadingView.setVisibility(View.GONE);

                final JSONObject jsonObject = response.optJSONObject("data");
                if (jsonObject == null) {
                    binding.contentLayout.setVisibility(View.GONE);
                    return;
                }
                // Only a non-empty icon path is resolved through ImageUrlUtil and loaded, and the
                // load is bound to the application instance rather than this activity.
                if (!TextUtils.isEmpty(jsonObject.optString("icon"))) {
                    Glide.with(AppController.getInstance())
                            .load(ImageUrlUtil.getImageUrl(jsonObject.optString("icon")))
                            .into(binding.iconImage);
                }
                binding.goodsCodeText.setText(jsonObject.optString("goodsCode"));
                binding.goodsOrderText.setText(jsonObject.optString("goodsOrder"));
                binding.validateText.setText(jsonObject.optString("validate"));
                // The listener captures this reply's data object, so detailUrl is read at tap
                // time; a missing key passes an empty url extra.
                binding.detailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RewardDetailActivity.this, WebActivity.class);
                        intent.putExtra("url", jsonObject.optString("detailUrl"));
                        startActivity(intent);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the loading view is hidden; the content layout keeps the
                // visibility the layout gives it.
                binding.loadingView.setVisibility(View.GONE);
            }
        }, null));
    }
}
