/*
 * Splash ad that shows an ad page. For an address containing "http", the page loads in a full-size
 * WebView inside a RelativeLayout added to the container, with countdown and ad mark views on top.
 * When loading reports 100 percent, the mark is shown and the timer starts. Any other address, or
 * an exception while building, falls back to dispatchAd.
 */
package com.dranero.sspsdk.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.mitano.mobile.chinamilitary.utils.StringUtils;

/**
 * 描述：压缩加载的开屏广告业务类
 */
public class ShortSdkSplash extends SdkSplashAd {

    public ShortSdkSplash(Activity context, String adId, ViewGroup adContainer) {
        super(context, adId, adContainer);
    }

    public ShortSdkSplash(Activity context, String adId, ViewGroup adContainer, int duration) {
        super(context, adId, adContainer, duration);
    }

    /**
     * 描述：创建压缩开屏广告
     * @param otherHtmlAddress:压缩开屏广告的装载地址
     */
    private void createShortView(String otherHtmlAddress) {
        RelativeLayout view = new RelativeLayout(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        // The wrapper is attached to the container before its children are added.
        container.addView(view);
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only full completion triggers the mark and the timer; partial progress values
                // are ignored.
                if(newProgress==100){
                    setAdMarkVisible();
                    startTimer();
                }
            }
        });
        webView.loadUrl(otherHtmlAddress);
        view.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The countdown and the mark are added after the WebView, so they are drawn above the
        // page.
        addTimeView(view);
        addAdMark(view);
    }

    @Override
    protected void requestOtherAd(String otherHtmlAddress) {
        if (StringUtils.isEmpty(otherHtmlAddress) || !otherHtmlAddress.toLowerCase().contains("http")) {
            dispatchAd();
        } else {
            try {
                createShortView(otherHtmlAddress);
            } catch (Exception e) {
                e.printStackTrace();
                dispatchAd();
            }
        }
    }
}
