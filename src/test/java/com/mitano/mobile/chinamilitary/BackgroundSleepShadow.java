package com.mitano.mobile.chinamilitary;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Robolectric's SystemClock.sleep only moves its simulated clock, so a worker thread that sleeps
 * between ticks (as the app's rolling text views do) would spin. Off the main thread it sleeps for
 * real, as on a device.
 */
@Implements(SystemClock.class)
public class BackgroundSleepShadow extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        if (Looper.getMainLooper().isCurrentThread()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
