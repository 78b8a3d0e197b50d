package com.mitano.mobile.chinamilitary.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Status bar colouring in the manner of SystemBarTintManager: a translucent status bar with a
 * coloured view of the bar's height laid over the top of the window.
 */
public class StatusBarHelper2 {

    private final Activity activity;
    private View tintView;

    public StatusBarHelper2(Activity activity) {
        this.activity = activity;
    }

    /** Makes the status bar translucent, so the page is laid out under it. */
    public void setTranslucent(boolean translucent) {
        Window window = activity.getWindow();
        if (translucent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Shows or hides the tint view over the status bar, adding it to the window the first time. */
    public void setTintEnabled(boolean enabled) {
        if (enabled && tintView == null) {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            tintView = new View(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.getStatusBarHeight(activity));
            params.gravity = Gravity.TOP;
            decorView.addView(tintView, params);
        }
        if (tintView != null) {
            tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setTintColor(int color) {
        if (tintView != null) {
            tintView.setBackgroundColor(color);
        }
    }

    /** Colours the status bar itself (Android 5.0 and later). */
    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Light status bar for a white screen: white background with dark icons.
     */
    public static void setLightStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
