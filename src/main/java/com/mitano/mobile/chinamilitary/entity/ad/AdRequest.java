package com.mitano.mobile.chinamilitary.entity.ad;

import android.content.Context;
import android.os.Build;

/** The body of a request to the ad exchange for one slot, sent as JSON. */
public class AdRequest {
    private final String slotId;
    private final String appPackage;
    private final String os = "android";
    private final String osVersion = Build.VERSION.RELEASE;
    private final String model = Build.MODEL;

    public AdRequest(Context context, String slotId) {
        this.slotId = slotId;
        this.appPackage = context.getPackageName();
    }
}
