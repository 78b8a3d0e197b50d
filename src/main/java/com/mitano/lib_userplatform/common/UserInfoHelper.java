package com.mitano.lib_userplatform.common;

/** The user platform's client facts. */
public final class UserInfoHelper {
    private static final String TOKEN_KEY = "chinamilitary-token";

    /** The key that a mission or exchange token is hashed with. */
    public static String getTokenKey() {
        return TOKEN_KEY;
    }
}
