package com.mitano.mobile.chinamilitary.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.mitano.mobile.chinamilitary.App;

/**
 * Switches the app's own components (the launcher entry and its aliases) on or off.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Sets the enabled state ({@code PackageManager.COMPONENT_ENABLED_STATE_*}) of the app's
     * component {@code className}, without killing the app.
     */
    public static void setComponentState(int state, String className) {
        Context context = App.getAppContext();
        context.getPackageManager().setComponentEnabledSetting(
                new ComponentName(context, className), state, PackageManager.DONT_KILL_APP);
    }

    /**
     * Shows {@code count} on the app icon of the launcher component {@code className}, by the
     * badge broadcast that launchers listen for.
     */
    public static void launchWithBadge(int count, String className) {
        Context context = App.getAppContext();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", className);
        context.sendBroadcast(intent);
    }
}
