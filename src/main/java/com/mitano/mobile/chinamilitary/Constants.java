/*
 * Holds the shared string names the app uses as keys and identifiers, plus a template version
 * number. The ad stream code reads several of them as SpUtils keys: adStreamUnion selects the ad
 * network, adStreamList holds the placement ids, adIdKey holds a generated request id, and
 * latitude and longitude hold the stored location. Only idKey and chinaIdKey can be reassigned at
 * runtime.
 */
package com.mitano.mobile.chinamilitary;

public class Constants {
    /**
     * Not final, so any code can reassign it for the whole process, and each use reads the current
     * value instead of a copy fixed at compile time.
     */
    public static String idKey = "id";
    public static String chinaIdKey = "china_id";
    /**
     * Final String fields set to literals are compile-time constants copied into each class that
     * uses them, so changing a value requires recompiling those classes.
     */
    public static final String typeKey = "type";
    public static final String weburlKey = "weburl";
    public static final String newsTypeKey = "news_type";
    /**
     * The value is spelled differently from the field name; anything matching the literal string,
     * such as stored data, must use the value exactly as written.
     */
    public static final String trackHostKey = "tarck_host";
    public static final String tokenKey = "token";
    public static final String applistKey = "applist";
    public static final String picBreviaryKey = "pic_breviary";
    public static final String isShowAdStreamKey = "is_show_ad_stream";
    public static final String isAndroidStoreShowKey = "is_androidStore_show";

    public static final String emptyValueP = "";
    public static final String avatarKey = "avatar";

    public static final String videoUrlKey = "video_url";
    public static final String videoThumbKey = "video_thumb";
    public static final String videoTitleKey = "video_title";

    public static final String isShowAdOpen = "is_show_ad_open";
    public static final String isShowAdContentList258 = "is_show_ad_content_list2_58";

    public static final String holidaySpecialEffects = "holiday_special_effects";
    public static final String holidaySpecialEffectsStatus = "holiday_special_effects_status";

    /**
     * Only adStreamUnion and adStreamList are read by AdStreamManager; how adOpenUnion is used is
     * not shown here.
     */
    public static final String adOpenUnion = "ad_open_union";
    /**
     * Key for an int read by SpUtils.getInt: 0, 1 and 3 select one of three ad networks, and any
     * other value makes polling return null and loading request nothing.
     */
    public static final String adStreamUnion = "ad_stream_union";
    /**
     * Key for the comma-joined placement ids, each followed by a comma, e.g. "a,b,", that
     * restoreStreamList splits back into a list.
     */
    public static final String adStreamList = "ad_stream_list";

    public static final String login = "login";
    public static final String logout = "logout";
    public static final String toLogin = "to_login";
    public static final String refreshIndex = "refresh_index";
    public static final String refreshVideo = "refresh_video";
    public static final String refreshMy = "refresh_my";
    public static final String stopAnimation = "stop_animation";
    public static final String bindWechatSuccess = "bind_wechat_success";
    public static final String bindWechatLogin = "bind_wechat_login";
    public static final String shareSuccSign = "share_succ_sign";
    public static final String shareSucc = "share_succ";
    public static final String shareSuccImage = "share_succ_image";
    public static final String toShare = "to_share";
    public static final String shareCancel = "share_cancel";

    public static final String removeNews = "remove_news";
    public static final String removeImageNews = "remove_image_news";
    public static final String newsCate = "news_cate";
    public static final String refreshCate = "refresh_cate";
    public static final String loginRefreshCate = "login_refresh_cate";
    public static final String footerRefreshCate = "footer_refresh_cate";
    public static final String shareMenus = "shareMenus";

    public static final String wechatAppId = "YOUR_WECHAT_APP_ID";
    public static final String wechatAppIdSecond = "YOUR_WECHAT_APP_ID";
    public static final String refreshToken = "refreshToken";
    public static final String openid = "openid";

    public static final String emptyValueX = "";
    public static final String emptyValueZ = "";

    public static final String refreshData = "refresh_data";

    public static final String pushDays = "push_days";
    public static final String pushFristDays = "push_frist_days";
    public static final String pushAuthorityDays = "push_authority_days";
    public static final String pushAuthorityTime = "push_authority_time";

    public static final String todayCount = "today_count";

    public static final String pushClose = "push_close";

    public static final String splashActivity = "splash_activity";

    public static final String themeNight = "theme_night";
    public static final String goComment = "go_comment";
    public static final String goLogin = "go_login";
    public static final String loginData = "login_data";
    public static final String deleteCollection = "delete_collection";
    public static final String imageRefreshCate = "image_refresh_cate";
    public static final String refreshCateSquare = "refresh_cate_square";
    public static final String commentStatus = "comment_status";

