package com.mitano.lib_userplatform.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.mitano.lib_userplatform.ChinaUserPlatformApplication;

/** The user platform's client facts. */
public final class UserInfoHelper {
    private static final String TOKEN_KEY = "chinamilitary-token";

    /** The key that a mission or exchange token is hashed with. */
    public static String getTokenKey() {
        return TOKEN_KEY;
    }

    /** The device's Android id. */
    public static String getDeviceIdentification() {
        return Settings.Secure.getString(ChinaUserPlatformApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getPhoneModel(Activity activity) {
        return Build.MODEL;
    }

    /** The app's version code, or 0 when the package manager does not know it. */
    public static int getVersionCode(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The type name of the active network ("WIFI", "MOBILE", ...), or "NONE" offline. */
    public static String getNetworkType(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? "NONE" : info.getTypeName();
    }

    /** The screen's width x height in pixels. */
    public static String getScreenResolution(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
