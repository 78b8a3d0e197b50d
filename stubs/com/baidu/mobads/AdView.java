// Stands in for the Baidu Mobads SDK (online ad service, not served here): a banner that never fills.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

/** An empty banner view that loads by itself once its listener is set; the stand-in answers onAdFailed. */
public class AdView extends RelativeLayout {

    public AdView(Context context, String adPlaceId) {
        super(context);
    }

    public void setListener(AdViewListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no fill"));
        }
    }
}
