package com.mitano.mobile.chinamilitary.ui.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.annotation.ColorInt;

import com.mitano.mobile.chinamilitary.R;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

/**
 * A ring that fills over durationMillis from startAngle, showing the remaining whole seconds in
 * the centre. Animation begins only when start() is called.
 */
public class CountdownProgressBar extends View {

    private float strokeWidth = 40;

    private RectF arcBounds;
    private Paint progressPaint;
    private Paint wheelPaint;
    private Paint textPaint;
    private WheelAnimation animation;

    //right/bottom edge of the arc bounds in pixel
    private float innerSize;
    private float sweepAngle;
    private float startAngle = -90f;
    private float totalSweep = 360f;

    private int textSize = 20;
    private int textColor = 0xFF333333;
    private int wheelColor = 0xFF00CED1;
    private int lowTimeColor = 0xFF00CED1;
    private int defaultWheelColor = 0x0FF08080;

    private float totalSeconds;
    private int remainingSeconds;

    private long durationMillis = 10000;

    private ProgressBarListener progressBarListener;

    private boolean endNotified;

    public CountdownProgressBar(Context context) {
        this(context, null);
    }

    public CountdownProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before initPaints, which builds the paints and the animation
        // from these fields.
        readAttributes(context, attrs);
        initPaints();
    }

    private void initPaints() {
        arcBounds = new RectF();

        wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        wheelPaint.setColor(wheelColor);
        wheelPaint.setStyle(Paint.Style.STROKE);
        // The wheel is drawn 3 px wider than the background ring. setCircleStrokeWidth later sets
        // both to the same width.
        wheelPaint.setStrokeWidth(strokeWidth + 3);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        progressPaint.setColor(defaultWheelColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(textSize);

        // Long division truncates, e.g. 10500 ms gives 10 seconds.
        totalSeconds = durationMillis / 1000L;
        animation = new WheelAnimation();
        animation.setDuration(durationMillis);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CountdownProgressBar);
        durationMillis = attributes.getInteger(0, 10000);
        textSize = attributes.getDimensionPixelOffset(5, textSize);
        textSize = ScreenAdapterTools.getInstance().loadCustomAttrValue(textSize);
        textColor = attributes.getColor(4, textColor);
        defaultWheelColor = attributes.getColor(2, defaultWheelColor);
        wheelColor = attributes.getColor(6, wheelColor);
        lowTimeColor = attributes.getColor(7, lowTimeColor);
        strokeWidth = attributes.getDimension(1, strokeWidth);
        strokeWidth = ScreenAdapterTools.getInstance().loadCustomAttrValue((int) strokeWidth);
        startAngle = attributes.getFloat(3, startAngle);
        attributes.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // remainingSeconds starts at 0, so this also fires on draws before start(). Once applied,
        // the low-time colours are never switched back.
        if (remainingSeconds <= 3) {
            setDefaultWheelColor(lowTimeColor);
            setTextColor(lowTimeColor);
        }
        //draw background circle
        canvas.drawArc(arcBounds, startAngle, totalSweep, false, progressPaint);
        //draw wheel
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, wheelPaint);

        Rect bounds = new Rect();
        String text = "" + remainingSeconds;
        //some pre-measurement to get the perfect position
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        //draw seconds number
        canvas.drawText(text, arcBounds.centerX() - textPaint.measureText(text) / 2f,
                arcBounds.centerY() + bounds.height() / 2, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int min = Math.min(width, height);
        setMeasuredDimension(min, min);

        // The ring spans strokeWidth to min - strokeWidth, e.g. min 200 and stroke 40 give
        // 40..160. It is recomputed only here, so a width change applies at the next measure.
        innerSize = min - strokeWidth;
        arcBounds.set(strokeWidth, strokeWidth, innerSize, innerSize);
    }

    /**
     * The animation duration time
     * @param duration the animation duration; unit: milliseconds
     */
    public void setAnimationDuration(long duration) {
        this.durationMillis = duration;
        // Truncated to whole seconds, as in initPaints.
        totalSeconds = this.durationMillis / 1000L;
        animation.setDuration(this.durationMillis);
    }

    /**
     * The text size across the entire control
     * @param textSize the size of text drawn on screen; unit: pixel
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(this.textSize);
    }

    /**
     * The stroke width of the progress wheel
     * @param width the width
     */
    public void setCircleStrokeWidth(float width) {
        this.strokeWidth = width;
        wheelPaint.setStrokeWidth(this.strokeWidth);
        progressPaint.setStrokeWidth(this.strokeWidth);
    }

    /**
     * The color of the text that shows the timer number
     * @param color the color
     */
    public void setTextColor(@ColorInt int color) {
        this.textColor = color;
        textPaint.setColor(this.textColor);
    }

    /**
     * The color of the progress wheel
     * @param color the color
     */
    public void setWheelColor(@ColorInt int color) {
        this.wheelColor = color;
        wheelPaint.setColor(wheelColor);
    }

    // Sets the rotation start angle for background circle and progress wheel.
    public void setStartAngle(float startAngle) {
        // No redraw is requested; the new angle shows on the next draw.
        this.startAngle = startAngle;
    }

    /**
     * The color of the background circle
     * @param color the color
     */
    public void setDefaultWheelColor(@ColorInt int color) {
        this.defaultWheelColor = color;
        progressPaint.setColor(defaultWheelColor);
    }

    public void setProgressBarListener(ProgressBarListener progressBarListener) {
        this.progressBarListener = progressBarListener;
    }

    /**
     * start the animation, and it needs to be called after initialization
     */
    public void start() {
        endNotified = false;
        startAnimation(animation);
    }

    private class WheelAnimation extends Animation {

        public WheelAnimation() {

        }

        //here is the logic to calculate the progress of progress wheel; and simultaneously,
        //get the remainingSeconds to demonstrate
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            if (interpolatedTime < 1.0f) {
                sweepAngle = totalSweep * interpolatedTime;
                // With totalSeconds 10: t = 0 shows 11, t = 0.05 gives 10.5 shown as 10, t = 0.95
                // gives 1.5 shown as 1.
                remainingSeconds = (int) (totalSeconds + 1 - totalSeconds * interpolatedTime);
            } else {
                sweepAngle = totalSweep;
                // At the end (int) 1.0 shows 1.
                remainingSeconds = (int) interpolatedTime;
            }
            // Fires on the first frame past 0.98, at most once per run.
            if (!endNotified && interpolatedTime > 0.98 && progressBarListener != null) {
                endNotified = true;
                progressBarListener.onProgressBarEnd();
            }
            // This animation changes nothing itself; redraws come only from here.
            postInvalidate();
        }
    }

    public interface ProgressBarListener {
        void onProgressBarEnd();
    }
}
