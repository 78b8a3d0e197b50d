// Stands in for LargeImageView (shizhefei), not served by any Maven registry here: the view.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

import java.io.IOException;

/**
 * Shows a (possibly very tall) image at the full width of the view. The image is decoded through
 * a region decoder, subsampled to about the view width, so a large image does not need its full
 * size in memory. When the image is taller than the view it scrolls vertically by drag and fling
 * (while the view is enabled).
 */
public class LargeImageView extends View {

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect src = new Rect();
    private final Rect dst = new Rect();
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    private BitmapDecoderFactory factory;
    private BitmapRegionDecoder decoder;
    private int imageWidth;
    private int imageHeight;
    private Bitmap bitmap;
    private int bitmapForWidth;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollTo(0, clampScroll(getScrollY() + (int) distanceY));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scroller.fling(0, getScrollY(), 0, (int) -velocityY, 0, 0, 0, maxScroll());
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setImage(BitmapDecoderFactory factory) {
        this.factory = factory;
        if (decoder != null) {
            decoder.recycle();
        }
        decoder = null;
        imageWidth = 0;
        imageHeight = 0;
        bitmap = null;
        bitmapForWidth = 0;
        scrollTo(0, 0);
        try {
            decoder = factory.made();
            imageWidth = decoder.getWidth();
            imageHeight = decoder.getHeight();
        } catch (IOException e) {
            decoder = null;
        }
        requestLayout();
        invalidate();
    }

    private int contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int scaledHeight() {
        if (imageWidth <= 0) {
            return 0;
        }
        return (int) ((long) imageHeight * contentWidth() / imageWidth);
    }

    private int maxScroll() {
        return Math.max(0, scaledHeight() + getPaddingTop() + getPaddingBottom() - getHeight());
    }

    private int clampScroll(int y) {
        return Math.max(0, Math.min(maxScroll(), y));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY || imageWidth <= 0) {
            height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        } else {
            int content = width - getPaddingLeft() - getPaddingRight();
            height = (int) ((long) imageHeight * content / imageWidth) + getPaddingTop() + getPaddingBottom();
            height = resolveSize(height, heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    private void ensureBitmap() {
        int width = contentWidth();
        if (decoder == null || width <= 0 || imageWidth <= 0 || (bitmap != null && bitmapForWidth == width)) {
            return;
        }
        int sample = 1;
        while (imageWidth / (sample * 2) >= width) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        bitmap = decoder.decodeRegion(new Rect(0, 0, imageWidth, imageHeight), options);
        bitmapForWidth = width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ensureBitmap();
        if (bitmap == null) {
            return;
        }
        src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        dst.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + contentWidth(), getPaddingTop() + scaledHeight());
        canvas.drawBitmap(bitmap, src, dst, paint);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, clampScroll(scroller.getCurrY()));
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || maxScroll() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return gestureDetector.onTouchEvent(event);
    }
}
