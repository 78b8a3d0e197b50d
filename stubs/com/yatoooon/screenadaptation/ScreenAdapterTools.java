// Stands in for AndroidScreenAdaptation (yatoooon), not served by any Maven registry here: entry point.
package com.yatoooon.screenadaptation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Scales views laid out in design pixels to the actual screen. {@link #init(Context)} once in the
 * application; then {@code getInstance().loadView(view)} and
 * {@code getInstance().loadCustomAttrValue(px)}. The design width comes from the manifest
 * meta-data {@code designwidth} (default 1080), the font factor from {@code fontsize} (default 1).
 */
public class ScreenAdapterTools {

    static final int DEFAULT_DESIGN_WIDTH = 1080;

    private static AbsLoadViewHelper sLoadViewHelper;

    public static AbsLoadViewHelper getInstance() {
        if (sLoadViewHelper == null) {
            throw new UnsupportedOperationException("Please initialize ScreenAdapterTools in the Application");
        }
        return sLoadViewHelper;
    }

    public static void init(Context context) {
        int designWidth = DEFAULT_DESIGN_WIDTH;
        float fontSize = 1f;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                Object width = meta.get("designwidth");
                if (width instanceof Number && ((Number) width).intValue() > 0) {
                    designWidth = ((Number) width).intValue();
                }
                Object font = meta.get("fontsize");
                if (font instanceof Number && ((Number) font).floatValue() > 0) {
                    fontSize = ((Number) font).floatValue();
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // defaults stay
        }
        sLoadViewHelper = new LoadViewHelper(context, designWidth, fontSize);
    }
}
