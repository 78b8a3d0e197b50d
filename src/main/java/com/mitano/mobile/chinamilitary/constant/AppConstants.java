package com.mitano.mobile.chinamilitary.constant;

/** Keys and ids of the older version. */
public class AppConstants {
    public static final String NIGHT_MODE = "night_mode";
    public static final String KEY_NIGHT_MODE = NIGHT_MODE;
    public static final String KEY_PUSH_ENABLED = "push_enabled";
    public static final String KEY_LEVEL = "level";
    public static final String KEY_TEXT_SIZE = "text_size";
    public static final String KEY_RESET_ON_LOGOUT = "reset_on_logout";

    public static final String APP_ID = "chinamilitary";
    public static final String USER_PLATFORM_APP_ID = APP_ID;
    public static final String USER_PLATFORM_APP_KEY = "chinamilitary";

    public static final String WECHAT_APP_ID = "";
    public static final String WECHAT_KEY = "";
    public static final String QQ_APP_ID = "";
    public static final String QQ_KEY = "";
    public static final String WEIBO_APP_KEY = "";
    public static final String WEIBO_KEY = "";
    public static final String adSlotId = "";
}
