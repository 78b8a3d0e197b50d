// Stands in for the Tencent GDT ad SDK (online ad service, not served here): a native ad (none is ever served).
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADDataRef {
    String getTitle();

    String getDesc();

    String getImgUrl();

    String getIconUrl();

    void onClicked(View view);

    void onExposured(View view);
}
