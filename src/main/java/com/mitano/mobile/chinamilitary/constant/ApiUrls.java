package com.mitano.mobile.chinamilitary.constant;

import com.mitano.mobile.chinamilitary.App;

/**
 * The older version's endpoints, all under the server of the setting R.string.host (App.host).
 * The paths ending in "/" take an id after them.
 */
public class ApiUrls {
    private static final String BASE = App.host + "old/";

    public static final String serviceTimeUrl = BASE + "serviceTime";
    public static final String API_URL = BASE + "api";
    public static final String SERVER_URL = BASE + "server";
    public static final String SPECIAL_URL = BASE + "special";
    public static final String CATEGORY_URL = BASE + "categories";
    public static final String NEWS_URL = BASE + "news";
    public static final String VIDEO_INFO_URL = BASE + "videoInfo";
    public static final String comment = BASE + "comment";
    public static final String COMMENT_DING_URL = BASE + "commentDing";
    public static final String FEEDBACK_URL = BASE + "feedback";
    public static final String userRead = BASE + "userRead";
    public static final String SUBMIT_CODE_URL = BASE + "submitCode";

    public static final String USER_LEVEL = BASE + "user/level";
    public static final String MISSION_LIST = BASE + "mission/list";
    public static final String MISSION_CLASSES_URL = BASE + "mission/classes";
    public static final String PAGE_LINK = BASE + "pageLink";
    public static final String MISSION = BASE + "mission/";
    public static final String MISSION_URL = BASE + "mission/report/";

    public static final String GOODS_LIST_URL = BASE + "reward/goods";
    public static final String PURCHASE_LIST_URL = BASE + "reward/purchases";
    public static final String EXCHANGE_URL = BASE + "reward/exchange";
    public static final String GOODS_DETAIL_URL = BASE + "reward/goodsDetail";
}
