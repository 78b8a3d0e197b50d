// Stands in for the Alimama (Taobao newxp) ad SDK (online ad service, not served here): only the ad-slot type the telnenor listeners name.
package com.taobao.newxp.network;

public class SDKEntity {
    /** One ad slot of an SDK answer. */
    public static class Ration {
    }
}
