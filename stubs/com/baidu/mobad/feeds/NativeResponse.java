// Stands in for the Baidu Mobads SDK (online ad service, not served here): a native ad (none is ever served).
package com.baidu.mobad.feeds;

import android.view.View;

public interface NativeResponse {
    enum MaterialType {
        NORMAL, VIDEO, HTML
    }

    String getTitle();

    String getDesc();

    String getImageUrl();

    String getIconUrl();

    String getBrandName();

    MaterialType getMaterialType();

    void handleClick(View view);

    void recordImpression(View view);
}
