package com.mitano.mobile.chinamilitary.theme;

import android.app.Activity;

/**
 * Applies the day or night style to an activity following the device's night setting.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Sets {@code darkStyle} when the device is in night mode, else {@code lightStyle}; returns the mode applied. */
    public static boolean applyTheme(Activity activity, int lightStyle, int darkStyle) {
        boolean nightMode = DeviceInfo.isNightMode(activity);
        activity.setTheme(nightMode ? darkStyle : lightStyle);
        return nightMode;
    }

    /** Recreates the activity unless it is already finishing. */
    public static void recreateSafely(Activity activity) {
        if (!activity.isFinishing()) {
            activity.recreate();
        }
    }
}
