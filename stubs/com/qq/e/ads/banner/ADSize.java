// Stands in for the Tencent GDT ad SDK (online ad service, not served here): banner sizes.
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
