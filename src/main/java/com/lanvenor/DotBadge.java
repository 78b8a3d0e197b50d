package com.lanvenor;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

/**
 * Sizes are in pixels. getWidth and getHeight are the intrinsic sizes clamped to the last max that
 * was set.
 */
public interface DotBadge {
    /**
     * 当前对象的高度。
     */
    int getHeight();

    /**
     * 当前对象的宽度。
     */
    int getWidth();

    /**
     * 用来在画布上绘制当前对象。
     */
    void draw(@NonNull Canvas canvas);

    /**
     * 返回当前对象的固有高度。
     */
    int getIntrinsicHeight();

    /**
     * 返回当前对象的固有宽度。
     */
    int getIntrinsicWidth();

    /**
     * 设置最大高度，之后 getHeight() 的返回值不大于 maxHeight
     */
    void setMaxHeight(int maxHeight);

    /**
     * 设置最大宽度，之后 getWidth() 的返回值不大于 maxWidth
     */
    void setMaxWidth(int maxWidth);

    /**
     * 设置当前对象的状态，返回状态是否因此发生变化
     */
    boolean setState(int[] state);
}
