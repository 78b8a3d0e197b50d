/*
 * Lets the user drag the whole screen from either side edge, closing the activity on a rightward
 * swipe and reporting swipes to a SwipeListener. attachToActivity moves the window content into
 * this layout, so scrolling this layout moves everything on screen. onInterceptTouchEvent takes
 * near-horizontal moves that began within 100 px of either screen edge, unless a ViewPager under
 * the finger is past its first page. onTouchEvent scrolls the content with the finger: 250 px
 * right calls onSwipeBack and finishes the activity, 250 px left calls onSwipeNext once per
 * gesture. On release the content is either animated off to the right, with computeScroll
 * finishing the activity at the end, or animated back to rest.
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
import com.mitano.mobile.chinamilitary.utils.ScreenUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * desc   : View自定义布局，实现右滑关闭
 */

public class SwipeBackNextLayout extends FrameLayout {

    private static final String TAG = SwipeBackNextLayout.class.getSimpleName();

    /**
     * Raw X of the previous event; each MOVE scrolls by the difference from it, then updates it.
     */
    private int lastX;
    /**
     * Becomes this layout itself in setContentView; null until attachToActivity runs.
     */
    private View contentView;
    private Activity activity;
    private Drawable shadow;
    private int touchSlop;
    private Scroller scroller;
    /**
     * Layout width from onLayout; releasing past half of it to the right closes the activity.
     */
    private int width;
    /**
     * Dereferenced without a null check, so setSwipeListener must be called before any drag
     * reaches 250 px or a close animation ends.
     */
    private SwipeListener listener;

    /**
     * Raw coordinates of the gesture's ACTION_DOWN, recorded during interception.
     */
    private int downX;
    private int downY;
    /**
     * Set on release when the close animation starts and read by computeScroll when it ends.
     */
    private boolean finishing;
    private boolean dragging;
    /**
     * Cleared on each ACTION_DOWN and set when onSwipeNext fires, limiting that callback to one
     * per gesture.
     */
    private boolean swipedNext;
    /**
     * ViewPagers under this layout, gathered in onLayout and hit-tested on each intercepted event.
     */
    private List<ViewPager> viewPagers = new LinkedList<>();


    public SwipeBackNextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Minimum travel in pixels before a move counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        /**
         * 右滑阴影
         */
        shadow = getResources().getDrawable(R.drawable.shadow_left);
    }

    public SwipeBackNextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // Reads the theme's windowBackground as a resource id, or 0 when it is not a resource.
        TypedArray typedArray = activity.getTheme().obtainStyledAttributes(new int[]{
                android.R.attr.windowBackground
        });
        int background = typedArray.getResourceId(0, 0);
        typedArray.recycle();

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decorView.getChildAt(0);
        decorChild.setBackgroundResource(background);
        // The child must leave the decor view before addView, since a view can have only one
        // parent.
        decorView.removeView(decorChild);
        addView(decorChild);
        // Must follow addView, because only then is the child's parent this layout.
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

        ViewPager mViewPager = findViewPagerAt(viewPagers, ev);
        Log.i(TAG, "mViewPager = " + mViewPager);

        // A pager past its first page keeps its own horizontal swipes; interception falls back to
        // the default.
        if (mViewPager != null && mViewPager.getCurrentItem() != 0) {
            return super.onInterceptTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: // 按下
                downX = lastX = (int) ev.getRawX(); // 获取屏幕的坐标X
                downY = (int) ev.getRawY();
                swipedNext = false;
                break;
            case MotionEvent.ACTION_MOVE: // 移动
                int rawX = (int) ev.getRawX();
                // 只拦截从左右边缘开始的滑动
                if (downX >= 100 && downX <= ScreenUtils.getScreenWidth(activity) - 100) {
                    return false;
                }
                // Either direction counts: with a 16 px slop, a press at x 1000 moving to 970
                // passes.
                if (Math.abs(rawX - downX) > touchSlop && Math.abs((int) ev.getRawY() - downY) < touchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Always returns true so the rest of a handled gesture keeps arriving here.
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
                // Negative for a rightward move and positive for a leftward one, matching the
                // scroll direction scrollBy needs.
                int dx = lastX - rawX; // 偏移量
                lastX = rawX;

                // Same two-edge test as interception, so dragging also starts when events arrive
                // without being intercepted.
                if ((downX < 100 || downX > ScreenUtils.getScreenWidth(activity) - 100) && Math.abs(rawX - downX) > touchSlop && Math.abs((int) event.getRawY() - downY) < touchSlop) {
                    dragging = true;
                }

                if (dragging) {
                    if (rawX - downX >= 0) { // 右移动
                        contentView.scrollBy(dx, 0);
                        if (rawX - downX >= 250) {
                            // Runs on every MOVE while the finger stays 250 px or more right of
                            // the down point, so both calls can repeat within one gesture.
                            listener.onSwipeBack();
                            activity.finish();
                        }
                    } else {
                        // A positive dx makes scroll X positive, shifting the children left with
                        // the finger.
                        contentView.scrollBy(dx, 0);
                        // onSwipeNext fires once per gesture when the drag reaches 250 px or more
                        // to the left.
                        if (!swipedNext && (downX - rawX) >= 250) {
                            swipedNext = true;
                            listener.onSwipeNext();
                        }
                    }

                }
                break;
        }
        return true;
    }

    /**
     * Depth-first search adding each ViewPager; a pager's own children are not searched, and the
     * list is only appended to.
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
     * Returns the first pager whose on-screen bounds hold the raw touch point, or null; right and
     * bottom edges are excluded by Rect.contains.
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
            // Width and pagers are refreshed only when the bounds change.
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
        // The strip ends at the content's left edge and is drawn on the scrolled canvas, so it
        // moves with the children.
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
        final int delta = contentView.getScrollX();
        // Returns to 0 over as many ms as pixels; a leftward offset of 400 takes 400 ms.
        scroller.startScroll(contentView.getScrollX(), 0, -delta, 0, Math.abs(delta));
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        // Each step applies the scroller's position and posts another redraw until
        // computeScrollOffset turns false.
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            if (scroller.isFinished() && finishing) {
                // 关闭
                listener.onSwipeBack();
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    public void setSwipeListener(SwipeListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks run on the UI thread, from onTouchEvent or computeScroll.
     */
    public interface SwipeListener {
        void onSwipeBack();

        void onSwipeNext();
    }
}
