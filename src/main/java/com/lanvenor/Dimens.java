package com.lanvenor;

import android.content.res.Resources;

/** Default badge sizes in pixels (8dp dot, 8sp text, 24dp icon). */
public final class Dimens {
    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;
    private static final float SCALED = Resources.getSystem().getDisplayMetrics().scaledDensity;

    public static int dotSize = Math.round(8 * DENSITY);
    public static int dotTextSize = Math.round(8 * SCALED);
    public static int iconSize = Math.round(24 * DENSITY);

    private Dimens() {
    }
}
