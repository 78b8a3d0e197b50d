package com.mitano.mobile.chinamilitary.util;

import android.content.Context;
import android.content.res.Resources;

import com.mitano.mobile.chinamilitary.utils.ScreenUtils;

/** dp to px and the screen width. */
public final class DensityUtil {
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }
}