    public static final String updataPb = "updata_pb";
    public static final String updataStop = "updata_stop";

    public static final String firstLaunch = "first_launch";
    public static final String readNum = "read_num";
    public static final String isReadShow = "is_read_show";
    public static final String versionCodeKey = "version_code";

    public static final String configReadNum = "config_read_num";

    public static final String permissionSms = "permission_sms";
    public static final String permissionStorage = "permission_storage";
    public static final String permissionPhoneState = "permission_phone_state";
    public static final String permissionLocation = "permission_location";
    public static final String permissionContacts = "permission_contacts";
    /**
     * The value keeps its own spelling, "intall", which differs from the field name; lookups by
     * string must use the value.
     */
    public static final String permissionInstallList = "permission_intall_list";
    public static final String permissionMessage = "permission_message";

    public static final String startWave = "start_wave";
    public static final String stopWave = "stop_wave";

    public static final String giftContent = "gift_content";
    public static final String isShowGift = "is_show_gift";
    public static final String isShowMessage = "is_show_message";
    public static final String isShowMessageNo = "is_show_message_no";
    public static final String saveBaseInfo = "save_base_info";

    public static final String readTime = "read_time";
    public static final String taskNum = "task_num";
    public static final String taskNumNo = "task_num_no";
    public static final String newsDelete = "news_delete";
    public static final String friendsData = "friends_data";

    /**
     * Values end in "dialgo" while field names say Dialog; code comparing strings must use the
     * values.
     */
    public static final String redBagDialog = "red_bag_dialgo";
    public static final String redMoneyDialog = "red_money_dialgo";

    public static final String answerFragmentTime = "answer_fragment_time";
    public static final String shareAnswerTitle = "share_answer_title";
    public static final String shareAnswerPic = "share_answer_pic";
    public static final String shareAnswerUrl = "share_answer_url";
    public static final String shareAnswerDesc = "share_answer_desc";
    public static final String goAnswer = "go_answer";
    public static final String answerQuestion = "answer_question";
    public static final String answerWebFinish = "answer_web_finish";

    public static final String textSize = "text_size";
    public static final String sendTextSize = "send_text_size";

    public static final String platform = "platform";
    public static final String network = "network";
    public static final String alias = "alias";
    public static final String entityId = "entityId";
    public static final String badgeNumber = "badgenumber";

    public static final String newsData = "news_data";
    public static final String videoData = "video_data";
    public static final String homeCates = "home_cates";
    public static final String tabIconList = "tab_icon_list";

    public static final String tabTagHome = "tab_tag_home";
    public static final String tabTagMy = "tab_tag_my";
    public static final String tabTagTask = "tab_tag_task";
    public static final String tabTagFriend = "tab_tag_friend";
    public static final String tabTagVideo = "tab_tag_video";
    public static final String tabTagWar = "tab_tag_war";

    public static final String title = "title";
    public static final String source = "source";
    public static final String galleryAdPage = "gallery_ad_page";

    public static final String newsPushSearchType = "news_push_search_type";
    /**
     * The value's casing differs from the field name ("NUm"); string keys are case-sensitive, so
     * the value must be used exactly.
     */
    public static final String viewPageNum = "viewPageNUm";
    public static final String firstShowBackground = "first_show_background";

    public static final String commentDetailsNumber = "comment_details_number";
    public static final String squareDetailsNumber = "square_details_number";

    public static final String shareSquare = "share_square";

    /**
     * Key for the stored latitude string. The request builder checks only this key for emptiness,
     * then reads it and longitude; the capitalised values differ from "latitude" and "longitude"
     * because keys are case-sensitive.
     */
    public static final String latitude = "Latitude";
    public static final String longitude = "Longitude";

    public static final String areaCode = "area_code";

    public static final String adContentList258Type = "ad_content_list2_58_type";
    public static final String adContentList258Id = "ad_content_list2_58_id";
    /**
     * Key for the fallback request id, written once as "id-" plus milliseconds and read on later
     * requests, so changing the value makes a fresh id get generated.
     */
    public static final String adIdKey = "ad_id";
    public static final String agreementPopupDialog = "agreement_popup_dialog";

    public static final String shareWebUrlOne = "share_web_url_one";
    /**
     * 模板版本更新
     */
    public static final String staticTemplateVersionKey = "static_template_version";
    /**
     * 模板版本号
     */
    public static final int staticTemplateVersion = 14;

}
