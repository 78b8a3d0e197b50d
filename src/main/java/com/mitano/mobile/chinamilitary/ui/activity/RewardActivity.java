/*
 * Shows a reward list in one of two modes, chosen by the boolean extra "userReward": the user's
 * own redeemed goods, or the purchases still open for exchange. onCreate sets the mode, wires a
 * RewardAdapter to the shared click listener and starts one of two signed GET requests. The JSON
 * reply to that request fills the adapter. In the goods mode a tapped row opens
 * RewardDetailActivity with the item id. In the purchase mode a tap asks for confirmation, posts a
 * signed exchange request carrying a token, and reloads the purchase list on any reply.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.lib_userplatform.common.UserInfoHelper;
import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.constant.ApiUrls;
import com.mitano.mobile.chinamilitary.databinding.ActivityRewardBinding;
import com.mitano.mobile.chinamilitary.entity.RewardEntity;
import com.mitano.mobile.chinamilitary.listener.ItemClickListener;
import com.mitano.mobile.chinamilitary.ui.BaseSwipeBackActivity;
import com.mitano.mobile.chinamilitary.ui.adapter.RewardAdapter;
import com.mitano.mobile.chinamilitary.util.PreferenceUtil;
import com.mitano.security.Md5Util;
import com.mitano.security.SecurityUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class RewardActivity extends BaseSwipeBackActivity {

    /**
     * Data-binding handle for the layout, set in onCreate before any request is queued, so every
     * response callback can use it.
     */
    ActivityRewardBinding binding;
    /**
     * Holds the rows of whichever list was loaded; click positions index into its getEntities()
     * list.
     */
    RewardAdapter adapter;

    /**
     * True when the screen shows the user's redeemed goods and false for exchangeable purchases;
     * read on every click to choose between opening details and exchanging.
     */
    boolean isUser;

    /**
     * Shared with the adapter. The position is read again inside the dialog callback, long after
     * the tap, which is why it is final.
     */
    private ItemClickListener onItemClick = new ItemClickListener() {
        @Override
        public void onItemClick(final int position) {
            if (isUser) {
                Intent intent = new Intent(RewardActivity.this, RewardDetailActivity.class);
                // The id is sent as a String because RewardDetailActivity reads it with
                // getStringExtra and finishes itself when it is empty.
                intent.putExtra("id", String.valueOf(adapter.getEntities().get(position).getId()));
                startActivity(intent);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(RewardActivity.this);

                // Nothing is sent until the positive button is pressed; the negative button only
                // dismisses the dialog.
                builder.setTitle("兑换商品")
                        .setMessage("您要兑换这个吗?")
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                // The map is used twice: signParamsAlt signs it, and it is handed
                                // to the request as body parameters, alongside the same values in
                                // the query string.
                                Map<String, String> params = new HashMap<>();
                                params.put("sessionId", AppController.getApp().getTempData().getSession());
                                params.put("app", "chinamilitary");
                                params.put("purchaseId", String.valueOf(adapter.getEntities().get(position).getId()));
                                // Prefers the date stored under the preference key serviceTime.
                                // Only when that is empty does it fall back to the device clock,
                                // formatted as yyyyMMdd (four-digit year, then two-digit month and
                                // day).
                                String serviceDate = PreferenceUtil.getString(RewardActivity.this, "serviceTime");
                                if (TextUtils.isEmpty(serviceDate)) {
                                    serviceDate = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(System.currentTimeMillis());
                                }
                                params.put("date", serviceDate);
                                //生成请求参数
                                StringBuilder builder = new StringBuilder();
                                // The token input is the current millis, then the item id, then
                                // the token key, with no separators. For example, time 1000, id 7
                                // and key abc give the md5 of "10007abc".
                                builder.append(System.currentTimeMillis());
                                builder.append(adapter.getEntities().get(position).getId());
                                builder.append(UserInfoHelper.getTokenKey());
                                params.put("token", Md5Util.md5(builder.toString()));
                                //签名
                                String sign = SecurityUtil.signParamsAlt(RewardActivity.this, params);
                                params.put("sign", sign);
                                // The query string repeats the signed values in a fixed order; app
                                // is written literally and matches the map entry.
                                String url = ApiUrls.EXCHANGE_URL + "?sessionId=" + params.get("sessionId")
                                        + "&app=chinamilitary&purchaseId=" + params.get("purchaseId")
                                        + "&token=" + params.get("token")
                                        + "&date=" + serviceDate
                                        + "&sign=" + params.get("sign");
                                AppController.getApp().getQueueManager().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST, url, new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        // The server's msg is shown whatever the outcome, and the
                                        // purchase list is reloaded so the adapter reflects the
                                        // exchange.
                                        Toast.makeText(RewardActivity.this, response.optString("msg"), Toast.LENGTH_SHORT)
                                                .show();
                                        loadPurchases();
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // A network or parse failure only shows a toast; the list
                                        // is not reloaded.
                                        Toast.makeText(RewardActivity.this, R.string.server_exception, Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                }, params));
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.show();
            }
        }
    };

    /**
     * The list and adapter are set up before the mode is read, so the adapter exists by the time
     * either load's reply arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reward);

        setSupportActionBar(binding.toolbar);
        setSwipeBackEnabled(false);
        // A logged-in session is needed because every request below sends its session id; without
        // one the activity is finished.
        if (!AppController.getApp().getTempData().isLogin()){
            finish();
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RewardAdapter(this, onItemClick);
        binding.recyclerView.setAdapter(adapter);

        // Defaults to false, so an intent without the extra opens the exchangeable list.
        isUser = getIntent().getBooleanExtra("userReward", false);
        if (isUser) {//我的兑换
            loadGoods();
            // Only the goods mode swaps the empty-state texts and switches the adapter to user
            // rows; the purchase mode keeps the layout's texts.
            binding.emptyText.setText(R.string.goods_is_null);
            binding.emptyActionText.setText(R.string.go_reward);
            adapter.setUser(true);
        } else {//可兑换
            loadPurchases();
        }
    }

    /**
     * Fetches the exchangeable items by signing sessionId, app and date and sending them only in
     * the query string; the request's body params are null. Called from onCreate and again after
     * each exchange reply.
     */
    final void loadPurchases() {
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", AppController.getApp().getTempData().getSession());
        params.put("app", "chinamilitary");
        String serviceDate = PreferenceUtil.getString(this, "serviceTime");
        if (TextUtils.isEmpty(serviceDate)) {
            serviceDate = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(System.currentTimeMillis());
        }
        params.put("date", serviceDate);

        //签名
        String sign = SecurityUtil.signParamsAlt(this, params);
        params.put("sign", sign);
        String url = ApiUrls.PURCHASE_LIST_URL + "?sessionId=" + params.get("sessionId") + "&app=chinamilitary" + "&date=" + serviceDate + "&sign=" + params.get("sign");
        AppController.getApp().getQueueManager().addToRequestQueue(new GetJsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The loading view is hidden on any reply and before parsing, so it goes away even
                // when parsing throws.
                binding.loadingView.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = response.optJSONObject("data");
                    Type type = new TypeToken<List<RewardEntity>>() {
                    }.getType();
                    // Parses data.purchases, read as a string, into RewardEntity objects. A
                    // missing data object throws and is caught below, leaving the adapter
                    // unchanged. A missing field gives an empty string, which Gson turns into
                    // null, and that null still reaches the adapter.
                    List<RewardEntity> entities = new Gson()
                            .fromJson(jsonObject.optString("purchases"), type);
                    // The empty view is only ever hidden here, so with an empty list it keeps
                    // whatever state the layout or an earlier reply left.
                    if (entities != null && entities.size() > 0) {
                        binding.emptyView.setVisibility(View.GONE);
                    }
                    adapter.setEntities(entities);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Failures are dropped here and the loading view stays visible.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }, null));
    }

    /**
     * Same signed GET as loadPurchases, but to the goods list URL; called only in the user's own
     * goods mode.
     */
    private void loadGoods() {
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", AppController.getApp().getTempData().getSession());
        params.put("app", "chinamilitary");
        String serviceDate = PreferenceUtil.getString(this, "serviceTime");
        if (TextUtils.isEmpty(serviceDate)) {
            serviceDate = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(System.currentTimeMillis());
        }
        params.put("date", serviceDate);

        //签名
        String sign = SecurityUtil.signParamsAlt(this, params);
        params.put("sign", sign);
        String url = ApiUrls.GOODS_LIST_URL + "?sessionId=" + params.get("sessionId") + "&app=chinamilitary" + "&date=" + serviceDate + "&sign=" + params.get("sign");
        AppController.getApp().getQueueManager().addToRequestQueue(new GetJsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                binding.loadingView.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = response.optJSONObject("data");
                    Type type = new TypeToken<List<RewardEntity>>() {
                    }.getType();
                    // Reads the goods key instead of purchases; parsing and empty-view handling
                    // otherwise match loadPurchases.
                    List<RewardEntity> entities = new Gson()
                            .fromJson(jsonObject.optString("goods"), type);
                    if (entities != null && entities.size() > 0) {
                        binding.emptyView.setVisibility(View.GONE);
                    }
                    adapter.setEntities(entities);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }, null));
    }
}
