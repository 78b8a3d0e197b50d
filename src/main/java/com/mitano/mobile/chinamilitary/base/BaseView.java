package com.mitano.mobile.chinamilitary.base;

/**
 * The view side of a screen as its presenter sees it.
 */
public interface BaseView {
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
