/*
 * Builds push permission names by appending fixed suffixes to BuildConfig.APPLICATION_ID, giving
 * compile-time constants.
 */
package com.mitano.mobile.chinamilitary;

public final class PermissionConstants {

    public final static class PushPermissions {
        public static final String jpushMessage = BuildConfig.APPLICATION_ID+".permission.JPUSH_MESSAGE";
        public static final String mipushReceive = BuildConfig.APPLICATION_ID+".permission.MIPUSH_RECEIVE";
    }

}
