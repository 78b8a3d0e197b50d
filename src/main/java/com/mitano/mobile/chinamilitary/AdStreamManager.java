/*
 * Keeps a static buffer of native feed ads from whichever ad network the stored adStreamUnion
 * setting selects, and hands them out one or three at a time. Placement ids come from
 * saveStreamList or, after a restart, from restoreStreamList reading the comma-joined copy in
 * SpUtils. loadNextStream walks those ids round-robin through index and starts one asynchronous
 * request per call. SDK and network callbacks append results to adList, and pollAd and pollAds
 * take from its head, dropping entries without images and asking for more whenever fewer than ten
 * remain.
 */
package com.mitano.mobile.chinamilitary;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.mitano.mobile.chinamilitary.ad.AdSdkHelper;
import com.mitano.mobile.chinamilitary.api.ApiService;
import com.mitano.mobile.chinamilitary.model.Category;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.utils.CommonUtils;

import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.NetworkUtils;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.socialize.utils.ContextUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdStreamManager {
    /**
     * Loaded ads waiting to be shown, oldest first. Elements are NativeResponse, TTFeedAd or
     * Category, and readers cast by the current union setting, so the buffer must hold the type
     * that setting names.
     */
    static List<Object> adList = new ArrayList<>();
    /**
     * Placement ids requested in turn; while it is empty, loadNextStream and refreshIfLow do
     * nothing.
     */
    static List<String> streamIds = new ArrayList<>();
    /**
     * Round-robin cursor into streamIds: the next id to request, wrapped to 0 when it reaches the
     * list size.
     */
    static int index = 0;
    /**
     * Created lazily by loadToutiaoAds and reused for every later request, as is ttAdNative.
     */
    private static TTAdManager ttAdManager;
    private static TTAdNative ttAdNative;

    /**
     * Reloads ids only when none are in memory. A stored "a,b," splits to [a, b] because
     * String.split drops trailing empty strings, so the trailing comma from saveStreamList adds no
     * empty id.
     */
    public static void restoreStreamList() {
        if (streamIds.size() == 0) {
            String streamList = SpUtils.getString(Constants.adStreamList);
            if (TextUtils.isEmpty(streamList)) return;
            String[] streamListArray = streamList.split(",");
            for (int i = 0; i < streamListArray.length; i++) {
                streamIds.add(streamListArray[i]);
            }
            loadNextStream();
        }
    }

    /**
     * Writes each id followed by a comma, so [a, b] becomes "a,b,", then replaces the in-memory
     * list and starts a load only if the buffer is empty.
     */
    public static void saveStreamList(List<String> streamList) {
        String streamIdList = "";
        for (int i = 0; i < streamList.size(); i++) {
            streamIdList = streamIdList + streamList.get(i) + ",";
        }
        SpUtils.putString(Constants.adStreamList, streamIdList);
        streamIds.clear();
        streamIds.addAll(streamList);
        if (adList.size() == 0) {
            loadNextStream();
        }
    }


    /**
     * Returns the next usable ad or null. An empty buffer starts a load and returns null at once,
     * so early calls get nothing until the asynchronous load ends. Head entries that are null or
     * lack images are removed and skipped by recursing, which ends at a valid ad or an empty
     * buffer. An unknown union type returns null and leaves the buffer untouched.
     */
    public static Object pollAd() {
        if (index == streamIds.size()) {
            index = 0;
        }
        if (adList.size() == 0) {
            loadNextStream();
            return null;
        }
        if (adList.size() > 0 && adList.size() < 10) {
            loadNextStream();
        }

        int type = SpUtils.getInt(Constants.adStreamUnion);
        switch (type) {
            case 0:
                NativeResponse baiduNativeAd = (NativeResponse) adList.get(0);
                adList.remove(0);
                if (baiduNativeAd == null) {
                    return pollAd();
                }
                if (TextUtils.isEmpty(baiduNativeAd.getImageUrl())) {
                    return pollAd();
                }
                return baiduNativeAd;
            case 1:
                TTFeedAd ttAd = (TTFeedAd) adList.get(0);
                adList.remove(0);
                if (ttAd == null) {
                    return pollAd();
                }
                if (ttAd.getImageList() == null){
                    return pollAd();
                }
                if (ttAd.getImageList().isEmpty()) {
                    return pollAd();
                }
                return ttAd;
            case 3:
                Category ad58 = (Category) adList.get(0);
                adList.remove(0);
                if (ad58 == null) {
                    return pollAd();
                }
                if (ad58.getItems() == null){
                    return pollAd();
                }
                // Only the first item of a Category is checked, so its items must hold at least
                // one entry.
                if (ad58.getItems().get(0).getInfo() == null){
                    return pollAd();
                }
                if (ad58.getItems().get(0).getInfo().getImages().isEmpty()) {
                    return pollAd();
                }
                return ad58;
            default:
                return null;
        }
    }

    /**
     * Returns up to three ads, or null when fewer than three are buffered (after starting a load)
     * or the union type is unknown. Each pass removes one head entry and keeps it only if usable;
     * the loop stops once the buffer cannot make up the shortfall. Example: [A, bad, C, D, E]
     * gives [A, C, D] and leaves [E]; [A, bad, bad] gives only [A].
     */
    public static List<Object> pollAds() {
        // Local result list that shadows the static buffer, which is why the buffer is named
        // AdStreamManager.adList throughout this method.
        List<Object> adList = new ArrayList<>();
        if (index == streamIds.size()) {
            index = 0;
        }
        if (AdStreamManager.adList.size() == 0 || AdStreamManager.adList.size() < 3) {
            loadNextStream();
            return null;
        }
        if (AdStreamManager.adList.size() > 0 && AdStreamManager.adList.size() < 10) {
            loadNextStream();
        }

        while (adList.size() < 3) {
            if (AdStreamManager.adList.size() < (3 - adList.size())) break;
            int type = SpUtils.getInt(Constants.adStreamUnion);
            switch (type) {
                case 0:
                    NativeResponse baiduNativeAd = (NativeResponse) AdStreamManager.adList.get(0);
                    AdStreamManager.adList.remove(0);
                    // Baidu entries here also need a non-empty title, which pollAd does not check.
                    if (baiduNativeAd != null && !TextUtils.isEmpty(baiduNativeAd.getImageUrl()) && !TextUtils.isEmpty(baiduNativeAd.getTitle())) {
                        adList.add(baiduNativeAd);
                    }
                    break;
                case 1:
                    TTFeedAd ttAd = (TTFeedAd) AdStreamManager.adList.get(0);
                    AdStreamManager.adList.remove(0);
                    if (ttAd != null) {
                        if (ttAd.getImageList() != null) {
                            if (!ttAd.getImageList().isEmpty()) {
                                adList.add(ttAd);
                            }
                        }
                    }
                    break;
                case 3:
                    Category ad58 = (Category) AdStreamManager.adList.get(0);
                    AdStreamManager.adList.remove(0);
                    if (ad58 != null) {
                        if (ad58.getItems() != null) {
                            if (ad58.getItems().get(0).getInfo() != null) {
                                if (!ad58.getItems().get(0).getInfo().getImages().isEmpty()) {
                                    adList.add(ad58);
                                }
                            }
                        }
                    }
                    break;
                default:
                    return null;
            }
        }

        // Refills after taking, since up to three entries were just consumed.
        if (AdStreamManager.adList.size() >= 0 && AdStreamManager.adList.size() < 10) {
            loadNextStream();
        }

        return adList;
    }

    public static void refreshIfLow() {
        if (streamIds.size() == 0) return;
        if (AdStreamManager.adList.size() >= 0 && AdStreamManager.adList.size() < 10) {
            loadNextStream();
        }
    }


    /**
     * Requests one batch from the placement at index, then advances it: with ids [a, b],
     * successive calls request a, b, a. An unrecognised union type requests nothing but still
     * advances index.
     */
    public static void loadNextStream() {
        if (streamIds.size() == 0) return;
        if (index == streamIds.size()) {
            index = 0;
        }
        // ad union: 0 = Baidu, 1 = Pangle (TTAd), 3 = 58 ADX
        int type = SpUtils.getInt(Constants.adStreamUnion);
        switch (type) {
            case 0:
                loadBaiduAds(streamIds.get(index));
                break;
            case 1:
                loadToutiaoAds(streamIds.get(index));
                break;
            case 3:
                request58Ads(streamIds.get(index));
                break;
        }
        index++;
    }

    /**
     * Builds a new BaiduNative per call; loaded responses are appended to the buffer, while
     * failures are only logged and nothing retries.
     */
    public static void loadBaiduAds(String placeId) {
        BaiduNative baiduNative = new BaiduNative(ContextUtil.getContext(), placeId, new BaiduNative.BaiduNativeNetworkListener() {
            @Override
            public void onNativeFail(NativeErrorCode nativeErrorCode) {
                Logger.d("getBaiduNative==========onNativeFail====" + nativeErrorCode);
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                Logger.d("getBaiduNative==========onNativeLoad====");
                if (list != null && list.size() > 0) {
                    adList.addAll(list);
                }
            }

        });
        RequestParameters requestParameters = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
        baiduNative.makeRequest(requestParameters);
    }

    /**
     * Asks codeId for three 640x320 feed ads. On success they are appended and, while the buffer
     * holds fewer than ten, the next placement is requested at once, so one call can chain through
     * several placements; an error or empty result ends the chain.
     */
    public static void loadToutiaoAds(String codeId) {
        if (ttAdManager == null) {
            ttAdManager = AdSdkHelper.getAdManager();
        }
        if (ttAdNative == null) {
            ttAdNative = ttAdManager.createAdNative(ContextUtil.getContext());
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(640,320)
                .setAdCount(3)
                .build();
        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger.d("穿山甲广告   onError  code：" + i + "=message=" + s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                Logger.d("穿山甲广告：onFeedAdLoad");
                if (ads == null || ads.isEmpty()) {
                    Logger.d("穿山甲广告：onFeedAdLoad null");
                    Logger.d("on FeedAdLoaded: ad is null!");
                } else {
                    Logger.d("穿山甲广告：onFeedAdLoad ads.size()=" + ads.size());
                    adList.addAll(ads);
                    if (adList.size() < 10) {
                        loadNextStream();
                    }
                }
            }
        });
    }


    /**
     * Builds the JSON bid request and posts it; each call creates its own OkHttpClient and
     * Retrofit with 10 second connect and read timeouts.
     */
    public static void request58Ads(String placeId) {
        Interceptor encryption = chain -> addHeaders(chain);
        JSONObject rootJson = new JSONObject();
        try {
            // Uses the device id when present; otherwise an id created once as "id-" plus current
            // milliseconds and saved under adIdKey, so later requests reuse it.
            String id;
            if (!TextUtils.isEmpty(App.deviceId)) {
                id = App.deviceId;
            } else if (!TextUtils.isEmpty(App.deviceId)) {
                id = App.deviceId;
            } else if (TextUtils.isEmpty(SpUtils.getString(Constants.adIdKey))) {
                id = "id-" + System.currentTimeMillis();
                SpUtils.putString(Constants.adIdKey, id);
            } else {
                id = SpUtils.getString(Constants.adIdKey);
            }
            rootJson.put("id", id);
            rootJson.put("api_version", "v.2.0");
            rootJson.put("test", false);
            rootJson.put("token", App.getAppContext().getString(R.string.ad58_token));

            JSONObject deviceJson = new JSONObject();
            deviceJson.put("device_id", App.deviceId);
            deviceJson.put("deviceid_md5", CommonUtils.md5(App.deviceId));
            deviceJson.put("android_id", App.deviceId);
            deviceJson.put("android_id_md5", CommonUtils.md5(App.deviceId));
            deviceJson.put("brand", Build.MANUFACTURER);
            deviceJson.put("carrier", NetworkUtils.getCarrier(App.getAppContext()));
            deviceJson.put("connection_type", NetworkUtils.getConnectionType(App.getAppContext()));
            deviceJson.put("ip", App.clientIp);
            deviceJson.put("os", 2);
            deviceJson.put("os_v", Build.VERSION.RELEASE);
            deviceJson.put("mac", CommonUtils.getMacAddress3(App.getAppContext()).toUpperCase());
            deviceJson.put("mac_md5", CommonUtils.md5(CommonUtils.getMacAddress3(App.getAppContext())));
            deviceJson.put("ua", App.userAgent);

            JSONObject geoJson = new JSONObject();
            // Stored coordinates are sent as the strings SpUtils holds; with no stored latitude,
            // fixed fallback numbers are sent.
            if (TextUtils.isEmpty(SpUtils.getString(Constants.latitude))) {
                geoJson.put("lat", 39.932092);
                geoJson.put("lon", 116.396643);
            } else {
                geoJson.put("lat", SpUtils.getString(Constants.latitude));
                geoJson.put("lon", SpUtils.getString(Constants.longitude));
            }
            deviceJson.put("geo", geoJson);
            rootJson.put("device", deviceJson);

            JSONArray impJsonArray = new JSONArray();
            JSONObject impJson = new JSONObject();
            // Each loop runs once, giving one impression entry for placeId with a single adtype
            // value.
            for (int i = 0; i < 1; i++) {
                JSONArray adtype = new JSONArray();
                for (int x = 0; x < 1; x++) {
                    adtype.put("10001");
                }
                impJson.put("adtype", adtype);
                impJson.put("id", placeId);
                impJsonArray.put(impJson);
            }
            rootJson.put("imp", impJsonArray);
            JSONObject mediaJson = new JSONObject();
            mediaJson.put("id", App.getAppContext().getString(R.string.ad58_mediaid));
            mediaJson.put("deep_support", 0);
            mediaJson.put("bundle", BuildConfig.APPLICATION_ID);
            rootJson.put("media", mediaJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(encryption)
                .build();
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .serializeNulls()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(App.getAppContext().getString(R.string.ad58_host))
                .build();
        ApiService service = retrofit.create(ApiService.class);
        // Strips every backslash from the JSON text, so the escaped slashes JSONObject writes as
        // \/ go out as plain /.
        service.reportRtb(RequestBody.create(MediaType.parse("application/json"), rootJson.toString().replace("\\","")))
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(category -> onAdResult(category), error -> onAdError(error));
    }

    /**
     * Sets Content-Type on each outgoing request, replacing any value already there.
     */
    private static Response addHeaders(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Content-Type", "application/json;charset=UTF-8")
                .build());
    }

    private static void onAdError(Throwable throwable) throws Exception {

    }

    /**
     * A response is buffered as one entry only when getCount() is 0, and then the next placement
     * is requested while fewer than four entries are buffered. The first item's title is logged,
     * so items must not be empty.
     */
    private static void onAdResult(Category ads) throws Exception {
        if (ads == null) return;
        Logger.d("get58ADXNative===getResult_status()===" + ads.getCount());
        if (ads.getCount() == 0) {
            Logger.d("get58ADXNative===getTitle()===" + ads.getItems().get(0).getInfo().getTitle());
            adList.add(ads);
            if (adList.size() < 4) {
                Logger.d("get58ADXNative==get58ADXNative=mAdList.size()===" + adList.size());
                loadNextStream();
            }
        }
    }
}
