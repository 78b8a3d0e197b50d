package com.lanvenor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

/** A single line of text with a size in pixels, clamped to a max width and height. */
class TextLabel {
    private final String text;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;

    TextLabel(String text, int textSizePx, int color) {
        this.text = text == null ? "" : text;
        paint.setTextSize(textSizePx);
        paint.setColor(color);
    }

    void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    int getWidth() {
        return Math.min((int) Math.ceil(paint.measureText(text)), maxWidth);
    }

    int getHeight() {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        return Math.min(fm.descent - fm.ascent, maxHeight);
    }

    void draw(Canvas canvas) {
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.drawText(text, 0, -paint.getFontMetricsInt().ascent, paint);
        canvas.restore();
    }
}
