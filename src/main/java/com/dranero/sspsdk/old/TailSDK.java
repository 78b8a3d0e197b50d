/*
 * Adapts SdkSplashAd, given a container and countdown length, to the deprecated tail-screen API.
 * The constructor creates the ad and, given a listener, installs the same five-callback mapping
 * onto EAdLoadListener as the banner and interstitial wrappers. The class has no show method.
 * loadTailData is its only way to start the ad, after any key changes through setKeys or addKey.
 */
package com.dranero.sspsdk.old;

import android.app.Activity;
import android.view.ViewGroup;

import com.dranero.sspsdk.ads.SdkSplashAd;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.callback.AdListener;

import java.util.List;

/**
 * Description : 自主广告尾屏广告对外配置类
 */
@Deprecated
public class TailSDK {
    private SdkSplashAd sdkSplashAd;

    /**
     * @param ctx 请求广告的activity
     * @param mContainer 广告控件容器
     * @param eAdLoadListener 监听接口
     * @param pos_id  广告位ID
     * @param delyTime 倒计时时长
     */
    public TailSDK(Activity ctx, final ViewGroup mContainer,  EAdLoadListener eAdLoadListener, int pos_id, int delyTime){
        // The int ID becomes text by concatenation, so 3 becomes "3", and both constructors share
        // one setup path.
        this(ctx, mContainer, eAdLoadListener, pos_id + "", delyTime);
    }

    /**
     * @param ctx 请求广告的activity
     * @param mContainer 广告控件容器
     * @param eAdLoadListener 监听接口
     * @param pos_id  广告位ID
     * @param delyTime 倒计时时长
     */
    public TailSDK(Activity ctx, final ViewGroup mContainer, final EAdLoadListener eAdLoadListener, String pos_id, int delyTime){
        // delyTime goes straight through as the countdown length; its unit and handling belong to
        // SdkSplashAd.
        sdkSplashAd = new SdkSplashAd(ctx, pos_id, mContainer , delyTime);
        // A null listener leaves SdkSplashAd without an AdListener, so no events are forwarded.
        if(eAdLoadListener != null){
            sdkSplashAd.setAdListener(new AdListener() {
                @Override
                public void onDataLoadSuccess(final List<AdNativeInfoBean> list) {
                    // The list is ignored; only a fixed 200/"ok" and a null tag reach the old
                    // listener.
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
     * 加载广告，预加载广告
     */
    public void loadTailData(){
        // Both loads and preloads, as the Javadoc says; what happens in mContainer afterwards is
        // up to SdkSplashAd.
        if(sdkSplashAd != null){
            sdkSplashAd.loadAd();
        }
    }

    /**
     * Passes the key list as given to SdkSplashAd.
     */
    public void setKeys(List<String> keys){
        if(sdkSplashAd != null){
            sdkSplashAd.setKeys(keys);
        }
    }

    public void addKey(String key){
        if(sdkSplashAd != null){
            sdkSplashAd.addKey(key);
        }
    }

}
