/*
 * Checked exception whose message BaseObserver.onError shows to the user as is.
 */
package com.mitano.mobile.chinamilitary.net;

/**
 * desc   : 网络异常
 */

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
