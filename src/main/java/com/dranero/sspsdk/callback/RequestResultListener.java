/*
 * Callback for a request whose result is a BasicRequestBean subtype; it gets the response on
 * success, or the exception and a bean on failure.
 */
package com.dranero.sspsdk.callback;

import com.dranero.sspsdk.bean.BasicRequestBean;

public interface RequestResultListener<T extends BasicRequestBean> {

    void onRequestSuccess(T response);

    void onRequestFailed(Exception reason, T request);


}
