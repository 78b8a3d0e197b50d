package com.mitano.lib_userplatform.bean;

import java.io.Serializable;

/** A user of the platform. */
public class UserInfo implements Serializable {
    private String username;
    private String nickname;
    private String headiconURL;

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadiconURL() {
        return headiconURL;
    }

    public void setHeadiconURL(String headiconURL) {
        this.headiconURL = headiconURL;
    }
}
