/*
 * Application subclass that, on start, applies the saved day/night mode, publishes itself as a
 * static instance, and sets up the shared Temp state, the data cache, xUtils and the database
 * helper. It also reports mission actions to the server. sendMissionRequest looks up the mission
 * ID for an action in Temp's missions map. When the ID is missing it calls loadMissionClasses,
 * which fetches every mission class, fills the map with action-to-ID pairs and calls
 * sendMissionRequest again. Both requests carry the session, app name and a date, signed over the
 * same parameters, and go through the inherited request queue.
 */
package com.mitano.mobile.chinamilitary;

import android.content.Context;
import androidx.appcompat.app.AppCompatDelegate;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GetJsonObjectRequest;
import com.dranero.sspsdk.old.YjfSDK;
import com.mitano.lib_userplatform.ChinaUserPlatformApplication;
import com.mitano.lib_userplatform.common.KeyProvider;
import com.mitano.mobile.chinamilitary.constant.AppConstants;
import com.mitano.mobile.chinamilitary.constant.ApiUrls;
import com.mitano.mobile.chinamilitary.entity.MissionDetailEntity;
import com.mitano.mobile.chinamilitary.util.DataCache;
import com.mitano.mobile.chinamilitary.util.DatabaseUtil;
import com.mitano.mobile.chinamilitary.util.PreferenceUtil;
import com.mitano.mobile.chinamilitary.util.Temp;
import com.mitano.security.HashUtil;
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
import org.xutils.x;

public class AppController extends ChinaUserPlatformApplication {

    /**
     * Returns the instance assigned in onCreate, so it is null for any code that runs before that
     * assignment.
     */
    public static AppController getApp() {
        return instance2;
    }

    private static AppController instance2;
    private DataCache dataCache;
    private Temp tempData;

    /**
     * Order matters here: the parent's setup runs first, then night mode, then instance2 is
     * published, so getApp is still null while night mode is applied. Temp and DataCache exist
     * before any mission call can read them.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        applyNightMode();

        instance2 = this;
        // A fresh Temp on each start holds the login flag, session and missions map that both
        // mission methods read.
        tempData = new Temp();
        dataCache = DataCache.getInstance(this);
        x.Ext.init(this);
        DatabaseUtil.getInstance().init();

        // SDK初始化
        YjfSDK.getInstance(this).initInstance(49, "YOUR_YJF_APP_KEY");

    }


    public DataCache getDataCache() {
        return dataCache;
    }


    public Temp getTempData() {
        return tempData;
    }

    /**
     * Replacing the Temp changes what isLogin, getSession and the missions map return, so mission
     * IDs cached in the old one are gone.
     */
    public void setTempData(Temp tempData) {
        this.tempData = tempData;
    }

    /**
     * Only a stored value of 2 turns night mode on; the default 1 and any other value give day
     * mode. setDefaultNightMode is process-wide, so setting it in onCreate covers activities
     * created later.
     */
    private void applyNightMode() {
        // 设置默认是白天还是夜间模式
        int theme = PreferenceUtil.getInt(this, AppConstants.NIGHT_MODE, 1);
        switch (theme) {
            case 2: // 夜间模式
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;

            default: // 默认情况
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
        }
    }



