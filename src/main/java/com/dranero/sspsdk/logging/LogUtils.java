package com.dranero.sspsdk.logging;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String msg) {
        Log.i("sspsdk", msg);
    }
}
