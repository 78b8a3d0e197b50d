/*
 * Mutable holder for a nickname change request: the session string, the new nickname, device
 * details as a PhoneInfo, and a paramEncode string. It has only plain getters and setters, with no
 * checks.
 */
package com.mitano.lib_userplatform.bean;

public class ChangeNickNameBean {
    private String session;
    private String nickname;
    private PhoneInfo phoneInfo;
    private String paramEncode;

    public String getSession() {
        return session;
    }


    public void setSession(String session) {
        this.session = session;
    }

    /**
     * The accessor pair is named NickName, but the field is nickname; anything that maps by field
     * name sees the lower-case form.
     */
    public String getNickName() {
        return nickname;
    }

    public void setNickName(String nickName) {
        nickname = nickName;
    }

    public PhoneInfo getPhoneInfo() {
        return phoneInfo;
    }

    public void setPhoneInfo(PhoneInfo phoneInfo) {
        this.phoneInfo = phoneInfo;
    }

    public String getParamEncode() {
        return paramEncode;
    }

    public void setParamEncode(String paramEncode) {
        this.paramEncode = paramEncode;
    }
}
