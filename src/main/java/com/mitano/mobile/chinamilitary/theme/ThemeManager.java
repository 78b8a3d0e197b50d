package com.mitano.mobile.chinamilitary.theme;

import com.mitano.mobile.chinamilitary.utils.SpUtils;

/**
 * The app's own day/night switch (the "night mode" toggle of the My tab), kept in SpUtils so it
 * survives restarts. Screens read it to pick their day or night colours.
 */
public final class ThemeManager {

    private static final String KEY_NIGHT_MODE = "night_mode";

    private static final ThemeManager INSTANCE = new ThemeManager();

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public boolean isNightMode() {
        return SpUtils.getBoolean(KEY_NIGHT_MODE);
    }

    public void setNightMode(boolean nightMode) {
        SpUtils.put(KEY_NIGHT_MODE, nightMode);
    }
}
