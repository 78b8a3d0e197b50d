package com.mitano.lib_userplatform.bean;

import java.io.Serializable;

/** The user platform's answer: state "0" is success, message tells why not. */
public class BaseResultBean implements Serializable {
    private String state;
    private String message;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
