package com.mitano.lib_userplatform.bean;

/** The answer to a registration: on success the new session. */
public class RegisterResponseCode extends BaseResultBean {
    private String session;

    public String getSession() {
        return session;
    }
}
