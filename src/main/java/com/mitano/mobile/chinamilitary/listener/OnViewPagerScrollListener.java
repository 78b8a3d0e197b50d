package com.mitano.mobile.chinamilitary.listener;

/** Told when the user starts or stops dragging a carousel, so the host can hold its own gestures meanwhile. */
public interface OnViewPagerScrollListener {
    void onViewPagerScroll(boolean dragging);
}
