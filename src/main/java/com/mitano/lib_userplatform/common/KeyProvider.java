package com.mitano.lib_userplatform.common;

/** The token key (the same as UserInfoHelper.getTokenKey()). */
public final class KeyProvider {
    public static String getTokenKey() {
        return UserInfoHelper.getTokenKey();
    }
}
