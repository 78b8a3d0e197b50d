package com.mitano.mobile.chinamilitary.api;

import a.a.ab;

import c.ad;
import c.af;

import com.mitano.mobile.chinamilitary.model.BaseResponse;
import com.mitano.mobile.chinamilitary.model.Category;
import com.mitano.mobile.chinamilitary.model.Response;
import com.mitano.mobile.chinamilitary.ui.login.bean.ChangePasswordEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.CheckCodeEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.CheckVersionEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.CommentEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.FindPasswordEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.GetAdEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.GetConfigEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.LoginEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.LogoutEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.RegisterEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.SendSmsEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.AnswerEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.AnswerShareEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.BaiduWordEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.BaseInfoEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.BindAlipayEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.BindInfoEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.BindWechatEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.CateEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.CateListExtraEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.CheckPwdEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.CommentLikeEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.CommentReplyEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.CommentsEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.ComplaintEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.FriendsHomeEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.FrinedsEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.FrinedsTypeEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.ImageContentEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.IndexShareEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.InformationEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.MessageEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.MessageNumEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.MyCommentEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.MyEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.NoticeEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.ReadHistoryEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.ReadNewsEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.SearchEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.SearchPopularEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.ShowGoldEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.TabIconEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.TaskEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.TaskFinshEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.VideoShareEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.WxLoginEntity;
import com.mitano.mobile.chinamilitary.ui.news.bean.ContentExtraEntity;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewDetailsEntity;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewDynamicEntity;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewStaticEntity;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewsEntity;
import com.mitano.mobile.chinamilitary.ui.square.bean.SquareDetailsEntity;
import com.mitano.mobile.chinamilitary.ui.square.bean.SquareEntity;
import com.mitano.mobile.chinamilitary.ui.square.bean.SquareShareInfoEntity;
import com.mitano.mobile.chinamilitary.ui.video.bean.VideoEntity;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.List;

public interface ApiService {

    @POST("news/json/show/china_id/{china_id}")
    ab<NewDetailsEntity> getNewsDetails(@Path("china_id") String china_id);


    @GET(value ="mil/news/{china_id}")
    ab<NewDynamicEntity> getNewsDynamic(@Path("china_id") String china_id);

    @GET(value ="static/mil/{china_id}.json")
    ab<NewStaticEntity> getNewsStatic(@Path("china_id") String china_id);


    @POST("news/read/count")
    ab<BaseResponse> countNewsRead(
        @Query("chinaId") String china_id);

    @POST("news/contentExtraInfo")
    ab<ContentExtraEntity> getContentExtra(@Query("china_id") String china_id);


    /**
     * 流式下载接口，响应体不整体缓存
     * @param fileUrl 文件地址
     */
    @Streaming
    @GET
    ab<af> streamFile(@Url String fileUrl);

    @GET()
    ab<af> fetchFileByUrl(@Url String url);

    @GET(value = "/public/checkVersion")
    ab<CheckVersionEntity> checkVersion();

