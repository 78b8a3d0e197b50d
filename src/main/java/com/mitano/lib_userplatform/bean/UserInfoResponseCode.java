package com.mitano.lib_userplatform.bean;

/** The answer to a user-info request: the user. */
public class UserInfoResponseCode extends BaseResultBean {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
