/*
 * Holds one native ad's display data (title, description, image and icon URLs, extra image URLs, a
 * view group) together with the raw response object from the ad network that supplied it and the
 * SdkNativeAd that produced it. Callers read the display fields to render the ad. They then report
 * an impression through dealViewShow and a click through dealClick, each of which passes this bean
 * and the shown view back to the owning SdkNativeAd.
 */
package com.dranero.sspsdk.bean;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.NativeResponse;
import com.dranero.sspsdk.ads.SdkNativeAd;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;

/**
 * 封装的广告数据类
 */
public class AdNativeInfoBean {

    private String adTitle; // 标题
    private String adDescription; // 描述
    private String adImageUrl; //图片url
    private String adIconUrl; //图标url

    /**
     * Extra image URLs for ads that carry several pictures, kept apart from the single adImageUrl.
     */
    private List<String> moreUrls; // 多张图片url
    private ViewGroup adView; // 广告View

    /**
     * The ad-network objects are stored here next to the copied display fields; this class only
     * holds them and does not read them.
     */
    private NativeADDataRef nativeADDataRef; // 广点通
    private NativeResponse nativeResponse; // 百度

    /**
     * Back-reference used by dealClick and dealViewShow; while it is null both calls do nothing,
     * so it must be set before impressions or clicks are reported.
     */
    private SdkNativeAd sdkNativeAd; // 聚合广告实例


    /**
     * 处理广告点击
     */
    public void dealClick(View view) {
        if (sdkNativeAd != null) {
            sdkNativeAd.didClick(this, view);
        }
    }

    /**
     * 处理广告显示
     */
    public void dealViewShow(View view) {
        if (sdkNativeAd != null) {
            sdkNativeAd.didViewShow(this, view);
        }
    }

    public String getAdDescription() {
        return adDescription;
    }

    public String getAdIconUrl() {
        return adIconUrl;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public ViewGroup getAdView() {
        return adView;
    }

    public List<String> getMoreUrls() {
        return moreUrls;
    }

    public NativeADDataRef getNativeADDataRef() {
        return nativeADDataRef;
    }

    public NativeResponse getNativeResponse() {
        return nativeResponse;
    }

    public SdkNativeAd getSdkNativeAd() {
        return sdkNativeAd;
    }

    public void setAdDescription(String adDescription) {
        this.adDescription = adDescription;
    }

    public void setAdIconUrl(String adIconUrl) {
        this.adIconUrl = adIconUrl;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setAdView(ViewGroup adView) {
        this.adView = adView;
    }

    public void setMoreUrls(List<String> moreUrls) {
        this.moreUrls = moreUrls;
    }

    public void setNativeADDataRef(NativeADDataRef nativeADDataRef) {
        this.nativeADDataRef = nativeADDataRef;
    }

    public void setNativeResponse(NativeResponse nativeResponse) {
        this.nativeResponse = nativeResponse;
    }

    public void setSdkNativeAd(SdkNativeAd sdkNativeAd) {
        this.sdkNativeAd = sdkNativeAd;
    }
}
