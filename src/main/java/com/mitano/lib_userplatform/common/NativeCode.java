/*
 * Loads a native library on first use and exposes two synchronized static native methods that each
 * return a string for a given context.
 */
package com.mitano.lib_userplatform.common;

import android.content.Context;

public class NativeCode {

    static {
        System.loadLibrary("AesCode-jni");
    }

    public native static synchronized String getFromNativeKey(Context context);
    public native static synchronized String getFromNativeIv(Context context);
}
