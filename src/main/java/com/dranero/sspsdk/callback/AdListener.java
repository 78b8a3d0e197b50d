package com.dranero.sspsdk.callback;

import com.dranero.sspsdk.bean.AdNativeInfoBean;

import java.util.List;

/** What an SSP ad reports to its caller. */
public interface AdListener {
    void onAdClose();

    void onAdViewClick();

    void onAdViewShow();

    void onDataLoadAdFailed(int code, String message);

    void onDataLoadSuccess(List<AdNativeInfoBean> list);
}
