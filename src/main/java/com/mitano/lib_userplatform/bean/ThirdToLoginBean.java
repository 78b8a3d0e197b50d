/*
 * Mutable holder for a third-party sign-in: the source in from, device details, avatar URL,
 * nickname and userID. There is no validation, so any field may be null until it is set.
 */
package com.mitano.lib_userplatform.bean;

public class ThirdToLoginBean {
    private String from;
    private PhoneInfo phoneInfo;
    private String headiconUrl;
    private String nickname;
    private String userID;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public PhoneInfo getPhoneInfo() {
        return phoneInfo;
    }

    public void setPhoneInfo(PhoneInfo phoneInfo) {
        this.phoneInfo = phoneInfo;
    }

    public String getHeadiconUrl() {
        return headiconUrl;
    }

    public void setHeadiconUrl(String headiconUrl) {
        this.headiconUrl = headiconUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
