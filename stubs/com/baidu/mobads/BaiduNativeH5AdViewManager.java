// Stands in for the Baidu Mobads SDK (online ad service, not served here): hands out one H5 ad view per slot.
package com.baidu.mobads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class BaiduNativeH5AdViewManager {
    private static final BaiduNativeH5AdViewManager INSTANCE = new BaiduNativeH5AdViewManager();
    private final Map<BaiduNativeAdPlacement, BaiduNativeH5AdView> views = new HashMap<>();

    public static BaiduNativeH5AdViewManager getInstance() {
        return INSTANCE;
    }

    public BaiduNativeH5AdView getBaiduNativeH5AdView(Context context, BaiduNativeAdPlacement placement, int backgroundColorId) {
        BaiduNativeH5AdView view = views.get(placement);
        if (view == null) {
            view = new BaiduNativeH5AdView(context);
            view.setBackgroundResource(backgroundColorId);
            views.put(placement, view);
        }
        return view;
    }
}
