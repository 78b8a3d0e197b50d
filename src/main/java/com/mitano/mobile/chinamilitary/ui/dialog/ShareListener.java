package com.mitano.mobile.chinamilitary.ui.dialog;

/** Receives the chosen share target: 0 Weibo, 1 WeChat moments, 2 WeChat friend, 3 QQ, 4 Qzone. */
public interface ShareListener {
    void share(int type);
}
