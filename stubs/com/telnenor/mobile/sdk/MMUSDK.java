// Stands in for the MMU ad SDK (not served): a welcome ad never fills; attaching one answers its error callback.
package com.telnenor.mobile.sdk;

import android.content.Context;

import com.telnenor.mobile.sdk.config.WelcomeProperties;

public class MMUSDK {
    public void init(Context context) {
    }

    public void attach(WelcomeProperties properties) {
        properties.getListener().onWelcomeError("no ad");
    }
}
