/*
 * Declares the HTTP endpoints of the app's backend as a Retrofit interface. Retrofit builds the
 * implementation from the annotations, and each method maps one request to an RxJava Observable of
 * a parsed response type. No state is shared between methods. Each call builds an independent
 * request, which is sent when the returned Observable is subscribed. Arguments travel as path
 * segments, query strings, form fields or multipart parts, depending on their annotation. Relative
 * paths resolve against the configured base URL, and a leading slash replaces the base path
 * instead of extending it.
 */
package com.mitano.mobile.chinamilitary.api;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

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

    /**
     * The {china_id} segment is replaced by the argument and URL-encoded by default, so an id
     * containing '/' becomes %2F instead of adding a segment. A null argument makes Retrofit throw
     * instead of sending. A POST with no body parameter goes out with an empty body.
     */
    @POST("news/json/show/china_id/{china_id}")
    Observable<NewDetailsEntity> getNewsDetails(@Path("china_id") String china_id);


    /**
     * There is no leading slash, so this path is appended to the base URL's path. With a base path
     * of /api/, id 7 resolves to /api/mil/news/7.
     */
    @GET(value ="mil/news/{china_id}")
    Observable<NewDynamicEntity> getNewsDynamic(@Path("china_id") String china_id);

    /**
     * The id is inserted before the fixed suffix, so "123" requests static/mil/123.json under the
     * base path.
     */
    @GET(value ="static/mil/{china_id}.json")
    Observable<NewStaticEntity> getNewsStatic(@Path("china_id") String china_id);


    /**
     * The query key comes from the annotation, not the Java name, so an id of 42 is sent as
     * ?chinaId=42. A null id drops the parameter entirely.
     */
    @POST("news/read/count")
    Observable<BaseResponse> countNewsRead(
        @Query("chinaId") String china_id);

    /**
     * Unlike countNewsRead, this sends the id under the key china_id. The two calls are not
     * interchangeable even when given the same value.
     */
    @POST("news/contentExtraInfo")
    Observable<ContentExtraEntity> getContentExtra(@Query("china_id") String china_id);


    /**
     * 流式下载接口，响应体不整体缓存
     * @param fileUrl 文件地址
     */
    @Streaming
    @GET
    Observable<ResponseBody> streamFile(@Url String fileUrl);

    @GET()
    Observable<ResponseBody> fetchFileByUrl(@Url String url);

    /**
     * The leading slash makes this resolve from the host root. With a base path of /api/, it
     * requests /public/checkVersion, not /api/public/checkVersion.
     */
    @GET(value = "/public/checkVersion")
    Observable<CheckVersionEntity> checkVersion();

    /**
     * 保存用户信息接口
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(value = "/member/save_baseinfo")
    Observable<ShowGoldEntity> saveBaseInfo(@FieldMap androidx.collection.ArrayMap<String, String> map);
    /**
     * The RequestBody is sent unchanged with its own content type, and no converter touches it.
     * Only the response is converted into Category.
     */
    @POST("api/v2/rtb")
    Observable<Category> reportRtb(@Body RequestBody requestBody);

    /**
     * The caller builds the raw body, so its media type and encoding are entirely the caller's
     * choice. The response is converted into Response.
     */
    @POST("shuttle")
    Observable<Response> sendShuttle(@Body RequestBody requestBody);

    /**
     * The token travels in the URL query string of a GET, not in a header or body.
     */
    @GET(value = "/member/logout")
    Observable<LogoutEntity> logout(@Query("token") String token);

    /**
     * Both values go in the query string. The parameter Code is sent under the lowercase key code.
     */
    @GET(value = "/public/register")
    Observable<RegisterEntity> register(@Query("mobile") String mobile, @Query("code") String Code);

    @POST(value = "/public/findPassword")
    @FormUrlEncoded
    Observable<FindPasswordEntity> findPassword(@Field("mobile") String mobile, @Field("code") String code, @Field("password") String newPassword);

    /**
     * All four values are query parameters. Any passed as null is omitted from the URL, not sent
     * empty.
     */
    @GET(value = "/wx/login")
    Observable<WxLoginEntity> wxLogin(@Query("code") String code, @Query("access_token") String access_token, @Query("openid") String openid, @Query("unionid") String unionid);

    /**
     * The server path settings/bind_phone is also used by bindPhoneByToken and confirmBindPhone.
     * This variant is the one that adds type and source.
     */
    @POST(value = "settings/bind_phone")
    Observable<LoginEntity> bindPhoneNumber(@Query("phone") String phone, @Query("code") String code, @Query("confirm") String confirm, @Query("type") String type, @Query("source") String source);

    /**
     * Six query values are sent on a GET. Nulls are dropped, so a partial profile produces a
     * shorter query.
     */
    @GET(value = "/member/bindWeixin")
    Observable<BindWechatEntity> bindWeixin(@Query("openid") String openid, @Query("nickname") String nickname, @Query("avatar") String avatar, @Query("sex") String sex, @Query("unionid") String unionid, @Query("confirm") String confirm);

    /**
     * Each element of images becomes its own part, keeping the name and headers it was built with.
     * The content string goes in the URL query, not in the multipart body.
     */
    @Multipart
    @POST(value = "member/feedback_save")
    Observable<SendSmsEntity> submitFeedback(@Query("content") String content, @Part MultipartBody.Part[] images);

    /**
     * The list expands to one repeated form field per element. For example, ["1","2"] becomes
     * categories[]=1&categories[]=2 before form encoding. An empty list sends no categories field
     * at all.
     */
    @POST(value = "/public/getExtra")
    @FormUrlEncoded
    Observable<CateListExtraEntity> fetchExtraInfo(@Field("categories[]") List<String> categories);

    /**
     * This mixes transports: the category list goes in the form body, while area_code is appended
     * to the URL.
     */
    @POST(value = "/public/getCustomCate")
    @FormUrlEncoded
    Observable<CateEntity> fetchCustomCategories(@Field("categories[]") List<String> categories, @Query("area_code") String area_code);

    @GET(value = "/public/getConfig")
    Observable<GetConfigEntity> getConfig();

    /**
     * The password is a form field in the body, so it does not appear in the request URL.
     */
    @POST(value = "/public/checkPassword")
    @FormUrlEncoded
    Observable<CheckPwdEntity> checkPassword(@Field("password") String password);

    /**
     * Both mobile and code are sent as URL query parameters on a GET.
     */
    @GET(value = "/public/login")
    Observable<LoginEntity> login(@Query("mobile") String mobile, @Query("code") String code);

    /**
     * The three values are separate form fields. Any comparison between password1 and password2
     * happens on the server, not here.
     */
    @POST(value = "/member/changePassword")
    @FormUrlEncoded
    Observable<ChangePasswordEntity> changePassword(@Field("password") String password, @Field("password1") String password1, @Field("password2") String password2);

    /**
     * This POST has only query parameters, so the body is empty and every value, including
     * id_card, is placed in the URL.
     */
    @POST(value = "/member/bindAlipay")
    Observable<BindAlipayEntity> bindAlipay(@Query("type") String type, @Query("name") String name, @Query("id_card") String id_card, @Query("alipay_account") String alipay_account);

    /**
     * Five query values are sent. A null share_pic or uuid simply omits that key.
     */
    @POST(value = "/task/shareSuccess")
    Observable<SendSmsEntity> reportTaskShare(@Query("share_type") String share_type, @Query("share_title") String share_title, @Query("share_pic") String share_pic, @Query("code") String code, @Query("uuid") String uuid);

    /**
     * This takes the same parameter set as bindWeixin but posts to settings/refresh_weixin,
     * without a leading slash.
     */
    @POST(value = "settings/refresh_weixin")
    Observable<BindWechatEntity> refreshWeixinBinding(@Query("openid") String openid, @Query("nickname") String nickname, @Query("avatar") String avatar, @Query("sex") String sex, @Query("unionid") String unionid, @Query("confirm") String confirm);

    /**
     * The list expands to repeated categories[] fields, the same way as in fetchExtraInfo.
     */
    @FormUrlEncoded
    @POST(value = "/public/saveUserCates")
    Observable<CateEntity> saveUserCategories(@Field("categories[]") List<String> categories);

    /**
     * Each history id becomes a repeated readHistoryList[] form field, while type rides in the
     * URL. For example, ["a","b"] with type "1" sends two fields and ?type=1.
     */
    @FormUrlEncoded
    @POST(value = "/member/deleteReadHistory")
    Observable<CateEntity> deleteReadHistory(@Field("readHistoryList[]") List<String> readHistoryList, @Query("type") String type);

    /**
     * There is no leading slash, unlike most /public calls, so this resolves under the base URL's
     * path.
     */
    @GET(value = "public/getAd")
    Observable<GetAdEntity> getAd();

    /**
     * getAlipayAccount posts to the same path without type and expects BindAlipayEntity instead of
     * BindInfoEntity.
     */
    @POST(value = "/member/getAlipay")
    Observable<BindInfoEntity> getAlipayInfo(@Query("type") String type);

    /**
     * The reg value is passed through as-is, and a null value omits it from the query.
     */
    @GET(value = "/public/sendVerify")
    Observable<SendSmsEntity> sendVerifyCode(@Query("mobile") String mobile, @Query("reg") String reg);

    /**
     * The mobile, code and imgcode values are all sent as GET query parameters.
     */
    @GET(value = "/public/checkVerify")
    Observable<CheckCodeEntity> checkVerifyCode(@Query("mobile") String mobile, @Query("code") String code, @Query("imgcode") String imgcode);

    /**
     * Whatever is passed as the first argument is sent under the query key phone. The token goes
     * in the URL beside it.
     */
    @POST(value = "settings/bind_phone")
    Observable<LoginEntity> bindPhoneByToken(@Query("phone") String device_id, @Query("code") String code, @Query("confirm") String confirm, @Query("token") String token);
    /**
     * Six query values are sent on an empty-bodied POST, and nulls are dropped individually.
     */
    @POST(value = "ad/item_action")
    Observable<BaseResponse> reportAdAction(@Query("ad_id") String ad_id, @Query("title") String title, @Query("desc") String desc, @Query("brand_name") String brand_name, @Query("ad_type") String ad_type, @Query("action") String action);

    /**
     * Each app string becomes one apps[] form field. A list of n entries yields n fields.
     */
    @POST(value = "public/app_list")
    @FormUrlEncoded
    Observable<BaseResponse> reportAppList(@Field("apps[]") List<String> apps);

    /**
     * updateNewsItemAction reaches the same path but sends a single newsId as a query. This
     * variant sends a list as form fields.
     */
    @POST("/news/itemAction")
    @FormUrlEncoded
    Observable<CateEntity> updateFavorites(@Field("favoritesIds[]") List<String> favoritesIds, @Query("action") String action);

    @GET(value = "/video/getCate")
    Observable<CateEntity> getVideoCategories();

    /**
     * The page number is passed as a String, for example "1", and appended as ?page=1.
     */
    @POST(value = "/member/getReadHistoryList")
    Observable<ReadHistoryEntity> getReadHistoryList(@Query("page") String page);

    @GET(value = "/public/videos")
    Observable<VideoEntity> getVideos(@Query("type") String type, @Query("index") String index);

    /**
     * This takes the same query set as getMilNewsList, but the path here starts with a slash.
     */
    @GET(value = "/public/getNewsByCate")
    Observable<NewsEntity> getNewsByCate(@Query("cate_id") String cate_id, @Query("type") String type, @Query("index") String index);

    /**
     * All four values are query parameters, and a null extra omits that key.
     */
    @POST(value = "news/complain")
    Observable<ComplaintEntity> submitComplaint(@Query("type") String type, @Query("content_id") String content_id, @Query("news_id") String news_id, @Query("extra") String extra);

    @GET(value = "/member/index")
    Observable<MyEntity> getMyInfo();

    /**
     * The favourites list reuses ReadHistoryEntity, so it parses into the same structure as the
     * read history.
     */
    @POST(value = "member/favoritesNews")
    Observable<ReadHistoryEntity> getFavoriteNews(@Query("page") String page);

    /**
     * Both news_id and seconds are strings in the query. Any numeric formatting is the caller's
     * responsibility.
     */
    @POST(value = "/News/readNews")
    Observable<ReadNewsEntity> reportReadNews(@Query("news_id") String news_id, @Query("seconds") String seconds);

    /**
     * This bind_phone variant sends only phone, code and confirm.
     */
    @POST(value = "settings/bind_phone")
    Observable<LoginEntity> confirmBindPhone(@Query("phone") String phone, @Query("code") String code, @Query("confirm") String confirm);

    /**
     * The four answer values are sent as query parameters on a POST.
     */
    @POST(value = "activity/answer")
    Observable<AnswerShareEntity> submitAnswer(@Query("templetId") String templetId, @Query("questionId") String questionId, @Query("answer") String answer, @Query("status") String status);

    @POST(value = "/member/getAlipay")
    Observable<BindAlipayEntity> getAlipayAccount();

    /**
     * reportMemberShare posts to the same path with an extra memberId and expects BaseResponse.
     */
    @POST(value = "share/shareSuccess")
    Observable<ReadNewsEntity> reportShareSuccess(@Query("type") String type);

    @POST(value = "/news/itemAction")
    Observable<CateEntity> updateNewsItemAction(@Query("newsId") String newsId, @Query("action") String action);

    /**
     * Because null query values are omitted, calling this with a null check_info produces the same
     * request URL as initAppLaunch with the same other values.
     */
    @POST(value = "/public/init")
    Observable<GetAdEntity> initApp(@Query("check_info") String check_info,@Query("launch_type") String launch_type,@Query("china_id") String china_id);

    /**
     * Amount and code travel in the URL query string of an empty-bodied POST.
     */
    @POST(value = "/member/applyVoiceCashout")
    Observable<SendSmsEntity> applyCashout(@Query("type") String type, @Query("money") String money, @Query("code") String code, @Query("check_type") String check_type);

    @POST(value = "share/indexShare")
    Observable<IndexShareEntity> getIndexShare();

    /**
     * The refresh token is placed in the URL query.
     */
    @POST(value = "wx/refreshAccessToken")
    Observable<WxLoginEntity> refreshAccessToken(@Query("refreshToken") String refreshToken);

    @POST(value = "share/shareSuccess")
    Observable<BaseResponse> reportMemberShare(@Query("type") String type, @Query("memberId") String memberId);

    @POST(value = "member/dislike")
    Observable<ReadNewsEntity> dislikeNews(@Query("type") String type, @Query("news_id") String news_id, @Query("content_id") String content_id);

    /**
     * All four values are strings, and time is sent exactly as the caller formats it.
     */
    @POST(value = "news/shareStatistics")
    Observable<BaseResponse> reportShareStatistics(@Query("newsId") String newsId, @Query("position") String position, @Query("type") String type, @Query("time") String time);

    @POST(value = "/friends/index")
    Observable<FrinedsEntity> getFriendsIndex();

    @POST(value = "/member/taskFinish")
    Observable<TaskFinshEntity> finishTask(@Query("type") String type);

    /**
     * This hits the same /public/init path as initApp, minus check_info.
     */
    @POST(value = "/public/init")
    Observable<GetAdEntity> initAppLaunch(@Query("launch_type") String launch_type,@Query("china_id") String china_id);

    /**
     * Both timing values are passed as strings. For example, "1200" and "300" give
     * read_time=1200&load_time=300.
     */
    @POST(value = "/news/read_time")
    Observable<BaseResponse> reportReadTime(@Query("china_id") String china_id, @Query("read_time") String read_time,@Query("load_time") String load_time);

    @POST(value = "notice/getNotReadNoticeCount")
    Observable<MessageNumEntity> getUnreadNoticeCount();

    @POST(value = "friends/all_friends")
    Observable<FrinedsTypeEntity> getAllFriends(@Query("page") String page);

    @GET(value = "ns?cl=2&ct=1&tn=json&rn=10&ie=utf-8&bt=0&et=0")
    Observable<BaiduWordEntity> searchBaiduWord(@Query("word") String word, @Query("pn") String pn);


    /**
     * The search text is URL-encoded into the query, so spaces and non-ASCII characters are
     * escaped automatically.
     */
    @POST(value = "news/search")
    Observable<SearchEntity> searchNews(@Query("content") String content,@Query("page") String page,@Query("china_id") String china_id);

    @POST(value = "/notice/noticeClean")
    Observable<NoticeEntity> clearNotices();

    @POST(value = "friends/inactive_friends")
    Observable<FrinedsTypeEntity> getInactiveFriends(@Query("page") String page);

    /**
     * The action and id are passed through unchanged as query parameters.
     */
    @POST(value = "member/search_history/delete")
    Observable<BaseResponse> deleteSearchHistory(@Query("action") String action, @Query("id") String id);

    /**
     * The comment text rides in the URL query, so very long content lengthens the URL rather than
     * a body.
     */
    @POST(value = "news/saveComment")
    Observable<CommentEntity> saveComment(@Query("newsId") String newsId, @Query("content") String content, @Query("is_synchronous") String is_synchronous);

    @POST(value = "/member/base_info")
    Observable<BaseInfoEntity> getBaseInfo();

    @POST(value = "friends/dormancy_friends")
    Observable<FrinedsTypeEntity> getDormantFriends(@Query("page") String page);

    @POST(value = "/public/lbs")
    Observable<SendSmsEntity> reportLocation(@Query("longitude") String longitude, @Query("latitude") String latitude);

    /**
     * A null replyId omits that key, so the same method can request replies with or without it.
     */
    @POST(value = "news/commentReplies")
    Observable<CommentReplyEntity> getCommentReplies(@Query("commentId") String commentId, @Query("page") String page, @Query("replyId") String replyId);

    @POST(value = "member/isTaskFinish")
    Observable<TaskEntity> isTaskFinished();

    @POST(value = "friends/like")
    Observable<ReadNewsEntity> likeFriend(@Query("memberId") String memberId);

    @POST(value = "popup/save")
    Observable<BaseResponse> savePopupMenu(@Query("show_time") String show_time, @Query("menu") String menu);

    /**
     * This mirrors getCommentReplies' ids but adds content, posted as a query.
     */
    @POST(value = "news/saveCommentReply")
    Observable<BaseResponse> saveCommentReply(@Query("commentId") String commentId, @Query("replyId") String replyId, @Query("content") String content);

    @POST(value = "news/complain_list")
    Observable<ComplaintEntity> getComplaintList();

    @POST(value = "notice/getNoticeList")
    Observable<NoticeEntity> getNoticeList(@Query("page") String page);

    /**
     * Omitting endCommentId by passing null sends only newsId.
     */
    @POST(value = "news/comments")
    Observable<CommentsEntity> getComments(@Query("newsId") String newsId, @Query("endCommentId") String endCommentId);

    /**
     * This takes the same commentId, page and replyId shape as getCommentReplies, but returns
     * CommentLikeEntity.
     */
    @POST(value = "news/commentGreatList")
    Observable<CommentLikeEntity> getCommentLikes(@Query("commentId") String commentId, @Query("page") String page, @Query("replyId") String replyId);

    @POST(value = "friends/home")
    Observable<FriendsHomeEntity> getFriendsHome();

    @POST(value = "public/sendVoiceCodeByPhone")
    Observable<SendSmsEntity> sendVoiceCodeByPhone(@Query("phone") String phone);

    @POST(value = "/member/shareNews")
    Observable<BaseResponse> shareNews(@Query("news_id") String news_id, @Query("share_type") String share_type);

    /**
     * There is no leading slash, so this resolves under the base path, unlike
     * /public/getNewsByCate.
     */
    @GET(value = "mil/news/list")
    Observable<NewsEntity> getMilNewsList(@Query("cate_id") String cate_id, @Query("type") String type, @Query("index") String index);

    @POST(value = "activity/questions")
    Observable<AnswerEntity> getAnswerQuestions();

    @POST(value = "member/myComments")
    Observable<MyCommentEntity> getMyComments(@Query("page") String page);

    /**
     * getHotSquare takes the same page and type query pair on a different path and returns the
     * same SquareEntity.
     */
    @POST(value = "news/square")
    Observable<SquareEntity> getSquare(@Query("page") String page, @Query("type") String type);

    @POST(value = "member/getBindInfo")
    Observable<BindInfoEntity> getBindInfo();

    @POST(value = "news/information")
    Observable<InformationEntity> getNewsInformation(@Query("china_id") String china_id);

    @POST(value = "news/hot_square")
    Observable<SquareEntity> getHotSquare(@Query("page") String page, @Query("type") String type);

    @POST(value = "public/sendVoiceCode")
    Observable<SendSmsEntity> sendVoiceCode();

    /**
     * Path substitution works on a POST exactly as on a GET, and the request goes out with an
     * empty body.
     */
    @POST(value = "news/content/{china_id}")
    Observable<ImageContentEntity> getImageContent(@Path("china_id") String china_id);

    /**
     * Both the id and the free-text content are sent in the URL query.
     */
    @POST(value = "news/share_to_square")
    Observable<BaseResponse> shareToSquare(@Query("news_id") String news_id, @Query("content") String content);

    @POST(value = "news/top_search")
    Observable<SearchPopularEntity> getTopSearch();

    @POST(value = "news/commentGreat")
    Observable<BaseResponse> likeComment(@Query("commentId") String commentId);

    /**
     * The result is typed as BaseResponse, so any list payload beyond its fields is not mapped
     * here.
     */
    @POST(value = "/member/news_comment")
    Observable<BaseResponse> getMemberNewsComments(@Query("member_id") String member_id, @Query("page") String page);

    @POST(value = "settings/click_skip")
    Observable<BaseResponse> reportClickSkip();

    @POST(value = "news/commentReplyGreat")
    Observable<BaseResponse> likeCommentReply(@Query("replyId") String replyId);

    @POST(value = "/member/news_share")
    Observable<BaseResponse> getMemberNewsShares(@Query("member_id") String member_id, @Query("page") String page);

    @POST(value = "push/history")
    Observable<ReadHistoryEntity> getPushHistory(@Query("page") String page);

    @POST(value = "news/videoRead")
    Observable<BaseResponse> reportVideoRead(@Query("china_id") String china_id);

    /**
     * The path is news/news_action, distinct from /news/itemAction, and the result parses as
     * ContentExtraEntity.
     */
    @POST(value = "news/news_action")
    Observable<ContentExtraEntity> updateNewsAction(@Query("newsId") String newsId, @Query("action") String action);

    @POST(value = "member/myCommentsClean")
    Observable<BaseResponse> clearMyComments();

    @POST(value = "public/videoShareImg")
    Observable<VideoShareEntity> getVideoShareImage(@Query("news_id") String news_id);

    @POST(value = "/public/getTabIconList")
    Observable<TabIconEntity> getTabIcons();

    /**
     * The comment_id key uses snake case, whereas the other comment calls use commentId.
     */
    @POST(value = "news/square_detail")
    Observable<SquareDetailsEntity> getSquareDetail(@Query("comment_id") String comment_id);

    @POST(value = "member/myCommentMessagesClean")
    Observable<BaseResponse> clearCommentMessages();

    @POST(value = "member/myCommentMessages")
    Observable<MessageEntity> getCommentMessages(@Query("page") String page);

    /**
     * Emitting a raw String needs a registered converter that can produce String. Retrofit's
     * built-in converters only yield ResponseBody or Void, so without one the first call throws
     * IllegalArgumentException.
     */
    @POST(value = "cityjson")
    Observable<String> getCityJson();

    @POST(value = "member/myCommentMessagesInfo")
    Observable<BaseResponse> getCommentMessageInfo(@Query("messageId") String messageId);

    /**
     * The member_id value is appended as a query parameter, and a null value omits it.
     */
    @POST(value = "member/info")
    Observable<BaseResponse> getMemberInfo(@Query("member_id") String member_id);

    /**
     * The leading slash resolves this from the host root, and the id goes in the query.
     */
    @POST(value = "/share/share_info")
    Observable<SquareShareInfoEntity> getShareInfo(@Query("china_id") String china_id);


}
