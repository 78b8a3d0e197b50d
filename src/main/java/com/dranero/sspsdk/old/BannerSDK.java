/*
 * Wraps SdkBannerAd behind the deprecated banner API and turns each AdListener callback into the
 * matching EAdLoadListener call. The constructor builds the banner ad for a container and position
 * ID. If a listener is given, it also installs the adapter. Callers may then change the request
 * keys with addKey or setKeys and start the request with showBanner. Success always reaches the
 * old listener as code 200 with message "ok", and no tag is ever passed.
 */
package com.dranero.sspsdk.old;

import android.app.Activity;
import android.view.ViewGroup;

import com.dranero.sspsdk.ads.SdkBannerAd;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.callback.AdListener;

import java.util.List;

/**
 * Description :自主广告banner条，对外接口类
 */
@Deprecated
public class BannerSDK {

    /**
     * Assigned once in the String-ID constructor, and every other member delegates to it.
     */
    private SdkBannerAd sdkBannerAd;

    /**
     * 需要播放原生Banner广告的容器ViewGroup，针对特殊的自主广告量身定制的类
     * @param mActivity 需要播放广告的activity
     * @param eAdLoadListener 监听接口
     * @param viewGroup 广告控件容器
     * @param ad_position_id 广告位ID
     * @param userId 古代接口，该函数不再使用
     */
    public BannerSDK(Activity mActivity, final EAdLoadListener eAdLoadListener, ViewGroup viewGroup, int ad_position_id,String userId) {
        // The int position ID is turned into text by concatenation, so 1024 becomes "1024" and
        // both constructors share one setup path; userId is passed along but never read.
        this(mActivity, eAdLoadListener, viewGroup, ad_position_id + "", userId);
    }

    /**
     * 需要播放原生Banner广告的容器ViewGroup，针对特殊的自主广告量身定制的类
     * @param mActivity 需要播放广告的activity
     * @param eAdLoadListener 监听接口
     * @param viewGroup 广告控件容器
     * @param ad_position_id 广告位ID
     * @param userId 古代接口，该函数不再使用
     */
    public BannerSDK(Activity mActivity, final EAdLoadListener eAdLoadListener, ViewGroup viewGroup, String ad_position_id,String userId) {
        sdkBannerAd = new SdkBannerAd(mActivity , ad_position_id , viewGroup);
        // With a null listener no AdListener is set, so load results and show, click and close
        // events reach nobody, though loading still works.
        if(eAdLoadListener != null){
            sdkBannerAd.setAdListener(new AdListener() {
                @Override
                public void onDataLoadSuccess(List<AdNativeInfoBean> list) {
                    // The loaded list is dropped; the old interface only learns that loading
                    // succeeded, through a fixed 200/"ok" and a null tag.
                    eAdLoadListener.onEAdLoadSuccess(200, "ok", null);
                }

                @Override
                public void onDataLoadAdFailed(int code, String msg) {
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
     * banner 请求广告数据
     */
    public void showBanner(){
        // Only delegates to loadAd; the outcome returns through the adapter set up in the
        // constructor.
        sdkBannerAd.loadAd();
    }

    /**
     * 增加请求广告ID
     * @param key 广告ID
     */
    public void addKey(String key){
        if(sdkBannerAd != null){
            sdkBannerAd.addKey(key);
        }
    }

    /**
     * 设置请求广告ID
     * @param keys 广告ID列表
     */
    public void setKeys(List<String> keys){
        // The list goes to SdkBannerAd as given, and whether it replaces or merges with keys from
        // addKey is decided there.
        if(sdkBannerAd != null){
            sdkBannerAd.setKeys(keys);
        }
    }
}
