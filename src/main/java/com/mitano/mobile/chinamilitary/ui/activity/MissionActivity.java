/*
 * Shows the signed-in user's level, experience, rank, score, daily check-in state and a grid of
 * missions, and handles the link, reward and check-in buttons. Each onResume calls loadMissions,
 * whose success callback first starts loadCheckInMissions and then fills the level and experience
 * views. loadCheckInMissions rebuilds the mission list and records each mission's action-to-id
 * pair in the app's shared temp data. The check-in button reads the id stored under "check" from
 * that map, so it depends on the mission list having loaded, and a check-in response calls
 * loadMissions again to refresh everything. Each request signs its parameter map with
 * SecurityUtil.signParamsAlt and repeats those same values in the query string.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GetJsonObjectRequest;
import com.bumptech.glide.Glide;
import com.mitano.lib_userplatform.common.UserInfoHelper;
import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.constant.ApiUrls;
import com.mitano.mobile.chinamilitary.constant.AppConstants;
import com.mitano.mobile.chinamilitary.databinding.MissionActivityBinding;
import com.mitano.mobile.chinamilitary.entity.MissionDetailEntity;
import com.mitano.mobile.chinamilitary.entity.MissionEntity;
import com.mitano.mobile.chinamilitary.entity.MissionHeadEntity;
import com.mitano.mobile.chinamilitary.ui.BaseSwipeBackActivity;
import com.mitano.mobile.chinamilitary.ui.adapter.MissionAdapter;
import com.mitano.mobile.chinamilitary.util.ImageUrlUtil;
import com.mitano.mobile.chinamilitary.util.PreferenceUtil;
import com.mitano.security.Md5Util;
import com.mitano.security.SecurityUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MissionActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    MissionActivityBinding binding;
    /**
     * Built once in initView and kept for the activity's life; each mission-list response hands it
     * a new list.
     */
    MissionAdapter adapter;
    /**
     * Rebuilt from scratch on every mission-list response: one header entity per mission class,
     * each followed by one entity per mission in that class.
     */
    List<MissionEntity> entities;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout through data binding; the binding gives typed access to the views
        // this class touches.
        binding = DataBindingUtil.setContentView(this, 2130968610);
        setupToolbar(binding.toolbar);
        setSwipeBackEnabled(false);
        initView();
    }


    /**
     * Sets up what doesn't need the server: a placeholder bar at 100 of 200, avatar and nickname
     * from the app's temp data, click listeners and the adapter. Data loading is left to onResume
     * so it repeats each time the screen comes back.
     */
    private void initView() {
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setHasFixedSize(true);
        binding.expProgress.setMax(200);
        binding.expProgress.setProgress(100);
        Glide.with(AppController.getApp()).load(AppController.getApp().getTempData().getAvatar()).into(binding.avatar);
        binding.nicknameText.setText(AppController.getApp().getTempData().getNickname());
        measureProgressWidth();
        binding.linkButton.setOnClickListener(this);
        binding.rewardButton.setOnClickListener(this);
        binding.userRewardButton.setOnClickListener(this);
        binding.checkInButton.setOnClickListener(this);

        adapter = new MissionAdapter(this);
        adapter.setNickname(AppController.getApp().getTempData().getNickname());
    }


    /**
     * Reloads on every resume, so returning from another screen refreshes level, check-in and
     * mission data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadMissions();
    }


    final void loadMissions() {
        String url;
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", AppController.getApp().getTempData().getSession());
        params.put("app", "chinamilitary");
        // A saved "serviceTime" value is used as-is; otherwise the device clock is formatted as an
        // eight-digit yyyyMMdd string with the China locale.
        String time = PreferenceUtil.getString(this, "serviceTime");
        if (TextUtils.isEmpty(time)) {
            time = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(System.currentTimeMillis());
        }
        params.put("date", time);
        // The sign is computed over the params map, so each value in the query must match the map
        // entry; a value added to only one of them would not be covered by the signature.
        url = ApiUrls.USER_LEVEL + "?"
                + "sessionId=" + params.get("sessionId") + "&"
                + "app=chinamilitary&date=" + time + "&sign=" + SecurityUtil.signParamsAlt(this, params);

        AppController.getApp().getQueueManager().addToRequestQueue(new GetJsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Started before parsing, so the mission list still loads even if reading this
                // response throws.
                loadCheckInMissions();
                try {
                    JSONObject object = response.optJSONObject("data");
                    adapter.setInvitationCode(object.optString("invitationCode"));
                    int currentLevelExp = object.optInt("currentLevelExp");
                    int levelExp = object.optInt("levelExp");
                    // Example: 250 of 200 shows "250", a full bar and 0 remaining; 120 of 200
                    // shows "120/200", a bar at 120 of 200 and 80 remaining; 200 of 200 takes the
                    // else branch with 0 remaining.
                    if (currentLevelExp > levelExp) {
                        binding.expText.setText(String.valueOf(currentLevelExp));
                        binding.expProgress.setMax(currentLevelExp);
                        binding.expProgress.setProgress(currentLevelExp);
                        binding.expRemainingText.setText("0");
                    } else {
                        binding.expText.setText(currentLevelExp + "/" + levelExp);
                        binding.expProgress.setMax(levelExp);
                        binding.expProgress.setProgress(currentLevelExp);
                        binding.expRemainingText.setText(String.valueOf((levelExp - currentLevelExp)));
                    }
                    if (!TextUtils.isEmpty(object.optString("rankIcon"))) {
                        Glide.with(AppController.getApp()).load(ImageUrlUtil.getImageUrl(object.optString("rankIcon"))).into(binding.rankIcon);
                    }
                    binding.rankText.setText(object.optString("rank"));
                    // A stored level of 0 means none has been saved yet, so the first load only
                    // records the level without a dialog. Example: stored 3 and server level 4
                    // shows the dialog, then 4 is stored.
                    int myLevel = PreferenceUtil.getInt(MissionActivity.this, AppConstants.KEY_LEVEL, 0);
                    if (myLevel != 0 && object.optInt("level") > myLevel) {
                        showRankUpDialog(object.optString("rank"));
                    }
                    binding.levelText.setText(getString(2131230937, object.optInt("level")));
                    // Written after the comparison above; storing it first would make the
                    // comparison never see a higher level.
                    PreferenceUtil.putInt(MissionActivity.this, AppConstants.KEY_LEVEL, object.optInt("level"));
                    binding.nextRankText.setText(object.optString("nextRank"));
                    binding.scoreText.setText(object.optString("score"));
                    binding.scoreLabelText.setText(getString(2131230912, object.optInt("score")));
                    // Run again because the experience text has just changed and its width may
                    // differ.
                    measureProgressWidth();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                error.printStackTrace();
            }
        }, null));
    }


    /**
     * Widens the label container to half the progress bar's width when that exceeds the experience
     * text's width. The layout listener records the text width once, removing itself on API 16 and
     * up where that method exists; the posted runnable compares against the recorded value, which
     * stays 0 until the listener has run. Example: a 600 px bar gives 300; with text 200 px wide
     * the label layout becomes 300 px wide with wrapped height.
     */
    final void measureProgressWidth() {
        final int[] widthHolder = new int[1];
        ViewTreeObserver observer = binding.expText.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        binding.expText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    widthHolder[0] = binding.expText.getWidth();
                }
            });
        }
        binding.expProgress.post(new Runnable() {
            @Override
            public void run() {
                int width = (int) (binding.expProgress.getWidth() * 0.5);
                if (width > widthHolder[0]) {
                    // Fresh RelativeLayout params replace the existing ones, so any rules or
                    // margins the label layout had are dropped.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout
                            .LayoutParams.WRAP_CONTENT);
                    binding.expLabelLayout.setLayoutParams(params);
                }
            }
        });
    }


    /**
     * Fetches check-in state and the mission classes, then rebuilds the list, the adapter data and
     * the grid layout manager.
     */
    final void loadCheckInMissions() {
        String url;
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", AppController.getApp().getTempData().getSession());
        params.put("app", "chinamilitary");
        String time = PreferenceUtil.getString(this, "serviceTime");
        if (TextUtils.isEmpty(time)) {
            time = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(System.currentTimeMillis());
        }
        params.put("date", time);
        url = ApiUrls.MISSION_LIST + "?"
                + "sessionId=" + params.get("sessionId") + "&"
                + "app=chinamilitary&date=" + time + "&sign=" + SecurityUtil.signParamsAlt(this, params);

        AppController.getApp().getQueueManager().addToRequestQueue(new GetJsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    //签到相关
                    JSONObject object = response.optJSONObject("data");
                    binding.checkInSumDaysText.setText(String.valueOf(object.optInt("checkInSumDays")));
                    // The custom check-in view gets both the current check-in day and the total
                    // number of check-in days.
                    binding.checkInView.setCount(object.optInt("checkInDay"), object.optInt("checkInSumDays"));
                    // Disabled when the server reports isCheckIn as true, so a second check-in
                    // can't be sent from this screen.
                    binding.checkInButton.setEnabled(!object.optBoolean("isCheckIn"));
                    binding.checkInTipText.setText(object.optString("checkInTip"));

                    //任务
                    JSONArray array = object.optJSONArray("missionClasses");
                    entities = new ArrayList<>();
                    Type type = new TypeToken<MissionDetailEntity>() {
                    }.getType();
                    // Example: two classes with 3 and 2 missions give 7 entries in order: header,
                    // 3 items, header, 2 items.
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject o = array.optJSONObject(i);
                            MissionEntity entity = new MissionEntity();
                            MissionHeadEntity headEntity = new MissionHeadEntity();
                            headEntity.setId(o.optString("id"));
                            headEntity.setName(o.optString("name"));
                            entity.setHeadEntity(headEntity);
                            entities.add(entity);
                            JSONArray missions = o.optJSONArray("missions");
                            if (missions.length() > 0) {
                                for (int k = 0; k < missions.length(); k++) {
                                    MissionEntity itemEntity = new MissionEntity();
                                    // Each mission is parsed from its JSON text by Gson; a null
                                    // result is skipped, adding neither a list item nor a map
                                    // entry.
                                    MissionDetailEntity detailEntity = new Gson().fromJson(missions.optString(k), type);
                                    if (detailEntity != null) {
                                        itemEntity.setDetailEntity(detailEntity);
                                        entities.add(itemEntity);
                                        // Keyed by action, so a later mission with the same action
                                        // overwrites the earlier id; the check-in click reads the
                                        // "check" key from this map.
                                        AppController.getApp().getTempData().getMissionsMap().put(detailEntity.getAction(), detailEntity.getId());
                                    }
                                }
                            }
                        }
                    }
                    adapter.setEntities(entities);

                    // A new 4-column manager is set on every response; headers span all 4 columns
                    // and missions take 1, giving up to four missions per row.
                    GridLayoutManager layoutManager = new GridLayoutManager(MissionActivity.this, 4);
                    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            return adapter.isHeader(position) ? 4 : 1;
                        }
                    });
                    binding.recyclerView.setLayoutManager(layoutManager);
                    binding.recyclerView.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                error.printStackTrace();
            }
        }, null));
    }


    /**
     * Dispatches by comparing the clicked view with each bound button; clicks on other views do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.linkButton) {
            // This request sends only app and date, no sessionId, and opens the returned url in
            // WebActivity when it is non-empty; network errors are ignored.
            Map<String, String> params = new HashMap<>();
            params.put("app", "chinamilitary");
            String time = PreferenceUtil.getString(this, "serviceTime");
            if (TextUtils.isEmpty(time)) {
                time = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(System.currentTimeMillis());
            }
            params.put("date", time);
            String url = ApiUrls.PAGE_LINK + "?" + "app=chinamilitary&date=" + time + "&sign=" + SecurityUtil
                    .signParamsAlt(this, params);

            AppController.getApp().getQueueManager().addToRequestQueue(new GetJsonObjectRequest(Request.Method.GET, url,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                JSONObject object = response.optJSONObject("data");
                                if (!TextUtils.isEmpty(object.optString("url"))) {
                                    Intent intent = new Intent(MissionActivity.this, WebActivity.class);
                                    intent.putExtra("url", object.optString("url"));
                                    intent.putExtra("title", getString(2131230936));
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError error) {
                }
            }, null));
        } else if (v == binding.rewardButton) {
            // Both reward buttons open RewardActivity; only the "userReward" extra differs, false
            // here and true below.
            Intent intent = new Intent(MissionActivity.this, RewardActivity.class);
            intent.putExtra("userReward", false);
            startActivity(intent);
        } else if (v == binding.userRewardButton) {
            Intent intent = new Intent(MissionActivity.this, RewardActivity.class);
            intent.putExtra("userReward", true);
            startActivity(intent);
        } else if (v == binding.checkInButton) {
            Map<String, String> params = new HashMap<>();
            params.put("sessionId", AppController.getApp().getTempData().getSession());
            params.put("app", "chinamilitary");
            // otherId is fixed at "0" and appears as the literal 0 in the query to match the
            // signed value.
            params.put("otherId", "0");
            String time = PreferenceUtil.getString(this, "serviceTime");
            if (TextUtils.isEmpty(time)) {
                time = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(System.currentTimeMillis());
            }
            params.put("date", time);
            // Null until the mission list has recorded a mission whose action is "check".
            String id = AppController.getApp().getTempData().getMissionsMap().get("check");
            // The token is the MD5 of the current milliseconds, the mission id and the user
            // platform's token key joined as text; it enters the map before signing, so the sign
            // covers it.
            params.put("token", Md5Util.md5(System.currentTimeMillis() + id + UserInfoHelper.getTokenKey()));
            String url = ApiUrls.MISSION + id + "?sessionId=" + params.get("sessionId") + "&app=" +
                    "chinamilitary&otherId=" + 0 + "&date=" + time + "&token=" + params.get("token") + "&sign=" +
                    SecurityUtil.signParamsAlt(this, params);
            // Shown at once, before the request completes; the response or error replaces it with
            // its own message.
            Snackbar.make(binding.getRoot(), 2131231021, Snackbar.LENGTH_SHORT).show();
            // A POST that also passes params to the request, unlike the GET calls here, which pass
            // null.
            AppController.getApp().getQueueManager().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST, url,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Snackbar.make(binding.getRoot(), response.optString("msg"), Snackbar.LENGTH_SHORT).show();
                            // Refreshes level data, which in turn reloads the mission list and
                            // resets the check-in button state.
                            loadMissions();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Snackbar.make(binding.getRoot(), 2131231020, Snackbar.LENGTH_SHORT).show();
                }
            }, params));
        }
    }

    /**
     * Builds a dialog naming the new rank through a formatted string; its only button just
     * dismisses it.
     */
    final void showRankUpDialog(String rankName) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(2131231038);
        dialogBuilder.setMessage(getString(2131231037, rankName));
        dialogBuilder.setPositiveButton(2131231013, new DialogInterface.OnClickListener
                () {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.show();
    }
}
