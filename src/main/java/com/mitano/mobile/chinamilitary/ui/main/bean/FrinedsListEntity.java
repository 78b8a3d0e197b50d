package com.mitano.mobile.chinamilitary.ui.main.bean;

/**
 * One row of a friends list (friends/index and the friends/*_friends pages): action "like" shows the
 * admire button, "wake" and "active" open the invite share.
 */
public class FrinedsListEntity {
    private String memberId;
    private String nickname;
    private String avatar;
    private String title;
    private String intro;
    private String intro_font_color;
    private String status;
    private String action;
    private String url;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIntro_font_color() {
        return intro_font_color;
    }

    public void setIntro_font_color(String intro_font_color) {
        this.intro_font_color = intro_font_color;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
