/*
 * Pairs display fields copied into eAd with their source AdNativeInfoBean and sends show and click
 * reporting back through that bean.
 */
package com.dranero.sspsdk.old;

import android.content.Context;
import android.view.View;

import com.dranero.sspsdk.bean.AdNativeInfoBean;

@Deprecated
public class NativeAdTemplate {

    public EAd eAd;

    public AdNativeInfoBean adNativeInfoBean;

    public NativeAdTemplate() {
        if (eAd == null) {
            eAd = new EAd();
        }
    }

    /**
     * adNativeInfoBean must be set first, as NativeSDK does; the context is ignored.
     */
    public void onNativeAdClicked(Context context, View view) {
        adNativeInfoBean.dealClick(view);
    }

    public void onNativeAdShow(Context context, View view) {
        adNativeInfoBean.dealViewShow(view);
    }
}
