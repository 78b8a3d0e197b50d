/*
 * Lets the user drag an activity's page down and closes the activity once the drag covers a third
 * of the page height. setActivity moves the activity's content view inside this frame layout,
 * which then takes its place in the window. onInterceptTouchEvent records the press point and
 * claims only a clearly downward, mostly vertical move. onTouchEvent then shifts the content by
 * the drag distance. On release it either animates the content back or slides it out and finishes
 * the activity.
 */
package com.mitano.mobile.chinamilitary.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.net.RequestManager;
import com.mitano.mobile.chinamilitary.ui.main.activity.CategoriesActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.CommentActivity;

/**
 * 下滑关闭页面的布局
 */
public class SwipeBackLayout2 extends FrameLayout {
    private Activity activity;
    private ViewGroup decorView;
    private View contentView;
    /**
     * Last press point, set only on ACTION_DOWN in shouldIntercept and used by both touch stages
     * as the start of the drag.
     */
    private float downX = 0, downY = 0;
    private int touchSlop = 0;

    public SwipeBackLayout2(Context context) {
        this(context, null);
    }

    public SwipeBackLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The slop is scaled for screen density, so the three-slop threshold is about the same
        // physical distance on any device.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return shouldIntercept(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the later move and up events of a claimed gesture coming to this
        // layout.
        handleSwipe(event);
        return true;
    }

    /**
     * Must be called before any touch arrives, because the handlers read activity and contentView,
     * which are null until then.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        attachToWindow();
    }

    private void attachToWindow() {
        decorView = (ViewGroup) activity.getWindow().getDecorView();
        contentView = (ViewGroup) decorView.findViewById(android.R.id.content);

        // A view can have only one parent, so the content is removed before being added here, and
        // this layout then takes its slot in the old parent.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        parent.removeView(contentView);
        this.addView(contentView);
        parent.addView(this);
    }

    private boolean shouldIntercept(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The move is left to the children while the categories page reports changes or
                // the comment page can still scroll up.
                if (activity.getClass().getName().contains("CategoriesActivity") && ((CategoriesActivity) activity).hasChanges()) {
                    break;
                }
                if (activity.getClass().getName().contains("CommentActivity") && ((CommentActivity) activity).canScrollUp()) {
                    break;
                }
                float absDeltaY = Math.abs(event.getY() - downY);
                float absDeltaX = Math.abs(event.getX() - downX);
                // With a slop of 8 px, a sideways move of 24 px or more is never taken, nor is any
                // move that is more sideways than vertical.
                if ((absDeltaX >= touchSlop * 3) || (absDeltaX > absDeltaY)) {
                    return false;
                }
                // With a slop of 8 px, a move 30 px down is taken; 20 px down or any upward move
                // is not.
                if (event.getY() - downY >= touchSlop * 3) { // 下滑
                    return true;
                }
                break;
            default:
                // Up, cancel and other actions are never intercepted.
                return false;
        }
        return false;
    }

    private void handleSwipe(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Only the categories page without changes and the comment page follow the finger;
                // other activities are not moved.
                if (activity.getClass().getName().contains("CategoriesActivity") && !((CategoriesActivity) activity).hasChanges()) {
                    float deltaY = event.getY() - downY;
                    // Offsets at or above the press point are skipped, so the last downward offset
                    // stays in place.
                    if (deltaY > 0) {
                        contentView.setTranslationY(deltaY);
                    }
                } else if (activity.getClass().getName().contains("CommentActivity")) {
                    float deltaY = event.getY() - downY;
                    if (deltaY > 0) {
                        contentView.setTranslationY(deltaY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // The height is halved by integer division: for content 1200 px tall, a drag of
                // 400 px finishes the page and 399 px springs back.
                if (contentView.getTranslationY() >= contentView.getMeasuredHeight() / 3) {
                    slideOutAndFinish();
                } else {
                    restorePosition();
                }
                break;
        }
    }

    private void restorePosition() {
        contentView.clearAnimation();
        // Animates from the current offset back to 0 with the animator's default duration.
        ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, 0)
                .start();
    }

    private void slideOutAndFinish() {
        contentView.clearAnimation();
        // Slides the content down by its full height before the activity is closed.
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, contentView.getMeasuredHeight());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // overridePendingTransition right after finish replaces the default exit
                // animation; the categories page also saves and uploads its list first.
                activity.finish();
                if (activity.getClass().getName().contains("CategoriesActivity")) {
                    ((CategoriesActivity) activity).saveCategories();
                    ((CategoriesActivity) activity).uploadCategories();
                }
                // 发送刷新分类的通知
                RequestManager manager = new RequestManager();
                manager.post("refresh_cate", "refresh_cate");

                // 覆盖activity退出动画
                activity.overridePendingTransition(0, R.anim.toast_exit);
            }
        });
        animator.start();
    }
}
