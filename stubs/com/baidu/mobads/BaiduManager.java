// Stands in for the Baidu Mobads SDK (online ad service, not served here): start-up.
package com.baidu.mobads;

import android.content.Context;

public class BaiduManager {
    public static void init(Context context) {
    }
}
