package com.mitano.mobile.chinamilitary.utils;

import android.content.ComponentName;
import android.content.Context;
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
}
