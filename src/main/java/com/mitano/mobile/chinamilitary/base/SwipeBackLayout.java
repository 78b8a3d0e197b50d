/*
 * Lets the user close an activity by dragging the whole screen right from the left edge.
 * attachToActivity moves the window's content view into this layout and puts the layout into the
 * decor view, so scrolling this layout moves everything on screen. onInterceptTouchEvent records
 * the down point and takes a rightward, near-horizontal move that began within 100 px of the left
 * edge, unless a ViewPager under the finger is past its first page. onTouchEvent then scrolls the
 * content with the finger, and on release either animates it off to the right and finishes the
 * activity or animates it back. computeScroll drives that Scroller animation during drawing, and
 * dispatchDraw paints a shadow drawable along the content's left edge.
 */
package com.mitano.mobile.chinamilitary.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.mitano.mobile.chinamilitary.R;

import java.util.LinkedList;
import java.util.List;

/**
 * desc   : View自定义布局，实现右滑关闭
 */

public class SwipeBackLayout extends FrameLayout {

    private static final String TAG = SwipeBackLayout.class.getSimpleName();

    /**
     * Raw X of the previous event; each MOVE scrolls by the difference from it, then updates it.
     */
    private int lastX;
    /**
     * Set in setContentView to the parent of the moved decor child, which is this layout itself;
     * null until attachToActivity runs.
     */
    private View contentView;
    private Activity activity;
    private Drawable shadow;
    private int touchSlop;
    private Scroller scroller;
    /**
     * Layout width in pixels, stored in onLayout; a release past half of it closes the activity.
     */
    private int width;

