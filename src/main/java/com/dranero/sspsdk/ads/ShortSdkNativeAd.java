/*
 * Supplies native ads by loading the given address into a JavaScript-enabled WebView held in a
 * full-size LinearLayout. When the page finishes, the WebView is delivered as the single
 * AdNativeInfoBean in onDataLoadSuccess. An empty address or a load error reports
 * onDataLoadAdFailed(-100, ...).
 */
package com.dranero.sspsdk.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.dranero.sspsdk.callback.AdListener;

import java.util.ArrayList;
import java.util.List;

public class ShortSdkNativeAd extends SdkNativeAd {


    public ShortSdkNativeAd(Activity context, String adsId) {
        super(context, adsId);
    }

    /**
     * ShortSdkInterstitialAds uses this form to receive load results through its own bridging
     * listener.
     */
    public ShortSdkNativeAd(Activity context, String adsId, AdListener adListener) {
        super(context, adsId, adListener);
    }

    @Override
    protected void requestOtherAd(String otherHtmlAddress) {
        // An empty address fails at once, without creating any WebView.
        if (StringUtils.isEmpty(otherHtmlAddress)) {
            if (null != adListener) {
                adListener.onDataLoadAdFailed(-100, "完全没有广告");
            }
        } else {
            ViewGroup view = new LinearLayout(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            WebView webView = new WebView(context);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                // onPageFinished can be called more than once for one load. This flag lets only
                // the first call deliver the ad, and lets an earlier error suppress success.
                private boolean done;

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (done) {
                        return;
                    }
                    done = true;
                    List<AdNativeInfoBean> adNativeInfoBeans = new ArrayList<>();
                    AdNativeInfoBean adNativeInfoBean = new AdNativeInfoBean();
                    // The delivered view is the WebView itself, which at this point is a child of
                    // the LinearLayout wrapper.
                    adNativeInfoBean.setAdView(view);
                    adNativeInfoBeans.add(adNativeInfoBean);
                    if (null != adListener) {
                        adListener.onDataLoadSuccess(adNativeInfoBeans);
                    }
                }

                @Override
                public void onReceivedError(WebView webView, int i, String s, String s1) {
                    super.onReceivedError(webView, i, s, s1);
                    done = true;
                    if (null != adListener) {
                        adListener.onDataLoadAdFailed(-100, "完全没有广告");
                    }
                }
            });
            // Loading starts before the WebView is put into the wrapper, and the wrapper is not
            // attached to anything in this method.
            webView.loadUrl(otherHtmlAddress);
            view.addView(webView, params);
        }
    }
}
