/*
 * Detects the soft keyboard by comparing the window's visible frame bottom with the screen height
 * after each global layout pass. A gap of at least one sixth of the screen counts as shown.
 * Smaller gaps count as hidden and are remembered as a baseline, which is subtracted from the
 * height reported when the keyboard shows.
 */
package com.mitano.mobile.chinamilitary.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 键盘高度观察
 */
public class KeyboardHeightObserver {

    /**
     * Last gap seen while hidden, starting at 0. This is the baseline, not the keyboard's height.
     */
    int keyboardHeight;
    int screenHeight;
    int keyboardThreshold;

    View decorView;

    Activity activity;

    public KeyboardHeightObserver(Activity activity) {
        this.activity = activity;
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // For example, a 1920 px screen gives a 320 px threshold.
        keyboardThreshold = screenHeight / 6;
        decorView = activity.getWindow().getDecorView();
    }

    public void setKeyboardListener(KeyboardListener listener) {
        // Every call registers another listener on the decor view, and none is removed here.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Posting defers the measurement until after the current layout pass, so the
                // visible frame is up to date.
                decorView.post(new Runnable() {
                    @Override
                    public void run() {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        // Pixels between the visible frame's bottom and the screen bottom.
                        int keyboardNewHeight = screenHeight - rect.bottom;
                        if (keyboardNewHeight < keyboardThreshold) {
                            // 键盘隐藏
                            keyboardHeight = keyboardNewHeight;
                            if (listener != null) {
                                listener.onKeyboardHidden();
                            }
                        } else {
                            // 键盘显示
                            if (listener != null) {
                                // Worked case: screen 1920, rect.bottom 1100 gives a gap of 820.
                                // With a last hidden gap of 120 this reports 700. This branch
                                // fires on every layout while the keyboard is open, not only when
                                // it changes.
                                listener.onKeyboardShown(keyboardNewHeight - keyboardHeight);
                            }
                        }
                    }
                });
            }
        });
    }

    public interface KeyboardListener {
        void onKeyboardHidden();
        void onKeyboardShown(int keyboardHeight);
    }
}
