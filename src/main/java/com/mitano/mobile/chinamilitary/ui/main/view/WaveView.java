package com.mitano.mobile.chinamilitary.ui.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ripple behind the refresh-style home tab: while running, a new circle starts every
 * {@code speed} ms at the initial radius and grows to the maximum radius over {@code duration} ms,
 * fading out as it grows.
 */
public class WaveView extends View {
    private float initialRadius;
    private float maxRadiusRate = 0.85f;
    private float maxRadius;
    private boolean maxRadiusSet;
    private long duration = 2000;
    private int speed = 500;
    private Interpolator interpolator = new LinearInterpolator();
    private final List<Circle> circles = new ArrayList<>();
    private boolean running;
    private long lastCreateTime;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Runnable createCircle = new Runnable() {
        @Override
        public void run() {
            if (running) {
                newCircle();
                postDelayed(createCircle, speed);
            }
        }
    };

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInitialRadius(float radius) {
        initialRadius = radius;
    }

    public void setMaxRadius(float radius) {
        maxRadius = radius;
        maxRadiusSet = true;
    }

    public void setMaxRadiusRate(float rate) {
        maxRadiusRate = rate;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    /**
     * Starts adding circles; circles already drawn keep growing.
     */
    public void start() {
        if (!running) {
            running = true;
            createCircle.run();
        }
    }

    /**
     * Stops adding circles; the ones on screen finish growing and fade out.
     */
    public void stop() {
        running = false;
        removeCallbacks(createCircle);
    }

    public void stopImmediately() {
        stop();
        circles.clear();
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!maxRadiusSet) {
            maxRadius = Math.min(w, h) * maxRadiusRate / 2.0f;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(createCircle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.currentTimeMillis();
        Iterator<Circle> iterator = circles.iterator();
        while (iterator.hasNext()) {
            Circle circle = iterator.next();
            if (now - circle.createTime < duration) {
                paint.setAlpha(circle.getAlpha(now));
                canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, circle.getRadius(now), paint);
            } else {
                iterator.remove();
            }
        }
        if (!circles.isEmpty()) {
            postInvalidateDelayed(10);
        }
    }

    private void newCircle() {
        long now = System.currentTimeMillis();
        if (now - lastCreateTime < speed) {
            return;
        }
        circles.add(new Circle(now));
        invalidate();
        lastCreateTime = now;
    }

    private class Circle {
        final long createTime;

        Circle(long createTime) {
            this.createTime = createTime;
        }

        float progress(long now) {
            float fraction = (now - createTime) * 1.0f / duration;
            return interpolator.getInterpolation(Math.min(1f, Math.max(0f, fraction)));
        }

        int getAlpha(long now) {
            return (int) (255 * (1.0f - progress(now)));
        }

        float getRadius(long now) {
            return initialRadius + progress(now) * (maxRadius - initialRadius);
        }
    }
}
