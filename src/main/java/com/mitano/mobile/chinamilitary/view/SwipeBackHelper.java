/*
 * Wraps an activity's content in a SwipeBackLayout2 so a downward swipe closes it.
 */
package com.mitano.mobile.chinamilitary.view;

import android.app.Activity;

public class SwipeBackHelper {

    private SwipeBackLayout2 swipeLayout;

    public SwipeBackHelper(Activity activity) {
        swipeLayout = new SwipeBackLayout2(activity);
        swipeLayout.setActivity(activity);
    }
}
