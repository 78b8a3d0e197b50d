package com.mitano.mobile.chinamilitary.util;

import com.mitano.mobile.chinamilitary.App;

/** A full image address: a path the server gives without host is taken under App.host. */
public final class ImageUrlUtil {
    public static String getImageUrl(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) return url;
        return App.host + (url.startsWith("/") ? url.substring(1) : url);
    }
}
