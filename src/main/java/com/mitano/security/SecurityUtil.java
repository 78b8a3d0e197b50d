package com.mitano.security;

import android.content.Context;

import com.mitano.mobile.chinamilitary.App;

import java.util.Map;
import java.util.TreeMap;

/** Signs request parameters: MD5 of the parameters sorted by key as k=v&k=v, followed by the app secret. */
public final class SecurityUtil {

    public static String signParams(Context context, Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if ("sign".equals(e.getKey())) continue;
            if (text.length() > 0) text.append('&');
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        return Md5Util.md5(text + App.secret);
    }

    /** The same signature, for the requests whose parameters travel in the query. */
    public static String signParamsAlt(Context context, Map<String, String> params) {
        return signParams(context, params);
    }
}
