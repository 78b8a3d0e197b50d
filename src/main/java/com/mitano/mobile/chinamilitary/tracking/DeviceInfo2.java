package com.mitano.mobile.chinamilitary.tracking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The phone's IMEI for the device parameters of requests.
 */
public final class DeviceInfo2 {

    private DeviceInfo2() {
    }

    /** The IMEI, or "" when the system does not give it (no permission, no phone, Android 10+). */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }
}
