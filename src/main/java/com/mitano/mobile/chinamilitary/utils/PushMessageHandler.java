package com.mitano.mobile.chinamilitary.utils;

/**
 * State shared by the push entries: whether an opened push has asked the main screen for its
 * alert dialog.
 */
public final class PushMessageHandler {

    public static boolean alertShown;

    private PushMessageHandler() {
    }
}
