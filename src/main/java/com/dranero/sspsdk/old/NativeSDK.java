/*
 * Adapts SdkNativeAd to the deprecated native-ad API. Every constructor funnels into the
 * String-ID, userId form. That form creates the SdkNativeAd and, given a listener, installs an
 * AdListener that turns each loaded AdNativeInfoBean into a NativeAdTemplate. After optional
 * addKey or setKeys calls, loadNativeAdData starts the request, and results arrive at
 * LoadNativeAdsListener. Show, click and close events are not forwarded here. Callers report them
 * per ad through NativeAdTemplate instead.
 */
package com.dranero.sspsdk.old;

import android.app.Activity;

import com.dranero.sspsdk.ads.SdkNativeAd;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.callback.AdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :自主广告类，对外接口类
 */
@Deprecated
public class NativeSDK {

    private SdkNativeAd sdkNativeAd;

    /**
     * 自主广告，根据广告位ID 请求原生广告
     * @param activity 请求广告的activity
     * @param eNativeAdListener 监听接口
     * @param pos_id 广告位ID
     */
    public NativeSDK(Activity activity, final LoadNativeAdsListener eNativeAdListener, int pos_id) {
        // Supplies a null userId, which, like every userId in this class, is never read.
        this(activity, eNativeAdListener, pos_id, null);
    }

    /**
     * 古代接口，自主广告，根据广告位ID 请求原生广告
     * @param activity 请求广告的activity
     * @param eNativeAdListener 监听接口
     * @param pos_id 广告位ID
     * @param userId 古代接口，该函数不再使用
     */
    public NativeSDK(Activity activity, final LoadNativeAdsListener eNativeAdListener, int pos_id, String userId) {
        // The int ID becomes text by concatenation, so 7 becomes "7", before joining the String
        // path.
        this(activity, eNativeAdListener, pos_id + "", userId);
    }

    /**
     * 自主广告，根据广告位ID 请求原生广告
     * @param activity 请求广告的activity
     * @param eNativeAdListener 监听接口
     * @param pos_id 广告位ID
     */
    public NativeSDK(Activity activity, final LoadNativeAdsListener eNativeAdListener, String pos_id) {
       this(activity, eNativeAdListener, pos_id, null);
    }

    /**
     * 古代接口，自主广告，根据广告位ID 请求原生广告
     * @param activity 请求广告的activity
     * @param eNativeAdListener 监听接口
     * @param pos_id 广告位ID
     * @param userId 古代接口，该函数不再使用
     */
    public NativeSDK(Activity activity, final LoadNativeAdsListener eNativeAdListener, String pos_id, String userId) {
        // Appending "" leaves a String unchanged, except that a null ID becomes the text "null".
        sdkNativeAd = new SdkNativeAd(activity, pos_id+"");
        // Without a listener the load still runs, but its results go nowhere.
        if(eNativeAdListener != null){
            sdkNativeAd.setAdListener(new AdListener() {
                @Override
                public void onDataLoadSuccess(List<AdNativeInfoBean> list) {
                    // newAdList stays null when the bean list is null or empty, so a success
                    // callback can carry a null list rather than an empty one.
                    ArrayList<NativeAdTemplate> newAdList = null;
                    if (list != null && !list.isEmpty()) {
                        newAdList = new ArrayList<>();
                        for (AdNativeInfoBean adNativeInfoBean : list) {
                            // Each bean gets its own template in the same order, so three beans
                            // give a three-item list. Title, description and image URL are copied
                            // into eAd, and the bean itself is kept for later click and show
                            // reporting.
                            NativeAdTemplate adTemplate = new NativeAdTemplate();
                            adTemplate.eAd.title = adNativeInfoBean.getAdTitle();
                            adTemplate.eAd.words = adNativeInfoBean.getAdDescription();
                            adTemplate.eAd.image_url = adNativeInfoBean.getAdImageUrl();
                            adTemplate.adNativeInfoBean = adNativeInfoBean;
                            newAdList.add(adTemplate);
                        }
                    }
                    // Success is reported with code -1 and a null tag, unlike the fixed 200 the
                    // EAdLoadListener wrappers send.
                    eNativeAdListener.onLoadNativeAdsSuccess(-1, newAdList, null);
                }

                @Override
                public void onDataLoadAdFailed(int code, String msg) {
                    // The failure code and message from SdkNativeAd pass through unchanged.
                    eNativeAdListener.onLoadNativeAdsFailed(code, msg, null);
                }

                @Override
                public void onAdViewShow() {
                }

                @Override
                public void onAdViewClick() {
                }

                @Override
                public void onAdClose() {
                }
            });
        }
    }

    /**
     * 请求原生广告，存在回调接口中，需要实现 public interface LoadNativeAdsListener接口 实现接口回调
     */
    public void loadNativeAdData(){
        // Loading has no separate show step here; display is left to the caller using the returned
        // templates.
        if(sdkNativeAd != null){
            sdkNativeAd.loadAd();
        }
    }

    /**
     * 增加请求广告ID
     * @param key 广告ID
     */
    public void addKey(String key){
        if(sdkNativeAd != null){
            sdkNativeAd.addKey(key);
        }
    }

    /**
     * 设置请求广告ID
     * @param keys 广告ID列表
     */
    public void  setKeys(List<String> keys){
        if(sdkNativeAd != null){
            sdkNativeAd.setKeys(keys);
        }
    }

}
