/*
 * Draws a filled, anti-aliased circle whose diameter is dotSize and, when there is one, a
 * TextLabel centred on top of it. The constructor reads size, colour and label settings from
 * styled attributes, falling back to Dimens values and a fixed red. The reported size is the
 * intrinsic size clipped by maxWidth/maxHeight. setMaxWidth, setMaxHeight and setDotSize keep the
 * label's own caps at the smaller of the badge cap and dotSize, so the label never grows past the
 * dot.
 */
package com.lanvenor;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CircleDotBadge implements DotBadge {
    @ColorInt
    private static final int NO_COLOR = -1;
    @ColorInt
    private final static int DEFAULT_COLOR = Color.rgb(211, 47, 47);
    /**
     * Static, so every constructor call overwrites it from Dimens for all instances.
     */
    private static int defaultSize;
    private static int defaultTextSize;
    @ColorInt
    private int dotColor;
    private int dotSize;
    private Paint paint;
    @Nullable
    TextLabel label;
    /**
     * Integer.MAX_VALUE means no cap until setMaxWidth/setMaxHeight is called.
     */
    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;


    public CircleDotBadge(TypedArray typedArray) {
        defaultSize = Dimens.dotSize;
        defaultTextSize = Dimens.dotTextSize;
        if (typedArray != null) {
            dotSize = typedArray.getDimensionPixelSize(R.styleable.IconDotTextView_dot_size, defaultSize);
            dotColor = typedArray.getColor(R.styleable.IconDotTextView_dot_color, DEFAULT_COLOR);

            String labelText = typedArray.getString(R.styleable.IconDotTextView_dot_text);
            int textSize = typedArray.getDimensionPixelSize(R.styleable.IconDotTextView_dot_textSize,
                    defaultTextSize);
            int textColor = typedArray.getColor(R.styleable.IconDotTextView_dot_textColor, NO_COLOR);
            this.label = new TextLabel(labelText, textSize, textColor);
            // The label starts capped to the dot's box before any badge cap is applied.
            this.label.setMaxHeight(dotSize);
            this.label.setMaxWidth(dotSize);
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dotColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public int getHeight() {
        // Example: dotSize 20 and maxHeight 12 give 12.
        return Math.min(getIntrinsicHeight(), maxHeight);
    }

    @Override
    public int getWidth() {
        return Math.min(getIntrinsicWidth(), maxWidth);
    }

    @Override
    public int getIntrinsicHeight() {
        return dotSize;
    }

    @Override
    public int getIntrinsicWidth() {
        return dotSize;
    }

    @Override
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        if (label != null) {
            // Example: maxWidth 30 and dotSize 20 cap the label at 20.
            label.setMaxWidth(Math.min(maxWidth, dotSize));
        }
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        if (label != null) {
            label.setMaxHeight(Math.min(maxHeight, dotSize));
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        final int radius = dotSize / 2;
        // Centres the circle in the capped box using integer division: dotSize 20 and width 12
        // shift by -4, so the circle overflows by 4 on each side.
        canvas.translate((getWidth() - dotSize) / 2, (getHeight() - dotSize) / 2);
        canvas.drawCircle(radius, radius, radius, paint);
        canvas.restore();

        if (label != null) {
            canvas.save();
            // max(0, ...) keeps a label larger than the badge pinned to the top-left instead of
            // shifting it to negative coordinates.
            int translateX = Math.max(0, (getWidth() - label.getWidth()) / 2);
            int translateY = Math.max(0, (getHeight() - label.getHeight()) / 2);
            canvas.translate(translateX, translateY);
            // In translated coordinates this clip ends exactly at the badge's right and bottom
            // edges.
            canvas.clipRect(0, 0, getWidth() - translateX, getHeight() - translateY);
            label.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean setState(int[] state) {
        // Drawing does not depend on state, so this always reports no change.
        return false;
    }

    public void setDotSize(int dotSize) {
        // The early return skips recomputing the label caps when the size is unchanged.
        if (this.dotSize == dotSize) {
            return;
        }
        this.dotSize = dotSize;
        if (label != null) {
            label.setMaxHeight(Math.min(maxHeight, dotSize));
            label.setMaxWidth(Math.min(maxWidth, dotSize));
        }
    }

    public int getDotSize() {
        return dotSize;
    }

    public void setDotColor(@ColorInt int dotColor) {
        if (dotColor == this.dotColor) {
            return;
        }
        // draw reads the colour from paint, so paint must be updated along with the field.
        this.paint.setColor(dotColor);
        this.dotColor = dotColor;
    }
}
