package com.mitano.mobile.chinamilitary.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mitano.mobile.chinamilitary.R;

/**
 * Immersive status bar: the page is laid out under a transparent status bar, and the page's top
 * view is padded by the status bar's height so its content stays below the bar.
 * Mode 3 gives dark status bar icons (for light title bars); any other mode keeps light icons.
 * Built with {@code new StatusBarHelper.GuideBuilder(activity).setMode(3).setTargetView(view).build()},
 * then {@link #apply()}.
 */
public class StatusBarHelper {

    public static final int MODE_DARK_ICONS = 3;

    private final Activity activity;
    private final int mode;
    private final View targetView;

    private StatusBarHelper(GuideBuilder builder) {
        this.activity = builder.activity;
        this.mode = builder.mode;
        this.targetView = builder.targetView;
    }

    public void apply() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (mode == MODE_DARK_ICONS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The padding is added once per view, however often the helper is applied.
        if (targetView != null && targetView.getTag(R.id.status_bar_padding) == null) {
            targetView.setTag(R.id.status_bar_padding, Boolean.TRUE);
            targetView.setPadding(targetView.getPaddingLeft(),
                    targetView.getPaddingTop() + CommonUtils.getStatusBarHeight(activity),
                    targetView.getPaddingRight(), targetView.getPaddingBottom());
        }
    }

    public void show() {
        apply();
    }

    public static class GuideBuilder {
        private final Activity activity;
        private int mode;
        private View targetView;

        public GuideBuilder(Activity activity) {
            this.activity = activity;
        }

        public GuideBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public GuideBuilder setStyle(int mode) {
            return setMode(mode);
        }

        /** The top view (title bar) to keep below the status bar. */
        public GuideBuilder setTargetView(View view) {
            this.targetView = view;
            return this;
        }

        public GuideBuilder setTopView(View view) {
            return setTargetView(view);
        }

        public GuideBuilder setView(View view) {
            return setTargetView(view);
        }

        public GuideBuilder setTitleBar(View view) {
            return setTargetView(view);
        }

        public GuideBuilder setTarget(View view) {
            return setTargetView(view);
        }

        public StatusBarHelper build() {
            return new StatusBarHelper(this);
        }
    }
}
