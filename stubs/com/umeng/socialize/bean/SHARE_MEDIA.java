// Stands in for Umeng share (online service, not served here): the share/sign-in platforms.
package com.umeng.socialize.bean;

/** The platforms, named as Umeng names them. */
public enum SHARE_MEDIA {
    SINA, QZONE, QQ, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, SMS, EMAIL, DINGTALK, MORE;

    /** The platform with that name, or null when there is none. */
    public static SHARE_MEDIA convertToEmun(String str) {
        if (str == null) {
            return null;
        }
        for (SHARE_MEDIA media : values()) {
            if (media.toString().equals(str)) {
                return media;
            }
        }
        return null;
    }
}
