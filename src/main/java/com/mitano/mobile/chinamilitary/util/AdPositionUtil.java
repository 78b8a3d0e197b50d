package com.mitano.mobile.chinamilitary.util;

/** Where in a feed an ad goes: the ad id is its row number there. */
public final class AdPositionUtil {
    public static int getWillAddPos(String adId) {
        try {
            return Integer.parseInt(adId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
