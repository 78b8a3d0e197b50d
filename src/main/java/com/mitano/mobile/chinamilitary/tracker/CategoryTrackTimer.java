package com.mitano.mobile.chinamilitary.tracker;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Times how long a channel tab of a list page is shown, as an analytics page named
 * "page-channelId".
 */
public class CategoryTrackTimer {

    public long startTime;
    public long endTime;

    private String pageName;

    public CategoryTrackTimer(Context context) {
    }

    public void start(String page, Object categoryId) {
        pageName = page + "-" + categoryId;
        startTime = System.currentTimeMillis();
        MobclickAgent.onPageStart(pageName);
    }

    public void stop() {
        if (pageName == null) {
            return;
        }
        endTime = System.currentTimeMillis();
        MobclickAgent.onPageEnd(pageName);
        pageName = null;
    }
}
