package com.dranero.sspsdk.ads.info;

/** The network an ad came from, with the code sent in the SSP's reports. */
public enum ChannelType {
    DEFAULT_TYPE(0, "ssp"),
    QQ_CHANNEL_TYPE(1, "qq"),
    BAIDU_CHANNEL_TYPE(2, "bd");

    private final int value;
    private final String message;

    ChannelType(int value, String message) {
        this.value = value;
        this.message = message;
    }

    public int getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }
}
