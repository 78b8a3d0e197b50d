/*
 * Collects device details once, at construction. It asks UserInfoHelper for the identification,
 * model, version code, network type and screen resolution, and fixes the platform to "Android".
 * The fields have no setters, so the object stays a snapshot: if the network changes later, a new
 * PhoneInfo is needed. toString lists every field, which makes it suitable for logging.
 */
package com.mitano.lib_userplatform.bean;

import android.app.Activity;

import com.mitano.lib_userplatform.common.UserInfoHelper;

public class PhoneInfo {
    private String identification;
    private String platform;
    private String model;
    private String version;
    private String networkType;
    private String resolution;

    public PhoneInfo(Activity activity) {
        // This call takes no Activity, unlike the other lookups.
        identification = UserInfoHelper.getDeviceIdentification();
        platform = "Android";
        model = UserInfoHelper.getPhoneModel(activity);
        // The numeric version code becomes text; for example, 12 becomes "12".
        version = String.valueOf(UserInfoHelper.getVersionCode(activity));
        networkType = UserInfoHelper.getNetworkType(activity);
        resolution = UserInfoHelper.getScreenResolution(activity);
    }

    public String getIdentification() {
        return identification;
    }

    public String getPlatform() {
        return platform;
    }

    public String getModel() {
        return model;
    }

    public String getVersion() {
        return version;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getResolution() {
        return resolution;
    }


    @Override
    public String toString() {
        return "PhoneInfo{" +
                "identification='" + identification + '\'' +
                ", platform='" + platform + '\'' +
                ", model='" + model + '\'' +
                ", version='" + version + '\'' +
                ", networkType='" + networkType + '\'' +
                ", resolution='" + resolution + '\'' +
                '}';
    }
}
