package com.mitano.mobile.chinamilitary.ui.news.fragment;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the news lists: the default animations, with the duration of the insert
 * animation set by the list.
 */
public class NewsItemAnimator extends DefaultItemAnimator {

    /**
     * Sets how long an inserted item takes to appear, in milliseconds.
     */
    public void setAnimationDuration(long duration) {
        setAddDuration(duration);
    }
}
