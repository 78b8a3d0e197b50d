package com.mitano.mobile.chinamilitary.theme;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The device's own night setting (the UI mode of the Context's configuration), as opposed to
 * the app's switch in ThemeManager.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static boolean isNightMode(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return uiMode == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isNightTheme(Context context) {
        return isNightMode(context);
    }
}
