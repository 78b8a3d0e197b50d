// Stands in for AndroidSwipeLayout (com.daimajia.swipe, not served here): a row whose top view slides aside
// to show the view under it.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/** The first child is the bottom view (shown when open), the last child the surface. A fling opens or closes it. */
public class SwipeLayout extends FrameLayout {
    private boolean open;
    private final GestureDetector detector;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) return false;
                if (velocityX < 0) open(); else close();
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return detector.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    public void open() {
        open = true;
        View bottom = getChildAt(0);
        View surface = getChildAt(getChildCount() - 1);
        if (bottom != null && surface != null && bottom != surface) {
            surface.setTranslationX(-bottom.getWidth());
        }
    }

    public void close() {
        open = false;
        View surface = getChildAt(getChildCount() - 1);
        if (surface != null) surface.setTranslationX(0);
    }

    public boolean isOpen() {
        return open;
    }
}
