/*
 * Draws a circular progress badge around a TextView's text. It draws a filled inner disc whose
 * color follows the view's drawable state, then an outline ring, then the centered text, then a
 * round-capped progress arc whose sweep is progress out of 100. A Runnable posted on the view's
 * own message queue moves progress by one every timeMillis / 100 ms, in the direction set by
 * progressType. It reports each in-range value to the listener and redraws, and stops once a step
 * would leave 0..100. Every setter stores its value and calls invalidate, so the change shows on
 * the next draw.
 */
package com.mitano.mobile.chinamilitary.ui.main.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.mitano.mobile.chinamilitary.R;

/**
 * Desc :展示圆形进度，类似查看开机页
 */

public class CircleProgressbar extends TextView {
    /**
     * 外圆颜色
     */
    private int outLineColor = Color.WHITE;
    /**
     * 外圆宽度
     */
    private int outLineWidth = 2;
    /**
     * 内圆颜色,默认透明
     */
    private ColorStateList inCircleColor = ColorStateList.valueOf(Color.WHITE);
    /**
     * Inner circle color resolved for the current drawable state, cached by initAttributes and
     * updateStateColor only to detect when a state change alters it; onDraw resolves the color
     * again itself.
     */
    private int drawableColor;
    /**
     * 进度颜色
     */
    private int progressColor = Color.WHITE;
    /**
     * 进度线宽度
     */
    private int progressLineWidth = 8;
    /**
     * 画笔
     */
    private Paint paint = new Paint();

    /**
     * 进度弧形区域
     */
    private RectF arcBounds = new RectF();
    /**
     * 当前进度
     */
    private int progress = 100;
    // 进度方向 默认逆向
    private ProgressType progressType = ProgressType.COUNT_BACK;
    /**
     * 进度总时间,默认5秒(自动模式)
     */
    private long timeMillis = 5*1000;

    final Rect bounds = new Rect();

    /**
     * Constructor.
     */
    public CircleProgressbar(Context context) {
        this(context, null);
    }

