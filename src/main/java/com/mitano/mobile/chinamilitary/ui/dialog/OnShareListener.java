package com.mitano.mobile.chinamilitary.ui.dialog;

/** Receives the chosen share target (as ShareListener: 0 Weibo, 1 WeChat moments, 2 WeChat friend, 3 QQ, 4 Qzone). */
public interface OnShareListener {
    void onShare(int position);
}
