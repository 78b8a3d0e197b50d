/*
 * Social platforms, each mapped to a rawValue string; for some constants that string differs from
 * the constant's name.
 */
package com.mitano.lib_userplatform.bean;

public enum Social {
    QQ("QQ"),
    Weibo("WeiBo"),
    Wechat("WeiXin"),
    Facebook("Facebook"),
    Twitter("Twitter"),
    Instagram("Instagram"),
    Google("Google");

    public String rawValue;

    private Social(String value) {
        this.rawValue = value;
    }
}
