package com.mitano.security;

import com.mitano.mobile.chinamilitary.utils.CommonUtils;

/** MD5 of a text as 32 lower-case hex digits. */
public final class Md5Util {
    public static String md5(String text) {
        return CommonUtils.md5(text);
    }
}
