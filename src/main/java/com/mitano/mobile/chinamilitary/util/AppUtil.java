package com.mitano.mobile.chinamilitary.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.mitano.mobile.chinamilitary.utils.CommonUtils;

/** App and keyboard helpers of the older version. */
public final class AppUtil {
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        CommonUtils.hideKeyboard(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    /** The version name of the installed app, or "" when it cannot be read. */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** A meta-data value of the manifest's application, or "" when absent. */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