    /**
     * 提交任务接口请求
     *
     * @param context 必要的上下文
     * @param showToast 如果showToast，则弹出Toast提示信息，否则不弹
     * @param missionAction 任务的action
     */
    public void sendMissionRequest(final Context context, final boolean showToast, String missionAction) {

        // When not logged in it returns with nothing queued and no toast.
        if (!tempData.isLogin()) return;

        Map<String, String> params = new HashMap<>();
        // An empty string counts the same as a missing key, and both lead to the reload branch.
        String missionId = tempData.getMissionsMap().get(missionAction);

        // With no cached ID, the mission classes are loaded first. That reload repeats this call,
        // once the action's ID has arrived, with the app as context and showToast false, so the
        // caller's toast is lost.
        if (TextUtils.isEmpty(missionId)) {
            loadMissionClasses(missionAction);

        } else {
            params.put("sessionId", tempData.getSession());
            params.put("app", "chinamilitary");

            // The date is the stored serviceTime when non-empty. Otherwise it is today as an
            // eight-digit yyyyMMdd string in the device's default time zone; the locale only
            // affects formatting symbols.
            String date = PreferenceUtil.getString(this, "serviceTime");
            if (TextUtils.isEmpty(date)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                date = sdf.format(System.currentTimeMillis());
            }
            params.put("date", date);

            params.put("otherId", "0");
            // The current millis, the mission ID and the key are joined as text and MD5-hashed,
            // e.g. millis 1000, ID 12 and key K give "100012K".
            String token = String.valueOf(System.currentTimeMillis()) + missionId + KeyProvider.getTokenKey();
            params.put("token", HashUtil.md5(token));

            // The sign covers exactly the five entries of params, and the query below repeats
            // those same values, so a parameter added to one must be added to the other. Values go
            // into the URL unencoded.
            String sign = SecurityUtil.signParamsAlt(this, params);
            String suffix = "?sessionId=" + params.get("sessionId")
                    + "&app=chinamilitary"
                    + "&otherId=0"
                    + "&date=" + date
                    + "&token=" + params.get("token")
                    + "&sign=" + sign;
            // The mission ID sits directly after MISSION_URL, before the query string.
            String url = ApiUrls.MISSION_URL + missionId + suffix;

            // Sent as POST with everything in the URL. The success listener only shows the
            // response's msg text, and the error listener does nothing.
            getApp().getQueueManager().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST, url,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // With showToast false, as on the reload path, the response is not
                            // used at all.
                            if (showToast) {
                                Toast.makeText(context, response.optString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    , new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }, null));
        }
    }

    /**
     * 加载任务类
     */
    public void loadMissionClasses(final String action) {
        // 请求任务类
        Map<String, String> params = new HashMap<>();
        // The same three parameters are signed and then repeated in the query, without the otherId
        // or token that the mission request adds.
        params.put("sessionId", tempData.getSession());
        params.put("app", "chinamilitary");
        String date = PreferenceUtil.getString(this, "serviceTime");
        if (TextUtils.isEmpty(date)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            date = sdf.format(System.currentTimeMillis());
        }
        params.put("date", date);
        String sign = SecurityUtil.signParamsAlt(this, params);
        String suffix = "?sessionId=" + params.get("sessionId")
                + "&app=chinamilitary"
                + "&date=" + date
                + "&sign=" + sign;
        String url = ApiUrls.MISSION_CLASSES_URL + suffix;

        getQueueManager().addToRequestQueue(new GetJsonObjectRequest(Request.Method.GET, url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // If the response has no data object, optJSONObject returns null and
                            // the next call throws. The catch below logs it and the missions map
                            // stays as it was.
                            JSONArray arr = response.optJSONObject("data").optJSONArray("missionClasses");
                            Type type = new TypeToken<List<MissionDetailEntity>>() {
                            }.getType();
                            List<MissionDetailEntity> missions = new ArrayList<>();
                            if (arr != null && arr.length() > 0) {
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject obj = arr.optJSONObject(i);
                                    // Each class's missions field is read as a JSON string and
                                    // parsed into MissionDetailEntity objects. If that field is
                                    // absent, optString gives "", Gson turns that into null and
                                    // addAll throws, so the whole response is dropped before any
                                    // ID is stored.
                                    missions.addAll((List<MissionDetailEntity>) (new Gson().fromJson(obj.optString("missions"), type)));
                                }
                            }
                            for (MissionDetailEntity me : missions) {
                                // Entries are keyed by action, so a later mission with the same
                                // action overwrites an earlier ID. Entries are only ever added, so
                                // IDs from earlier loads remain.
                                getApp().getTempData().getMissionsMap().put(me.getAction(), me.getId());
                            }
                            // 保存完ID后发起请求
                            if (!TextUtils.isEmpty(getApp().getTempData().getMissionsMap().get(action))) {
                                sendMissionRequest(getApp(), false, action);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }, null));

    }
}
