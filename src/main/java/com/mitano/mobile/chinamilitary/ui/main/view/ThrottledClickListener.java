package com.mitano.mobile.chinamilitary.ui.main.view;

import android.view.View;

/**
 * Click listener that ignores a click coming less than {@link #MIN_CLICK_INTERVAL} ms after the
 * last one it let through, so a double tap opens a page only once.
 */
public abstract class ThrottledClickListener implements View.OnClickListener {
    public static final long MIN_CLICK_INTERVAL = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onThrottledClick(v);
    }

    protected abstract void onThrottledClick(View v);
}
