/*
 * Receives NativeSDK results, either a failure code and message or a template list, always with a
 * null tag.
 */
package com.dranero.sspsdk.old;

import java.util.ArrayList;

@Deprecated
public interface LoadNativeAdsListener {

    void onLoadNativeAdsFailed(int code, String msg, String tag);

    void onLoadNativeAdsSuccess(int code, ArrayList<NativeAdTemplate> list, String tag);
}
