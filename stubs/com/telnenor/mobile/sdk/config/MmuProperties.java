// Stands in for the MMU ad SDK's ad properties (not served): the accounting modes.
package com.telnenor.mobile.sdk.config;

public class MmuProperties {
    public enum ACCT {VIEW, CLICK}
}
