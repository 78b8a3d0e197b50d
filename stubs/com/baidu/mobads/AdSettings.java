// Stands in for the Baidu Mobads SDK (online ad service, not served here): settings.
package com.baidu.mobads;

public class AdSettings {
    public static void setSupportHttps(boolean supportHttps) {
    }
}
