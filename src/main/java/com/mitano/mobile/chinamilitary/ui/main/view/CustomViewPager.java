/*
 * Blocks finger swiping between pages of a ViewPager until setPagingEnabled(true) is called;
 * onTouchEvent and onInterceptTouchEvent pass to ViewPager only while the flag is set.
 */
package com.mitano.mobile.chinamilitary.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Class CustomViewPager
 * 自定义滑动禁止使用
 */
public class CustomViewPager extends ViewPager {
    /**
     * Off by default, so a new pager ignores swipes until it is enabled.
     */
    private boolean pagingEnabled = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.pagingEnabled){
            return super.onTouchEvent(ev);
        }
        return false;
    }

    /**
     * 禁止滑动事件
     *
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.pagingEnabled){
            return super.onInterceptTouchEvent(ev);
        }
        // Not intercepting lets touches still reach the page's child views.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (this.pagingEnabled){
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置是否允许滑动
     *
     * @param b true 允许滑动
     */
    public void setPagingEnabled(boolean b) {
        this.pagingEnabled = b;
    }
}
