package com.mitano.mobile.chinamilitary.tracking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The SIM's IMSI for the ad request parameters.
 */
public final class SimInfoUtils {

    private SimInfoUtils() {
    }

    /** The IMSI, or "" when the system does not give it (no permission, no SIM, Android 10+). */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }
}
