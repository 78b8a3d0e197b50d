/*
 * Shows one mission's details, fetched by the id passed in the "id" intent extra, and embeds the
 * mission's detail page in a WebView when the server supplies one. onCreate reads the id and
 * starts the single signed GET request at once; the response callback fills the text views and
 * builds the WebView.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.constant.ApiUrls;
import com.mitano.mobile.chinamilitary.databinding.MissionDetailActivityBinding;
import com.mitano.mobile.chinamilitary.ui.BaseSwipeBackActivity;
import com.mitano.mobile.chinamilitary.util.PreferenceUtil;
import com.mitano.security.SecurityUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class MissionDetailActivity extends BaseSwipeBackActivity {

    MissionDetailActivityBinding binding;
    private String missionId;
    /**
     * Created only when a response has a non-empty detailUrl; otherwise it stays null.
     */
    WebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, 2130968611);
        setupToolbar(binding.toolbar);
        setSwipeBackEnabled(false);
        // Read before loadMissionDetail runs, since that method builds the URL path from it.
        missionId = getIntent().getStringExtra("id");
        loadMissionDetail();
    }


    private void loadMissionDetail() {
        String url;
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", AppController.getApp().getTempData().getSession());
        params.put("app", "chinamilitary");
        // A saved "serviceTime" value wins; otherwise the device date is formatted as yyyyMMdd,
        // the same rule the mission screen uses.
        String time = PreferenceUtil.getString(this, "serviceTime");
        if (TextUtils.isEmpty(time)) {
            time = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(System.currentTimeMillis());
        }
        params.put("date", time);
        // Only sessionId, app and date are signed and repeated in the query; the mission id goes
        // in the path and is not part of the signature.
        url = ApiUrls.MISSION + missionId + "?sessionId=" + params.get("sessionId") + "&app=" +
                "chinamilitary&date=" + time + "&sign=" +
                SecurityUtil.signParamsAlt(this, params);

        AppController.getApp().getQueueManager().addToRequestQueue(new GetJsonObjectRequest(Request.Method.GET, url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject object = response.optJSONObject("data");
                            binding.titleText.setText(object.optString("title"));
                            binding.classText.setText(object.optString("class"));
                            binding.scoreRewardText.setText(object.optString("scoreReward"));
                            binding.expRewardText.setText(object.optString("expReward"));
                            binding.summaryText.setText(object.optString("summary"));
                            // The progress layout is only ever made visible here, never hidden, so
                            // without progress it keeps its visibility from the layout file.
                            if (!TextUtils.isEmpty(object.optString("progress"))) {
                                binding.progressLayout.setVisibility(View.VISIBLE);
                                binding.progressText.setText(object.optString("progress"));
                            }
                            String detailUrl = object.optString("detailUrl");
                            if (!TextUtils.isEmpty(detailUrl)) {
                                // Built with the application context and added to webContainer at
                                // full width and wrapped height.
                                webView = new WebView(AppController.getApp());
                                webView.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                        view.loadUrl(url);
                                        return true;
                                    }
                                });
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout
                                        .LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                binding.webContainer.addView(webView, params);

                                // JavaScript and overview mode are set before loadUrl, so the
                                // first page load already uses them.
                                webView.getSettings().setJavaScriptEnabled(true);
                                webView.getSettings().setLoadWithOverviewMode(true);
                                webView.loadUrl(detailUrl);
                            }
                        } catch (Exception e) {
                            // Any exception while reading, such as a missing data object, is
                            // printed and the remaining fields are not set.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Network errors are ignored, leaving the detail views empty.
            @Override
            public void onErrorResponse(final VolleyError error) {
            }
        }, null));
    }
}
