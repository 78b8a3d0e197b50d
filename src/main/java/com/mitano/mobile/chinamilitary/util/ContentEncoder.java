package com.mitano.mobile.chinamilitary.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Encodes user text (Chinese, emoji) as UTF-8 URL-encoding, so it passes unchanged through the old server's query strings. */
public final class ContentEncoder {
    private ContentEncoder() {
    }

    public static String encode(String content) {
        try {
            return URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return content;
        }
    }
}
