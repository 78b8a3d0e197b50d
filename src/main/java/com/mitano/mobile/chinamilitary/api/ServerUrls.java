/*
 * Holds two server base URLs, one with a port and one without, and returns one of them for an
 * integer mode.
 */
package com.mitano.mobile.chinamilitary.api;

public class ServerUrls {
    public static final String portBaseUrl = "http://192.168.1.241:9999/";

    public static final String baseUrl = "http://192.168.1.241/";

    // 1：带端口的地址，2：不带端口的地址，其它返回空串
    public static String getBaseUrl(int model) {
        // An unmatched mode, such as 0, leaves this initial value untouched.
        String url = "";
        switch (model) {
            case 1:
                url = portBaseUrl;
                break;
            case 2:
                url = baseUrl;
                break;

        }
        return url;
    }
}
