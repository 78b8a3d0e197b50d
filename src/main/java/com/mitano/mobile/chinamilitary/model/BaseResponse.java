package com.mitano.mobile.chinamilitary.model;

/**
 * The envelope of every answer of the app's server: {"code":100, "message":..., "data":...}.
 * Code 100 means success.
 */
public class BaseResponse {
    public int code;
    public String message;
    /**
     * Set by the server when the user's login is no longer valid.
     */
    public boolean loginExpired;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isLoginExpired() {
        return loginExpired;
    }
}