    /**
     * Raw coordinates of the gesture's ACTION_DOWN, recorded during interception and reused by the
     * edge and slop tests in onTouchEvent.
     */
    private int downX;
    private int downY;
    /**
     * Set on release when the close animation starts; computeScroll finishes the activity only if
     * it is still true when the animation ends.
     */
    private boolean finishing;
    /**
     * True once a move passes the edge and slop test in onTouchEvent; cleared on ACTION_UP.
     */
    private boolean dragging;
    /**
     * ViewPagers found under this layout, gathered in onLayout and hit-tested on every intercepted
     * event.
     */
    private List<ViewPager> viewPagers = new LinkedList<>();


    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Minimum travel in pixels before a move counts as a drag, taken from the platform's
        // ViewConfiguration.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        /**
         * 右滑阴影
         */
        shadow = getResources().getDrawable(R.drawable.shadow_left);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // Reads the theme's windowBackground as a resource id; getResourceId gives 0 when the
        // attribute is not a resource.
        TypedArray typedArray = activity.getTheme().obtainStyledAttributes(new int[]{
                android.R.attr.windowBackground
        });
        int background = typedArray.getResourceId(0, 0);
        typedArray.recycle();

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decorView.getChildAt(0);
        decorChild.setBackgroundResource(background);
        // A view can have only one parent, so the child must leave the decor view before addView,
        // which otherwise throws IllegalStateException.
        decorView.removeView(decorChild);
        addView(decorChild);
        // Must follow addView: only then is the child's parent this layout.
        setContentView(decorChild);
        // 把自定义ViewGroup添加进来
        decorView.addView(this);
    }

    private void setContentView(View decorChild) {
        contentView = (View) decorChild.getParent();
    }


    /**
     * 是否进行拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // While the finger is on a ViewPager past its first page, interception falls back to the
        // default, so the pager keeps its own horizontal swipes; on page 0 an edge swipe can still
        // close the activity.
        ViewPager mViewPager = findViewPagerAt(viewPagers, ev);
        Log.i(TAG, "mViewPager = " + mViewPager);

        if (mViewPager != null && mViewPager.getCurrentItem() != 0) {
            return super.onInterceptTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: // 按下
                // lastX starts at the down point, so the first MOVE in onTouchEvent scrolls by the
                // whole distance since the press.
                downX = lastX = (int) ev.getRawX(); // 获取屏幕的坐标X
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: // 移动
                int rawX = (int) ev.getRawX();
                // 只拦截从左边缘开始的滑动
                if (downX >= 100) {
                    // Returning false leaves the gesture to the children when the press began 100
                    // px or more from the left edge.
                    return false;
                }
                // Example: with a slop of 16 px, down at (40, 500) and a move to (60, 505) gives
                // 20 > 16 across and 5 < 16 down, so the gesture is taken and later events go to
                // onTouchEvent.
                if ((rawX - downX) > touchSlop && Math.abs((int) ev.getRawY() - downY) < touchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Always returns true, so this layout keeps receiving the rest of any gesture it handles,
     * including one that no child consumed at ACTION_DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: // 按下
                break;
            case MotionEvent.ACTION_UP: // 抬起
                dragging = false;
                // 超出一半，自动关闭
                if (contentView.getScrollX() <= -width / 2) {
                    finishing = true;
                    animateClose();
                } else {
                    animateReset();
                    finishing = false;
                }
                break;
            case MotionEvent.ACTION_MOVE: // 移动
                int rawX = (int) event.getRawX();
                // dx is negative for a rightward move, and a negative scrollBy shifts the children
                // right; moving from x 200 to 230 gives dx -30.
                int dx = lastX - rawX; // 偏移量
                lastX = rawX;

                // Same edge and slop test as interception, so dragging also starts when events
                // reach here without being intercepted.
                if (downX < 100 && (rawX - downX) > touchSlop && Math.abs((int) event.getRawY() - downY) < touchSlop) {
                    dragging = true;
                }

                // Only finger positions right of the down point scroll the content; left of it,
                // the content stays where it is.
                if ((rawX - downX) >= 0 && dragging) { // 右移动
                    contentView.scrollBy(dx, 0);
                    // At 250 px right of the down point the activity is finished at once, without
                    // waiting for release; on a layout wider than 500 px this comes before the
                    // half-width check on release.
                    if (rawX - downX >= 250) {
                        activity.finish();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Depth-first search that adds each ViewPager it meets; a pager's own children are not
     * searched, and the list is appended to rather than replaced.
     */
    private void findViewPagers(List<ViewPager> viewPagers, ViewGroup root) {
        for (int i = 0, n = root.getChildCount(); i < n; i++) {
            View view = root.getChildAt(i);
            if (view instanceof ViewPager) {
                viewPagers.add((ViewPager) view);
            } else if (view instanceof ViewGroup) {
                findViewPagers(viewPagers, (ViewGroup) view);
            }
        }
    }

    /**
     * Returns the first collected pager whose on-screen bounds hold the raw touch point, or null
     * when none was collected or none is hit; Rect.contains counts the left and top edges but not
     * the right and bottom.
     */
    private ViewPager findViewPagerAt(List<ViewPager> viewPagers, MotionEvent ev) {
        if (viewPagers == null || viewPagers.size() == 0) {
            return null;
        }

        Rect temp = new Rect();
        for (ViewPager viewPager : viewPagers) {
            int[] location = new int[2];
            viewPager.getLocationOnScreen(location);
            temp.set(location[0], location[1], location[0] + viewPager.getWidth(), location[1] + viewPager.getHeight());
            if (temp.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return viewPager;
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // Width and the pager list are refreshed only when this layout's bounds change.
            width = getWidth();
            findViewPagers(viewPagers, this);
            Log.i(TAG, "ViewPager size = " + viewPagers.size());
        }
    }

    /**
     * 画阴影(drawable)
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Skipped until attachToActivity sets contentView. The strip is as wide as the drawable
        // and ends at the content's left edge; it is drawn on the same scrolled canvas as the
        // children, so it follows them as they slide right.
        if (shadow != null && contentView != null) {
            int left = contentView.getLeft() - shadow.getIntrinsicWidth();
            int right = left + shadow.getIntrinsicWidth();
            int top = contentView.getTop();
            int bottom = contentView.getBottom();
            shadow.setBounds(left, top, right, bottom);
            shadow.draw(canvas);
        }
    }

    private void animateClose() {
        // horizontal: -contentView.getScrollX() ==> 右移   +contentView.getScrollX()  ==> 左移
        final int delta = width + contentView.getScrollX();
        scroller.startScroll(contentView.getScrollX(), 0, -delta + 1, 0, Math.abs(delta));
        postInvalidate();
    }

    private void animateReset() {
        // Scrolls back to 0 over as many ms as pixels to travel, e.g. from -300 by 300 in 300 ms;
        // at scrollX 0 the duration is 0.
        final int delta = contentView.getScrollX();
        scroller.startScroll(contentView.getScrollX(), 0, -delta, 0, Math.abs(delta));
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        // The framework calls this while drawing; computeScrollOffset turns false once the
        // animation is done, and each step applies the new position and posts another redraw to
        // reach the next one.
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            if (scroller.isFinished() && finishing) {
                // 关闭
                activity.finish();
                // Zero resources turn off the window transition for this finish.
                activity.overridePendingTransition(0,0);
            }
        }
    }
}
