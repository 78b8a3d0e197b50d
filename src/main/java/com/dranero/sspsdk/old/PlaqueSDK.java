/*
 * Adapts SdkInterstitialAds to the deprecated interstitial API. The constructor creates the ad for
 * a position ID and, given a listener, installs the same callback mapping as BannerSDK. Loading
 * and showing are separate steps. preloadingPlaque starts the request, isReadyShow asks whether an
 * ad is available, and getPlaque or showAd displays it. Keys can be changed with setKeys or addKey
 * before loading.
 */
package com.dranero.sspsdk.old;

import android.app.Activity;

import com.dranero.sspsdk.ads.SdkInterstitialAds;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.callback.AdListener;

import java.util.List;

/**
 * Description : 自主广告插屏对外接口类
 */
@Deprecated
public class PlaqueSDK {
    private SdkInterstitialAds sdkInterstitialAds;

    /**
     * @param mActivity 需要播放广告的activity
     * @param placement_id 广告位ID
     * @param eAdLoadListener 监听接口
     * @param userId  古代接口，该函数不再使用
     */
    public PlaqueSDK(Activity mActivity, int placement_id, EAdLoadListener eAdLoadListener,String userId){
        // The int placement ID becomes text by concatenation, so 12 becomes "12"; userId is passed
        // on but never read.
        this(mActivity, placement_id + "", eAdLoadListener, userId);
    }

    /**
     * @param mActivity 需要播放广告的activity
     * @param placement_id 广告位ID
     * @param eAdLoadListener 监听接口
     * @param userId  古代接口，该函数不再使用
     */
    public PlaqueSDK(Activity mActivity, String placement_id, EAdLoadListener eAdLoadListener,String userId){
        // The third argument is passed as null. Appending "" turns a null placement ID into the
        // text "null".
        sdkInterstitialAds = new SdkInterstitialAds(mActivity, placement_id+"", null);
        if(eAdLoadListener != null){
            sdkInterstitialAds.setAdListener(new AdListener() {
                @Override
                public void onDataLoadSuccess(List<AdNativeInfoBean> list) {
                    // The loaded list is dropped; only a fixed 200/"ok" with a null tag is sent.
                    eAdLoadListener.onEAdLoadSuccess(200, "ok", null);
                }

                @Override
                public void onDataLoadAdFailed(int code, String msg) {
                    // Failure code and message pass through unchanged.
                    eAdLoadListener.onEAdLoadFailed(code, msg, null);
                }

                @Override
                public void onAdViewShow() {
                    eAdLoadListener.eAdShow();
                }

                @Override
                public void onAdViewClick() {
                    eAdLoadListener.eAdClicked();
                }

                @Override
                public void onAdClose() {
                    eAdLoadListener.eAdClosed();
                }
            });
        }
    }

    /**
     * 是否有插屏广告可以播放
     */
    public boolean isReadyShow(){
        // Readiness is decided entirely by SdkInterstitialAds; this only forwards its answer.
        return sdkInterstitialAds.isReadyShow();
    }

    /**
     * 播放插屏广告
     */
    public void getPlaque(){
        // Same as showAd, so either method name can be used.
        showAd();
    }

    /**
     * 预加载广告
     */
    public void preloadingPlaque(){
        // Starts loading; with a listener set, the result arrives as onEAdLoadSuccess or
        // onEAdLoadFailed.
        sdkInterstitialAds.loadAd();
    }

    /**
     * 设置放广告的Key
     * @param keys 列表广告渠道
     */
    public void setKeys(List<String> keys){
        if(sdkInterstitialAds != null){
            sdkInterstitialAds.setKeys(keys);
        }
    }

    /**
     * 增加放广告的Key
     * @param key 单个广告渠道
     */
    public void addKey(String key){
        if(sdkInterstitialAds != null){
            sdkInterstitialAds.addKey(key);
        }
    }

    /**
     * 播放插屏广告
     */
    public void showAd() {
        // Forwards directly; with a listener, the show, click and close events follow through the
        // adapter.
        sdkInterstitialAds.showAd();
    }

}