    /**
     * 保存用户信息接口
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(value = "/member/save_baseinfo")
    ab<ShowGoldEntity> saveBaseInfo(@FieldMap androidx.d.a_2<String, String> map);
    @POST("api/v2/rtb")
    ab<Category> reportRtb(@Body ad requestBody);

    @POST("shuttle")
    ab<Response> sendShuttle(@Body ad requestBody);

    @GET(value = "/member/logout")
    ab<LogoutEntity> logout(@Query("token") String token);

    @GET(value = "/public/register")
    ab<RegisterEntity> register(@Query("mobile") String mobile, @Query("code") String Code);

    @GET(value = "/public/findPassword")
    ab<FindPasswordEntity> findPassword(@Query("mobile") String mobile, @Query("code") String code, @Query("password") String newPassword);

    @GET(value = "/wx/login")
    ab<WxLoginEntity> wxLogin(@Query("code") String code, @Query("access_token") String access_token, @Query("openid") String openid, @Query("unionid") String unionid);

    @POST(value = "settings/bind_phone")
    ab<LoginEntity> bindPhoneNumber(@Query("phone") String phone, @Query("code") String code, @Query("confirm") String confirm, @Query("type") String type, @Query("source") String source);

    @GET(value = "/member/bindWeixin")
    ab<BindWechatEntity> bindWeixin(@Query("openid") String openid, @Query("nickname") String nickname, @Query("avatar") String avatar, @Query("sex") String sex, @Query("unionid") String unionid, @Query("confirm") String confirm);

    @Multipart
    @POST(value = "member/feedback_save")
    ab<SendSmsEntity> submitFeedback(@Query("content") String content, @Part("images") c.y.b_2[] images);

    @POST(value = "/public/getExtra")
    @FormUrlEncoded
    ab<CateListExtraEntity> fetchExtraInfo(@Field("categories[]") List<String> categories);

    @POST(value = "/public/getCustomCate")
    @FormUrlEncoded
    ab<CateEntity> fetchCustomCategories(@Field("categories[]") List<String> categories, @Query("area_code") String area_code);

    @GET(value = "/public/getConfig")
    ab<GetConfigEntity> getConfig();

    @GET(value = "/public/checkPassword")
    ab<CheckPwdEntity> checkPassword(@Query("password") String password);

    @GET(value = "/public/login")
    ab<LoginEntity> login(@Query("mobile") String mobile, @Query("code") String code);

    @GET(value = "/member/changePassword")
    ab<ChangePasswordEntity> changePassword(@Query("password") String password, @Query("password1") String password1, @Query("password2") String password2);

    @POST(value = "/member/bindAlipay")
    ab<BindAlipayEntity> bindAlipay(@Query("type") String type, @Query("name") String name, @Query("id_card") String id_card, @Query("alipay_account") String alipay_account);

    @POST(value = "/task/shareSuccess")
    ab<SendSmsEntity> reportTaskShare(@Query("share_type") String share_type, @Query("share_title") String share_title, @Query("share_pic") String share_pic, @Query("code") String code, @Query("uuid") String uuid);

    @POST(value = "settings/refresh_weixin")
    ab<BindWechatEntity> refreshWeixinBinding(@Query("openid") String openid, @Query("nickname") String nickname, @Query("avatar") String avatar, @Query("sex") String sex, @Query("unionid") String unionid, @Query("confirm") String confirm);

    @FormUrlEncoded
    @POST(value = "/public/saveUserCates")
    ab<CateEntity> saveUserCategories(@Field("categories[]") List<String> categories);

    @FormUrlEncoded
    @POST(value = "/member/deleteReadHistory")
    ab<CateEntity> deleteReadHistory(@Field("readHistoryList[]") List<String> readHistoryList, @Query("type") String type);

    @GET(value = "public/getAd")
    ab<GetAdEntity> getAd();

    @POST(value = "/member/getAlipay")
    ab<BindInfoEntity> getAlipayInfo(@Query("type") String type);

    @GET(value = "/public/sendVerify")
    ab<SendSmsEntity> sendVerifyCode(@Query("mobile") String mobile, @Query("reg") String reg);

    @GET(value = "/public/checkVerify")
    ab<CheckCodeEntity> checkVerifyCode(@Query("mobile") String mobile, @Query("code") String code, @Query("imgcode") String imgcode);

    @POST(value = "settings/bind_phone")
    ab<LoginEntity> bindPhoneByToken(@Query("phone") String device_id, @Query("code") String code, @Query("confirm") String confirm, @Query("token") String token);
    @POST(value = "ad/item_action")
    ab<BaseResponse> reportAdAction(@Query("ad_id") String ad_id, @Query("title") String title, @Query("desc") String desc, @Query("brand_name") String brand_name, @Query("ad_type") String ad_type, @Query("action") String action);

    @POST(value = "public/app_list")
    @FormUrlEncoded
    ab<BaseResponse> reportAppList(@Field("apps[]") List<String> apps);

    @POST("/news/itemAction")
    @FormUrlEncoded
    ab<CateEntity> updateFavorites(@Field("favoritesIds[]") List<String> favoritesIds, @Query("action") String action);

    @GET(value = "/video/getCate")
    ab<CateEntity> getVideoCategories();

    @POST(value = "/member/getReadHistoryList")
    ab<ReadHistoryEntity> getReadHistoryList(@Query("page") String page);

    @GET(value = "/public/videos")
    ab<VideoEntity> getVideos(@Query("type") String type, @Query("index") String index);

    @GET(value = "/public/getNewsByCate")
    ab<NewsEntity> getNewsByCate(@Query("cate_id") String cate_id, @Query("type") String type, @Query("index") String index);

    @POST(value = "news/complain")
    ab<ComplaintEntity> submitComplaint(@Query("type") String type, @Query("content_id") String content_id, @Query("news_id") String news_id, @Query("extra") String extra);

    @GET(value = "/member/index")
    ab<MyEntity> getMyInfo();

    @POST(value = "member/favoritesNews")
    ab<ReadHistoryEntity> getFavoriteNews(@Query("page") String page);

    @POST(value = "/News/readNews")
    ab<ReadNewsEntity> reportReadNews(@Query("news_id") String news_id, @Query("seconds") String seconds);

    @POST(value = "settings/bind_phone")
    ab<LoginEntity> confirmBindPhone(@Query("phone") String phone, @Query("code") String code, @Query("confirm") String confirm);

    @POST(value = "activity/answer")
    ab<AnswerShareEntity> submitAnswer(@Query("templetId") String templetId, @Query("questionId") String questionId, @Query("answer") String answer, @Query("status") String status);

    @POST(value = "/member/getAlipay")
    ab<BindAlipayEntity> getAlipayAccount();

    @POST(value = "share/shareSuccess")
    ab<ReadNewsEntity> reportShareSuccess(@Query("type") String type);

    @POST(value = "/news/itemAction")
    ab<CateEntity> updateNewsItemAction(@Query("newsId") String newsId, @Query("action") String action);

    @POST(value = "/public/init")
    ab<GetAdEntity> initApp(@Query("check_info") String check_info,@Query("launch_type") String launch_type,@Query("china_id") String china_id);

    @POST(value = "/member/applyVoiceCashout")
    ab<SendSmsEntity> applyCashout(@Query("type") String type, @Query("money") String money, @Query("code") String code, @Query("check_type") String check_type);

    @POST(value = "share/indexShare")
    ab<IndexShareEntity> getIndexShare();

    @POST(value = "wx/refreshAccessToken")
    ab<WxLoginEntity> refreshAccessToken(@Query("refreshToken") String refreshToken);

    @POST(value = "share/shareSuccess")
    ab<BaseResponse> reportMemberShare(@Query("type") String type, @Query("memberId") String memberId);

    @POST(value = "member/dislike")
    ab<ReadNewsEntity> dislikeNews(@Query("type") String type, @Query("news_id") String news_id, @Query("content_id") String content_id);

    @POST(value = "news/shareStatistics")
    ab<BaseResponse> reportShareStatistics(@Query("newsId") String newsId, @Query("position") String position, @Query("type") String type, @Query("time") String time);

    @POST(value = "/friends/index")
    ab<FrinedsEntity> getFriendsIndex();

    @POST(value = "/member/taskFinish")
    ab<TaskFinshEntity> finishTask(@Query("type") String type);

    @POST(value = "/public/init")
    ab<GetAdEntity> initAppLaunch(@Query("launch_type") String launch_type,@Query("china_id") String china_id);

    @POST(value = "/news/read_time")
    ab<BaseResponse> reportReadTime(@Query("china_id") String china_id, @Query("read_time") String read_time,@Query("load_time") String load_time);

    @POST(value = "notice/getNotReadNoticeCount")
    ab<MessageNumEntity> getUnreadNoticeCount();

    @POST(value = "friends/all_friends")
    ab<FrinedsTypeEntity> getAllFriends(@Query("page") String page);

    @GET(value = "ns?cl=2&ct=1&tn=json&rn=10&ie=utf-8&bt=0&et=0")
    ab<BaiduWordEntity> searchBaiduWord(@Query("word") String word, @Query("pn") String pn);


    @POST(value = "news/search")
    ab<SearchEntity> searchNews(@Query("content") String content,@Query("page") String page,@Query("china_id") String china_id);

    @POST(value = "/notice/noticeClean")
    ab<NoticeEntity> clearNotices();

    @POST(value = "friends/inactive_friends")
    ab<FrinedsTypeEntity> getInactiveFriends(@Query("page") String page);

    @POST(value = "member/search_history/delete")
    ab<BaseResponse> deleteSearchHistory(@Query("action") String action, @Query("id") String id);

    @POST(value = "news/saveComment")
    ab<CommentEntity> saveComment(@Query("newsId") String newsId, @Query("content") String content, @Query("is_synchronous") String is_synchronous);

    @POST(value = "/member/base_info")
    ab<BaseInfoEntity> getBaseInfo();

    @POST(value = "friends/dormancy_friends")
    ab<FrinedsTypeEntity> getDormantFriends(@Query("page") String page);

    @POST(value = "/public/lbs")
    ab<SendSmsEntity> reportLocation(@Query("longitude") String longitude, @Query("latitude") String latitude);

    @POST(value = "news/commentReplies")
    ab<CommentReplyEntity> getCommentReplies(@Query("commentId") String commentId, @Query("page") String page, @Query("replyId") String replyId);

    @POST(value = "member/isTaskFinish")
    ab<TaskEntity> isTaskFinished();

    @POST(value = "friends/like")
    ab<ReadNewsEntity> likeFriend(@Query("memberId") String memberId);

    @POST(value = "popup/save")
    ab<BaseResponse> savePopupMenu(@Query("show_time") String show_time, @Query("menu") String menu);

    @POST(value = "news/saveCommentReply")
    ab<BaseResponse> saveCommentReply(@Query("commentId") String commentId, @Query("replyId") String replyId, @Query("content") String content);

    @POST(value = "news/complain_list")
    ab<ComplaintEntity> getComplaintList();

    @POST(value = "notice/getNoticeList")
    ab<NoticeEntity> getNoticeList(@Query("page") String page);

    @POST(value = "news/comments")
    ab<CommentsEntity> getComments(@Query("newsId") String newsId, @Query("endCommentId") String endCommentId);

    @POST(value = "news/commentGreatList")
    ab<CommentLikeEntity> getCommentLikes(@Query("commentId") String commentId, @Query("page") String page, @Query("replyId") String replyId);

    @POST(value = "friends/home")
    ab<FriendsHomeEntity> getFriendsHome();

    @POST(value = "public/sendVoiceCodeByPhone")
    ab<SendSmsEntity> sendVoiceCodeByPhone(@Query("phone") String phone);

    @POST(value = "/member/shareNews")
    ab<BaseResponse> shareNews(@Query("news_id") String news_id, @Query("share_type") String share_type);

    @GET(value = "mil/news/list")
    ab<NewsEntity> getMilNewsList(@Query("cate_id") String cate_id, @Query("type") String type, @Query("index") String index);

    @POST(value = "activity/questions")
    ab<AnswerEntity> getAnswerQuestions();

    @POST(value = "member/myComments")
    ab<MyCommentEntity> getMyComments(@Query("page") String page);

    @POST(value = "news/square")
    ab<SquareEntity> getSquare(@Query("page") String page, @Query("type") String type);

    @POST(value = "member/getBindInfo")
    ab<BindInfoEntity> getBindInfo();

    @POST(value = "news/information")
    ab<InformationEntity> getNewsInformation(@Query("china_id") String china_id);

    @POST(value = "news/hot_square")
    ab<SquareEntity> getHotSquare(@Query("page") String page, @Query("type") String type);

    @POST(value = "public/sendVoiceCode")
    ab<SendSmsEntity> sendVoiceCode();

    @POST(value = "news/content/{china_id}")
    ab<ImageContentEntity> getImageContent(@Path("china_id") String china_id);

    @POST(value = "news/share_to_square")
    ab<BaseResponse> shareToSquare(@Query("news_id") String news_id, @Query("content") String content);

    @POST(value = "news/top_search")
    ab<SearchPopularEntity> getTopSearch();

    @POST(value = "news/commentGreat")
    ab<BaseResponse> likeComment(@Query("commentId") String commentId);

    @POST(value = "/member/news_comment")
    ab<BaseResponse> getMemberNewsComments(@Query("member_id") String member_id, @Query("page") String page);

    @POST(value = "settings/click_skip")
    ab<BaseResponse> reportClickSkip();

    @POST(value = "news/commentReplyGreat")
    ab<BaseResponse> likeCommentReply(@Query("replyId") String replyId);

    @POST(value = "/member/news_share")
    ab<BaseResponse> getMemberNewsShares(@Query("member_id") String member_id, @Query("page") String page);

    @POST(value = "push/history")
    ab<ReadHistoryEntity> getPushHistory();

    @POST(value = "news/videoRead")
    ab<BaseResponse> reportVideoRead(@Query("china_id") String china_id);

    @POST(value = "news/news_action")
    ab<ContentExtraEntity> updateNewsAction(@Query("newsId") String newsId, @Query("action") String action);

    @POST(value = "member/myCommentsClean")
    ab<BaseResponse> clearMyComments();

    @POST(value = "public/videoShareImg")
    ab<VideoShareEntity> getVideoShareImage(@Query("news_id") String news_id);

    @POST(value = "/public/getTabIconList")
    ab<TabIconEntity> getTabIcons();

    @POST(value = "news/square_detail")
    ab<SquareDetailsEntity> getSquareDetail(@Query("comment_id") String comment_id);

    @POST(value = "member/myCommentMessagesClean")
    ab<BaseResponse> clearCommentMessages();

    @POST(value = "member/myCommentMessages")
    ab<MessageEntity> getCommentMessages(@Query("page") String page);

    @POST(value = "cityjson")
    ab<String> getCityJson();

    @POST(value = "member/myCommentMessagesInfo")
    ab<BaseResponse> getCommentMessageInfo(@Query("messageId") String messageId);

    @POST(value = "member/info")
    ab<BaseResponse> getMemberInfo(@Query("member_id") String member_id);

    @POST(value = "/share/share_info")
    ab<SquareShareInfoEntity> getShareInfo(@Query("china_id") String china_id);


}
