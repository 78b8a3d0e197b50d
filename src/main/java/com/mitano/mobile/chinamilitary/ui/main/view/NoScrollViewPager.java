/*
 * A ViewPager whose swipe paging can be switched off. scrollEnabled starts false, and while it is
 * false both touch methods return false without calling ViewPager, so the pager neither intercepts
 * nor handles touches, and child views still receive them.
 */
package com.mitano.mobile.chinamilitary.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    //是否可以滑动
    private boolean scrollEnabled;
    public NoScrollViewPager(Context context) {
        super(context);
    }
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public boolean isScrollEnabled() {
        return scrollEnabled;
    }
    /**
     * Only touch paging is blocked; page changes through setCurrentItem still work.
     */
    public void setScroll(boolean enabled) {
        scrollEnabled = enabled;
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }
}
