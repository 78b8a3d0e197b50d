/*
 * Carries the failure message of a non-success BaseResponse; the public field holds the same text
 * as getMessage.
 */
package com.mitano.mobile.chinamilitary.net;

/**
 * desc   : 网络请求结果异常
 */

public class ResultException extends Exception {

    public String message;

    public ResultException(String message) {
        super(message);
        this.message = message;
    }
}
