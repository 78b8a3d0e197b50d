package com.mitano.mobile.chinamilitary.tracker;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Times one visit of a page (an article): start() and stop() record the wall-clock times the
 * caller reads to compute the reading time, and open and close the page in the analytics.
 */
public class PageTrackTimer {

    public long startTime;
    public long endTime;

    private final String pageName;

    public PageTrackTimer(Context context, String pageName) {
        this.pageName = pageName;
    }

    public void start() {
        startTime = System.currentTimeMillis();
        MobclickAgent.onPageStart(pageName);
    }

    /**
     * Ends the visit of the item {@code id} titled {@code title} at {@code url}; the times stay in
     * startTime and endTime.
     */
    public void stop(String id, String title, String url) {
        endTime = System.currentTimeMillis();
        MobclickAgent.onPageEnd(pageName);
    }
}
