/*
 * Maps the four ad kinds to the integer codes 1 to 4. getAdType reverses the mapping.
 */
package com.dranero.sspsdk.ads.info;

/**
 * 描述：广告类型设置类
 */
public enum  AdType {
    AD_TYPE_BANNER(1),
    AD_TYPE_INTERSTITIAL(2),
    AD_TYPE_SPLASH(3),
    AD_TYPE_INFO(4),
    ;

    private int value;

    AdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any code outside 1 to 4, such as 0 or 5, returns null, so callers must check for null.
     */
    public static AdType getAdType(int type) {
        AdType adType = null;
        switch (type) {
            case 1:
                adType = AD_TYPE_BANNER;
                break;
            case 2:
                adType = AD_TYPE_INTERSTITIAL;
                break;
            case 3:
                adType = AD_TYPE_SPLASH;
                break;
            case 4:
                adType = AD_TYPE_INFO;
                break;
        }
        return adType;
    }
}
