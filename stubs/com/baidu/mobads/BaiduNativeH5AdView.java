// Stands in for the Baidu Mobads SDK (online ad service, not served here): a native H5 ad view that never fills.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.baidu.mobad.feeds.RequestParameters;

/** Its request always ends in the listener's onAdFail. */
public class BaiduNativeH5AdView extends RelativeLayout {
    private BaiduNativeH5EventListner listener;

    public BaiduNativeH5AdView(Context context) {
        super(context);
    }

    public void setEventListener(BaiduNativeH5EventListner listener) {
        this.listener = listener;
    }

    public void makeRequest(RequestParameters parameters) {
        if (listener != null) {
            BaiduNativeH5EventListner target = listener;
            new Handler(Looper.getMainLooper()).post(() -> target.onAdFail("no fill"));
        }
    }

    public void recordImpression() {
    }

    public interface BaiduNativeH5EventListner {
        void onAdShow();

        void onAdClick();

        void onAdFail(String reason);

        void onAdDataLoaded();
    }
}
