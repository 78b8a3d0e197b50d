/*
 * Shows a Drawable, loaded from the icon attribute, as a DotBadge. Width and height are resolved
 * in order: explicit icon_width/icon_height, then icon_size, then the drawable's own intrinsic
 * size, then Dimens.iconSize. The result is then clipped by maxWidth/maxHeight. draw scales the
 * drawable into that clipped box at the origin, and setState forwards drawable states to it.
 */
package com.lanvenor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IconDotBadge implements DotBadge {
    private static final String CONFIG_TAG = "#IconConfig";
    /**
     * Static and reset from Dimens on each construction; it also serves as the "not set" marker,
     * so an attribute explicitly equal to it counts as unset.
     */
    private static int defaultSize;
    @Nullable
    Drawable icon;
    /**
     * Stays 0 when no TypedArray is given.
     */
    int width;
    int height;
    private int iconSize;

    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;

    public IconDotBadge(@NonNull Context context, TypedArray typedArray) {
        defaultSize = Dimens.iconSize;
        if (typedArray != null) {
            width = typedArray.getDimensionPixelSize(R.styleable.IconDotTextView_icon_width,
                    defaultSize);
            height = typedArray.getDimensionPixelSize(R.styleable.IconDotTextView_icon_height,
                    defaultSize);
            // icon_size is read only when neither icon_width nor icon_height differs from the
            // default. Otherwise it stays at the default.
            iconSize = defaultSize;
            if (!hasExplicitSize()) {
                iconSize = typedArray.getDimensionPixelSize(R.styleable.IconDotTextView_icon_size,
                        defaultSize);
            }

            // -1 means no icon attribute; icon then stays null and both intrinsic dimensions are
            // 0.
            int res = typedArray.getResourceId(R.styleable.IconDotTextView_icon, -1);
            if (res != -1) {
                // Context.getDrawable exists from API 21; older levels go through Resources.
                if (Build.VERSION.SDK_INT >= 21) {
                    icon = context.getDrawable(res);
                } else {
                    icon = context.getResources().getDrawable(res);
                }
            }
        }
    }

    /**
     * Example: with a default of 24, width 32 and height 24 return true.
     */
    private boolean hasExplicitSize() {
        return width != defaultSize || height != defaultSize;
    }

    @Override
    public int getWidth() {
        return Math.min(maxWidth, getIntrinsicWidth());
    }

    @Override
    public int getHeight() {
        return Math.min(maxHeight, getIntrinsicHeight());
    }

    @Override
    public int getIntrinsicWidth() {
        int iw = 0;
        if (icon != null) {
            // Example with a default of 24: width 32 gives 32; width 24 with iconSize 40 gives 40;
            // both 24 with a drawable whose intrinsic width is -1 gives 24.
            if (width != defaultSize) {
                iw = width;
            } else if (iconSize != defaultSize) {
                iw = iconSize;
            } else if (icon.getIntrinsicWidth() != -1) {
                iw = icon.getIntrinsicWidth();
            } else {
                iw = defaultSize;
            }
        }
        return iw;
    }

    @Override
    public int getIntrinsicHeight() {
        int ih = 0;
        if (icon != null) {
            // Same precedence as the width, using height, iconSize, the drawable height and then
            // the default.
            if (height != defaultSize) {
                ih = height;
            } else if (iconSize != defaultSize) {
                ih = iconSize;
            } else if (icon.getIntrinsicHeight() != -1) {
                ih = icon.getIntrinsicHeight();
            } else {
                ih = defaultSize;
            }
        }
        return ih;
    }

    @Override
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    public boolean setState(int[] state) {
        // True only when the drawable reports that its appearance changed, so the caller knows to
        // redraw.
        return (icon != null && icon.setState(state));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (icon != null) {
            // Bounds are set on every draw so that later cap changes take effect.
            icon.setBounds(0, 0, getWidth(), getHeight());
            icon.draw(canvas);
        }
    }
}