    /**
     * Constructor.
     */
    public CircleProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor.
     */
    public CircleProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Constructor.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircleProgressbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        paint.setAntiAlias(true);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CircleProgressbar);
        // Index 0 is the first attribute of the CircleProgressbar styleable; when it is absent the
        // inner circle becomes transparent, replacing the white field default.
        if (a.hasValue(0)) {
            inCircleColor = a.getColorStateList(0);
        } else {
            inCircleColor = ColorStateList.valueOf(Color.TRANSPARENT);
        }
        drawableColor = inCircleColor.getColorForState(getDrawableState(), Color.TRANSPARENT);
        a.recycle();
    }

    /**
     * 设置外圆线颜色
     */
    public void setOutLineColor(@ColorInt int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }

    /**
     * 设置外圆线宽度
     */
    public void setOutLineWidth(@ColorInt int outLineWidth) {
        this.outLineWidth = outLineWidth;
        invalidate();
    }

    /**
     * 设置内圆颜色
     */
    public void setInCircleColor(@ColorInt int inCircleColor) {
        this.inCircleColor = ColorStateList.valueOf(inCircleColor);
        invalidate();
    }

    private void updateStateColor() {
        int color = inCircleColor.getColorForState(getDrawableState(), Color.TRANSPARENT);
        // Invalidates only when the new drawable state yields a different color, so state changes
        // that leave the color alone cause no redraw.
        if (drawableColor != color) {
            drawableColor = color;
            invalidate();
        }
    }

    /**
     * 设置进度颜色
     */
    public void setProgressColor(@ColorInt int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    /**
     * 设置进度线的宽度
     */
    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
        invalidate();
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        // Out-of-range input is clamped, e.g. 150 becomes 100 and -5 becomes 0.
        this.progress = clampProgress(progress);
        invalidate();
    }

    /**
     * 获取当前进度
     */
    public int getProgress() {
        return progress;
    }

    /**
     * 设置进度时间显示
     */
    public void setTimeMillis(long timeMillis) {
        // progressRunner reads this at every step as timeMillis / 100, so a change applies from
        // the next step even while running; 5000 gives 50 ms per step.
        this.timeMillis = timeMillis;
        invalidate();
    }

    /**
     * 获取时间显示
     */
    public long getTimeMillis() {
        return timeMillis;
    }

    /**
     * 设置进度顺序
     */
    public void setProgressType(ProgressType type) {
        this.progressType = type;
        // Changing direction moves progress to that direction's start (COUNT to 0, COUNT_BACK to
        // 100); a runner already posted continues from there in the new direction.
        resetProgress();
        invalidate();
    }

    private void resetProgress() {
        switch (progressType) {
            case COUNT:
                progress = 0;
                break;
            case COUNT_BACK:
                progress = 100;
                break;
        }
    }

    /**
     * 获取进度正逆序
     */
    public ProgressType getProgressType() {
        return progressType;
    }

    private int progressId = 0;
    private OnProgressListener progressListener;

    public void setProgressListener(int progressId, OnProgressListener listener) {
        this.progressId = progressId;
        this.progressListener = listener;
    }

    /**
     * 执行线程
     */
    private Runnable progressRunner = new Runnable() {
        @Override
        public void run() {
            // Drops any other pending copy of this runner so that only one step chain stays
            // queued.
            removeCallbacks(this);
            switch (progressType) {
                case COUNT:
                    progress += 1;
                    break;
                case COUNT_BACK:
                    progress -= 1;
                    break;
            }

            // A step past either end is clamped back, and no further step is posted, which ends
            // the run; the listener never hears the out-of-range value. Starting at 100 in
            // COUNT_BACK, the listener sees 99 down to 0, and the step after that stops.
            if (progress < 0 || progress > 100) {
                progress = clampProgress(progress);
            } else {
                if (progressListener != null) {
                    progressListener.onProgress(progressId, progress);
                }
                invalidate();
                postDelayed(progressRunner, timeMillis / 100);
            }
        }
    };

    /**
     * 开始进度
     */
    public void start() {
        // Removes a pending step before posting one, so the next step runs at once; progress is
        // not reset, so start resumes from the current value.
        stop();
        post(progressRunner);
    }

    /**
     * 重新启动进度
     */
    public void restart() {
        // resetProgress must come before start so the run begins from 0 or 100 rather than where
        // the previous run ended.
        resetProgress();
        start();
    }

    /**
     * 停止进度
     */
    public void stop() {
        removeCallbacks(progressRunner);
    }

    /**
     * 绘制事件
     */
    @Override
    protected void onDraw(Canvas canvas) {
        /**设置坐标圆心位置*/
        int w = getWidth();
        int h = getHeight();
        // Uses the shorter side so both circles fit, centered at (w/2, h/2).
        int h2 = h > w ? w : h;
        int radiu2=h2/2;
        int inRadiu = radiu2;

        //绘制内圆
        int drawColor = inCircleColor.getColorForState(getDrawableState(), Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(drawColor);
        // The fill stops at the outline's inner edge: the outline stroke below is centered at
        // radius - outLineWidth/2, so its band spans radius - outLineWidth to radius.
        canvas.drawCircle(w / 2, h / 2, inRadiu-outLineWidth, paint);

        //绘制边框
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outLineWidth);
        paint.setColor(outLineColor);
        //圆心居中
        canvas.drawCircle(w / 2, h / 2, inRadiu-outLineWidth/2, paint);

        /**剧中带文字 title*/
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so with ascent -30 and descent 8 the sum is -22 and the baseline
        // lands at h/2 + 11, which centers the glyphs vertically.
        float fontTotalHeight = textPaint.descent() + textPaint.ascent();
        float textY = h / 2 - fontTotalHeight / 2;// 头部起始坐标 = 控件中心 - 字体总高度 / 2
        canvas.drawText(getText().toString(), w / 2, textY, textPaint);

        /**绘制进度*/
        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressLineWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        //外边缘距离
        int edgeWidth  =  progressLineWidth + outLineWidth;
        //圆心居中
        int margin = edgeWidth / 2;
        arcBounds.set(margin, margin, w - margin, h - margin);
        // Integer math, starting at 0 degrees (the right side) and going clockwise: progress 50
        // sweeps 180 degrees, and 33 sweeps 11880 / 100 = 118.
        canvas.drawArc(arcBounds, 0, progress * 360 / 100, false, paint);

    }

    /**
     * 测量宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Grows the text-measured size by four times the combined line widths and forces a square:
        // with defaults (2 + 8) * 4 = 40, so text measured at 60 x 30 gives 100 x 100.
        int width = (outLineWidth + progressLineWidth) * 4;
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        w = w > h ? w : h;
        width = w + width;
        setMeasuredDimension(width, width);
    }


    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Keeps the cached state color in step with pressed, focused and similar states.
        updateStateColor();
    }

    /**
     * 限制进度值
     *
     * @return 0-100
     */
    private int clampProgress(int progress) {
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }
        return progress;
    }

    /**
     * 进度方向<br/>
     * COUNT: 从0-100<br/>
     * COUNT_BACK:从100-0<br/>
     */
    public enum ProgressType {
        COUNT, COUNT_BACK
    }

    public interface OnProgressListener {
        void onProgress(int id, int progress);
    }
}
