// Stands in for TickSeekBar (warkiz), not served by any Maven registry here: the seek bar view.
package com.warkiz.tickseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * A horizontal seek bar from 0 to 100. {@link #customTickTexts} puts one evenly spaced tick per
 * text, with the text below it; with ticks the thumb snaps to the nearest one.
 */
public class TickSeekBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float min = 0;
    private final float max = 100;
    private float progress = 0;
    private String[] tickTexts;
    private OnSeekChangeListener listener;

    private final float thumbRadius;
    private final float trackHeight;
    private final float textGap;

    public TickSeekBar(Context context) {
        this(context, null);
    }

    public TickSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TickSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 8 * density;
        trackHeight = 2 * density;
        textGap = 6 * density;
        trackPaint.setColor(Color.parseColor("#D7D7D7"));
        trackPaint.setStrokeWidth(trackHeight);
        progressPaint.setColor(Color.parseColor("#FF4081"));
        progressPaint.setStrokeWidth(trackHeight);
        thumbPaint.setColor(Color.parseColor("#FF4081"));
        textPaint.setColor(Color.parseColor("#808080"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /** Sets the texts shown under the ticks, first to last. */
    public void customTickTexts(String[] tickTexts) {
        this.tickTexts = tickTexts;
        requestLayout();
        invalidate();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public synchronized void setProgress(float progress) {
        float old = this.progress;
        this.progress = snap(clamp(progress));
        invalidate();
        if (old != this.progress) {
            notifySeeking(false);
        }
    }

    private int effectiveTickCount() {
        return tickTexts != null ? tickTexts.length : 0;
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float snap(float value) {
        int ticks = effectiveTickCount();
        if (ticks < 2) {
            return value;
        }
        float step = (max - min) / (ticks - 1);
        return min + Math.round((value - min) / step) * step;
    }

    private int thumbTick() {
        int ticks = effectiveTickCount();
        if (ticks < 2) {
            return -1;
        }
        float step = (max - min) / (ticks - 1);
        float pos = (progress - min) / step;
        int index = Math.round(pos);
        return Math.abs(pos - index) < 0.001f ? index : -1;
    }

    private void notifySeeking(boolean fromUser) {
        if (listener == null) {
            return;
        }
        SeekParams params = new SeekParams(this);
        params.progress = getProgress();
        params.progressFloat = progress;
        params.fromUser = fromUser;
        params.thumbPosition = thumbTick();
        params.tickText = params.thumbPosition >= 0 && tickTexts != null && params.thumbPosition < tickTexts.length
                ? tickTexts[params.thumbPosition] : null;
        listener.onSeeking(params);
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float trackY() {
        return getPaddingTop() + thumbRadius;
    }

    private float xOf(float value) {
        return trackLeft() + (trackRight() - trackLeft()) * (value - min) / (max - min);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float height = getPaddingTop() + getPaddingBottom() + thumbRadius * 2;
        if (tickTexts != null && tickTexts.length > 0) {
            height += textGap + textPaint.getFontSpacing();
        }
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = trackY();
        float thumbX = xOf(progress);
        canvas.drawLine(trackLeft(), y, trackRight(), y, trackPaint);
        canvas.drawLine(trackLeft(), y, thumbX, y, progressPaint);
        int ticks = effectiveTickCount();
        if (ticks >= 2) {
            float step = (max - min) / (ticks - 1);
            for (int i = 0; i < ticks; i++) {
                float x = xOf(min + step * i);
                canvas.drawCircle(x, y, trackHeight * 1.5f, x <= thumbX ? progressPaint : trackPaint);
                if (tickTexts != null && i < tickTexts.length && tickTexts[i] != null) {
                    canvas.drawText(tickTexts[i], x, y + thumbRadius + textGap - textPaint.ascent(), textPaint);
                }
            }
        }
        canvas.drawCircle(thumbX, y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                seekTo(event.getX());
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float x) {
        float width = trackRight() - trackLeft();
        if (width <= 0) {
            return;
        }
        float value = snap(clamp(min + (x - trackLeft()) / width * (max - min)));
        if (value != progress) {
            progress = value;
            invalidate();
            notifySeeking(true);
        }
    }
}
