// Stands in for Umeng share (online service, not served here): platform keys.
package com.umeng.socialize;

/** The app keys and file providers of the share platforms; the stand-in needs none of them. */
public class PlatformConfig {

    public static void setWeixin(String id, String secret) {
    }

    public static void setQQZone(String id, String key) {
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setQQFileProvider(String authority) {
    }
}
