package com.mitano.security;

/** MD5 of a text as 32 lower-case hex digits (the same as Md5Util). */
public final class HashUtil {
    public static String md5(String text) {
        return Md5Util.md5(text);
    }
}
