package com.mitano.mobile.chinamilitary.util;

import android.app.Activity;

/** Hides the soft keyboard (the same as AppUtil.hideKeyboard). */
public final class KeyboardUtil {
    public static void hideKeyboard(Activity activity) {
        AppUtil.hideKeyboard(activity);
    }
}
