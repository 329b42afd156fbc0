package com.garvotec.eggplant.model.net;

import com.garvotec.eggplant.model.entity.AccountSafeEntity;
import com.garvotec.eggplant.model.entity.AdEntity;
import com.garvotec.eggplant.model.entity.BannerEntity;
import com.garvotec.eggplant.model.entity.BoughtEntity;
import com.garvotec.eggplant.model.entity.CategoryEntity;
import com.garvotec.eggplant.model.entity.CircleCategoryEntity;
import com.garvotec.eggplant.model.entity.CircleMsgEntity;
import com.garvotec.eggplant.model.entity.ComicChapterEntity;
import com.garvotec.eggplant.model.entity.ComicContentEntity;
import com.garvotec.eggplant.model.entity.ComicThemeEntity;
import com.garvotec.eggplant.model.entity.CommentDetailEntity;
import com.garvotec.eggplant.model.entity.CommentEntity;
import com.garvotec.eggplant.model.entity.FansEntity;
import com.garvotec.eggplant.model.entity.HomeMultipleItem;
import com.garvotec.eggplant.model.entity.HomeTopicEntity;
import com.garvotec.eggplant.model.entity.MessageEntity;
import com.garvotec.eggplant.model.entity.PayProductEntity;
import com.garvotec.eggplant.model.entity.PayWayEntity;
import com.garvotec.eggplant.model.entity.RechangeHelpEntity;
import com.garvotec.eggplant.model.entity.RechangeRecordEntity;
import com.garvotec.eggplant.model.entity.ReportContentEntity;
import com.garvotec.eggplant.model.entity.ReportTypeBean;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.ResultListBean;
import com.garvotec.eggplant.model.entity.RoofPlacementEntity;
import com.garvotec.eggplant.model.entity.SearchAllEntity;
import com.garvotec.eggplant.model.entity.SelfCenterEntity;
import com.garvotec.eggplant.model.entity.SignEntity;
import com.garvotec.eggplant.model.entity.TopicBannerEntity;
import com.garvotec.eggplant.model.entity.TopicDetailEntity;
import com.garvotec.eggplant.model.entity.TopicEntity;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.entity.UserHomeEntity;
import com.garvotec.eggplant.model.entity.VersionEntity;
import com.garvotec.eggplant.model.entity.VipPrivilegeEntity;
import com.garvotec.eggplant.model.entity.WalletEntity;
import com.garvotec.eggplant.model.entity.WorkEntity;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's server API (Retrofit), used through {@link Http}. Reads are GET with query
 * parameters, writes are form-encoded POSTs; parameters keep the names Http gives them, even where
 * the callers put other values in them. A null parameter is left out, and a missing token means
 * the user is anonymous. Every answer is a {@link Result}.
 */
public interface Api {

    // ---- misc

    /**
     * The ad of a slot (1 splash, 2 reader, 3-6 circle tabs, 7 and 10 home banner, 8 topic home,
     * 9 chapter list, 11 main dialog).
     */
    @GET("ad")
    Observable<Result<AdEntity>> getAd(@Query("position") int position);

    /**
     * Retrofit sends the path as written, capital included, unlike the lower-case paths elsewhere.
     */
    @GET("Version")
    Observable<Result<VersionEntity>> apiCheckVersion(@Query("type") String type);

    /**
     * data is the bare URL string.
     */
    @GET("share/url")
    Observable<Result<String>> getShareUrl();

    /**
     * No token field is sent with feedback; the form has only these three values.
     */
    @FormUrlEncoded
    @POST("feedback")
    Observable<Result> postFeedback(@Field("content") String content, @Field("imageJson") String imageJson,
                                    @Field("extra") String extra);

    // ---- account

    /**
     * Sends an SMS code; type is a C.verify id.
     */
    @FormUrlEncoded
    @POST("user/verify")
    Observable<Result> getVerify(@Field("mobile") String mobile, @Field("type") int type);

    /**
     * Only the number is sent here, with no C.verify type as in getVerify.
     */
    @FormUrlEncoded
    @POST("user/verifyCode")
    Observable<Result> postVerifyCode(@Field("mobile") String mobile);

    /**
     * code is the password.
     */
    @FormUrlEncoded
    @POST("user/telLogin")
    Observable<Result<UserEntity>> postTelLogin(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * verCode does not mean the same on every endpoint: it carries the new password in
     * findPassword and setFirstPassword. Check Http before reusing a field here.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<Result<UserEntity>> postRegister(@Field("mobile") String mobile, @Field("password") String password,
                                                @Field("verCode") String verCode);

    /**
     * This has the same fields as postTelLogin, where code is the password. Only the path tells
     * the two logins apart.
     */
    @FormUrlEncoded
    @POST("user/verifyLogin")
    Observable<Result<UserEntity>> postVerifyLogin(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * This is the only login that sends a token field beside mobile and code.
     */
    @FormUrlEncoded
    @POST("user/verifyLoginHMS")
    Observable<Result<UserEntity>> postVerifyLoginHMS(@Field("token") String token, @Field("mobile") String mobile,
                                                      @Field("code") String code);

    /**
     * One of the three is set: platform the QQ credential, token the Weibo one, code the WeChat
     * one.
     */
    @FormUrlEncoded
    @POST("user/thirdLogin")
    Observable<Result<UserEntity>> postThirdLogin(@Field("platform") String platform, @Field("token") String token,
                                                  @Field("code") String code);

    /**
     * The anonymous user of this device (header uuid).
     */
    @POST("user/initUserInfo")
    Observable<Result<UserEntity>> postInitUserInfo();

    /**
     * groupId is an int, so it is always sent. Only reference-typed parameters can be left out as
     * null.
     */
    @FormUrlEncoded
    @POST("user/loginOut")
    Observable<Result<UserEntity>> postLoginOut(@Field("token") String token, @Field("groupId") int groupId);

    /**
     * verCode is the new password and newPass the SMS code.
     */
    @FormUrlEncoded
    @POST("user/findPassword")
    Observable<Result> postFindPassword(@Field("mobile") String mobile, @Field("verCode") String verCode,
                                        @Field("newPass") String newPass);

    /**
     * password is the token and verCode the new password.
     */
    @FormUrlEncoded
    @POST("user/setFirstPassword")
    Observable<Result> postSetFirstPassword(@Field("password") String password, @Field("verCode") String verCode);

    /**
     * old_pass is the token, new_first the SMS code and new_again the new password.
     */
    @FormUrlEncoded
    @POST("user/changePwd")
    Observable<Result> postChangePwd(@Field("old_pass") String old_pass, @Field("new_first") String new_first,
                                     @Field("new_again") String new_again);

    /**
     * phone is the token, password the phone number, verCode the password and invite_code the SMS
     * code.
     */
    @FormUrlEncoded
    @POST("user/bindingPhone")
    Observable<Result<String>> postBindingPhone(@Field("phone") String phone, @Field("password") String password,
                                                @Field("verCode") String verCode, @Field("invite_code") String invite_code);

    /**
     * type is the token, token the platform name and code the third-party credential.
     */
    @FormUrlEncoded
    @POST("user/bindingLogin")
    Observable<Result> postBindingLogin(@Field("type") String type, @Field("token") String token,
                                        @Field("code") String code, @Field("nickname") String nickname);

    /**
     * platform is the token and password the platform name.
     */
    @FormUrlEncoded
    @POST("user/unbundling")
    Observable<Result> postUnbundling(@Field("platform") String platform, @Field("password") String password);

    /**
     * loginPassword is the token.
     */
    @FormUrlEncoded
    @POST("user/accountSafe")
    Observable<Result<AccountSafeEntity>> postAccountSafe(@Field("loginPassword") String loginPassword);

    /**
     * sex is the user id, signature the nickname and nickname the sex.
     */
    @FormUrlEncoded
    @POST("user/modifyInfo")
    Observable<Result<UserEntity>> postUserModifyInfo(@Field("sex") String sex, @Field("signature") String signature,
                                                      @Field("nickname") String nickname);

    /**
     * signature is the user id and extra the signature.
     */
    @FormUrlEncoded
    @POST("user/editSign")
    Observable<Result<String>> postEditSign(@Field("signature") String signature, @Field("extra") String extra);

    /**
     * Parts "thumb" (the picture) and "token"; answers the avatar URL.
     */
    @POST("user/modifyAvatar")
    Observable<Result<String>> postModifyAvatar(@Body MultipartBody body);

    /**
     * image is the user id and extra the picture URL.
     */
    @FormUrlEncoded
    @POST("user/personalBackground")
    Observable<Result> personalBackground(@Field("image") String image, @Field("extra") String extra);

    /**
     * This is a POST with the token in the form body, while getSignInfo reads with the token in
     * the query.
     */
    @FormUrlEncoded
    @POST("user/selfCenter")
    Observable<Result<SelfCenterEntity>> postSelfCenter(@Field("token") String token);

    /**
     * The token travels in the URL query here.
     */
    @GET("user/signInfo")
    Observable<Result<SignEntity>> getSignInfo(@Query("token") String token);

    /**
     * The same token field as getSignInfo, but posted, since this call records the sign.
     */
    @FormUrlEncoded
    @POST("user/sign")
    Observable<Result> postSign(@Field("token") String token);

    /**
     * deviceToken is a separate value from the login token sent beside it.
     */
    @FormUrlEncoded
    @POST("user/deviceToken")
    Observable<Result> postDeviceToken(@Field("token") String token, @Field("deviceToken") String deviceToken);

    // ---- comics

    @GET("comic/banner")
    Observable<Result<List<BannerEntity>>> getIndexBanner();

    /**
     * This answers the same HomeMultipleItem list type as guessYouLike.
     */
    @GET("comic/home")
    Observable<Result<List<HomeMultipleItem>>> getHomeRecommends();

    /**
     * The type is shared with getHomeRecommends, so both lists can feed the same home items.
     */
    @GET("comic/guessYouLike")
    Observable<Result<List<HomeMultipleItem>>> getGuessYouLike();

    /**
     * Categories are fetched without a token.
     */
    @GET("comic/categories")
    Observable<Result<List<CategoryEntity>>> getCategories();

    /**
     * type is a C.Recommend id or a home section's type.
     */
    @GET("comic/recommendList")
    Observable<Result<List<WorkEntity>>> getRecommendList(@Query("type") int type, @Query("page") int page);

    /**
     * cateId the category (0 all), orderType 0 all / 2 free / 3 paid, page 0 all / 1 finished /
     * 2 ongoing, s 1 newest / 2 hottest, e the page number.
     */
    @GET("comic/categoryWorks")
    Observable<Result<List<WorkEntity>>> getThisCategoryWork(@Query("cateId") int cateId, @Query("orderType") int orderType,
                                                             @Query("page") int page, @Query("s") int s, @Query("e") int e);

    /**
     * This is wrapped in ResultListBean, unlike recommendList and categoryWorks, which answer a
     * bare List.
     */
    @GET("comic/hotSearch")
    Observable<Result<ResultListBean<List<WorkEntity>>>> getHotSearch();

    /**
     * The comic id is named comicId here but theme_id in the chapter calls below.
     */
    @GET("comic/info")
    Observable<Result<ComicThemeEntity>> getWorkInfo(@Query("comicId") int comicId);

    /**
     * The chapters come as one bare list, with no page parameter.
     */
    @GET("comic/chapters")
    Observable<Result<List<ComicChapterEntity>>> getChapterList(@Query("theme_id") int theme_id);

    /**
     * img_id is the comic id.
     */
    @GET("comic/bought")
    Observable<Result<BoughtEntity>> getBoughtInfo(@Query("token") String token, @Query("img_id") int img_id);

    /**
     * This overload sends no token key at all, for a reader without one.
     */
    @GET("comic/chapterDetail")
    Observable<Result<ComicContentEntity>> getChapterDetail(@Query("theme_id") int theme_id, @Query("chapter_id") int chapter_id);

    /**
     * The same path and ids with a token. Keep both overloads in step if the path or keys change.
     */
    @GET("comic/chapterDetail")
    Observable<Result<ComicContentEntity>> getChapterDetail(@Query("token") String token, @Query("theme_id") int theme_id,
                                                            @Query("chapter_id") int chapter_id);

    /**
     * theme_id is the comic id and comic_buy_price_id the chapter id.
     */
    @FormUrlEncoded
    @POST("comic/buyChapter")
    Observable<Result> postBuyChapter(@Field("token") String token, @Field("theme_id") int theme_id,
                                      @Field("comic_buy_price_id") int comic_buy_price_id);

    /**
     * data is a String that the follow presenter does not read.
     */
    @FormUrlEncoded
    @POST("comic/follow")
    Observable<Result<String>> postFollow(@Field("token") String token, @Field("id") int id);

    /**
     * This has the same fields as postFollow; only the path differs.
     */
    @FormUrlEncoded
    @POST("comic/unFollow")
    Observable<Result<String>> postUnFollow(@Field("token") String token, @Field("id") int id);

    /**
     * These are all followed ids unpaged. FollowExtractPresenter caches this list and edits it
     * after follow and unfollow.
     */
    @GET("comic/followIds")
    Observable<Result<List<Integer>>> getFollowIds(@Query("token") String token);

    /**
     * These are the full works of the follows, where followIds gives only their ids. It is unpaged
     * too.
     */
    @GET("comic/myFollows")
    Observable<Result<List<WorkEntity>>> getMyFollows(@Query("token") String token);

    /**
     * This is unpaged like myFollows.
     */
    @GET("comic/ownWorks")
    Observable<Result<List<WorkEntity>>> getOwnWorks(@Query("token") String token);

    /**
     * type is the comic id, target_id the chapter id and page the order (1 newest, 2 hottest).
     */
    @GET("comic/comments")
    Observable<Result<List<CommentEntity>>> getComments(@Query("token") String token, @Query("type") int type,
                                                        @Query("target_id") int target_id, @Query("page") int page);

    /**
     * target_type is the comic id and target_id the chapter id.
     */
    @FormUrlEncoded
    @POST("comic/comment")
    Observable<Result> postComment(@Field("token") String token, @Field("target_type") int target_type,
                                   @Field("target_id") int target_id, @Field("content") String content);

    /**
     * There is no type field, unlike postArticleCommentGood; only the comment id is sent.
     */
    @FormUrlEncoded
    @POST("comic/commentGood")
    Observable<Result> postCommentGood(@Field("token") String token, @Field("id") int id);

    /**
     * The comic delete. postDelComment has the same fields under circle/, so only the path picks
     * which comment list is touched.
     */
    @FormUrlEncoded
    @POST("comic/delComment")
    Observable<Result> postDelCommentComic(@Field("token") String token, @Field("id") int id);

    /**
     * This has the same answer type and keys as getMyComments; only the comic/ path tells them
     * apart.
     */
    @GET("comic/myComments")
    Observable<Result<ResultListBean<List<CircleMsgEntity.CommentBean>>>> getMyCommentsComic(@Query("token") String token,
                                                                                        @Query("page") int page);

    // ---- search

    @GET("search/all")
    Observable<Result<SearchAllEntity>> searchAll(@Query("token") String token, @Query("k") String k);

    /**
     * This is paged and wrapped in ResultListBean, unlike searchAll.
     */
    @GET("search/comic")
    Observable<Result<ResultListBean<List<WorkEntity>>>> searchComic(@Query("token") String token, @Query("k") String k,
                                                                     @Query("type") int type, @Query("page") int page);

    /**
     * This has the same query keys as searchComic but answers posts.
     */
    @GET("search/article")
    Observable<Result<ResultListBean<List<CircleMsgEntity>>>> searchArticle(@Query("token") String token, @Query("k") String k,
                                                                            @Query("type") int type, @Query("page") int page);

    // ---- circle

    @GET("circle/category")
    Observable<Result<List<CircleCategoryEntity>>> getCircleCategory();

    /**
     * ativeid is the tab's type.
     */
    @GET("circle/list")
    Observable<Result<ResultListBean<List<CircleMsgEntity>>>> getCircleList(@Query("token") String token, @Query("page") String page,
                                                                            @Query("ativeid") String ativeid);

    /**
     * page is an int here but a String in getCircleList. Both go out as the same query text.
     */
    @GET("circle/myArticles")
    Observable<Result<ResultListBean<List<CircleMsgEntity>>>> getMyArticleList(@Query("token") String token, @Query("page") int page);

    /**
     * article_type is the page of comments wanted.
     */
    @GET("circle/articleDetails")
    Observable<Result<CircleMsgEntity>> getArticleDetails(@Query("token") String token, @Query("articleId") int articleId,
                                                          @Query("article_type") int article_type);

    /**
     * Parts "token" and "file"; answers the file's URL.
     */
    @POST("circle/Article/uploadFile")
    Observable<Result<String>> postCircleFile(@Body MultipartBody body);

    /**
     * title holds the topic ids ("5,8"), image the text, video and topic_id JSON arrays of the
     * video URLs and their cover URLs, frame_id a JSON array of the image URLs.
     */
    @FormUrlEncoded
    @POST("circle/pushPost")
    Observable<Result> postCirclePushPost(@Field("token") String token, @Field("title") String title,
                                          @Field("image") String image, @Field("video") String video,
                                          @Field("topic_id") String topic_id, @Field("frame_id") String frame_id);

    /**
     * The post id is sent as id here, but as articleId in addPlayNum and article_id in buyArticle.
     */
    @FormUrlEncoded
    @POST("circle/delArticle")
    Observable<Result> postDelArticle(@Field("token") String token, @Field("id") int id);

    /**
     * type is the post's current like status (1 unlikes it).
     */
    @FormUrlEncoded
    @POST("circle/articleGood")
    Observable<Result> postArticleGood(@Field("token") String token, @Field("id") int id, @Field("type") int type);

    /**
     * The form has only the post id and no token.
     */
    @FormUrlEncoded
    @POST("circle/addPlayNum")
    Observable<Result> postAddPlayNum(@Field("articleId") int articleId);

    /**
     * The answer reuses the comic chapter's PriceBean type for the post price.
     */
    @GET("circle/articlePrice")
    Observable<Result<ComicContentEntity.PriceBean>> getArticlePrice(@Query("token") String token);

    /**
     * The post id goes under article_id in this call.
     */
    @FormUrlEncoded
    @POST("circle/buyArticle")
    Observable<Result> postBuyArticle(@Field("token") String token, @Field("article_id") int article_id);

    /**
     * This is fetched without a token. These are the reason ids that postReport sends in user_id.
     */
    @GET("circle/reportList")
    Observable<Result<List<ReportContentEntity>>> getReportList();

    /**
     * user_id is the reason id and target_id the post id.
     */
    @FormUrlEncoded
    @POST("circle/report")
    Observable<Result> postReport(@Field("token") String token, @Field("user_id") int user_id, @Field("target_id") int target_id);

    /**
     * A comment on post commentId.
     */
    @FormUrlEncoded
    @POST("circle/commentAdd")
    Observable<Result> postCommentAdd(@Field("token") String token, @Field("commentId") int commentId,
                                      @Field("content") String content);

    /**
     * A reply under comment target_id to user target_type; remarkId is the reply answered, "0" for
     * the comment itself.
     */
    @FormUrlEncoded
    @POST("circle/commentsReply")
    Observable<Result> getCommentsReply(@Field("token") String token, @Field("target_type") int target_type,
                                       @Field("target_id") int target_id, @Field("remark") String remark,
                                       @Field("remarkId") String remarkId);

    /**
     * The replies under comment remark.
     */
    @GET("circle/commentDetailList")
    Observable<Result<ResultListBean<List<CommentDetailEntity>>>> getCommentDetailList(@Query("remark") String remark,
                                                                                      @Query("token") String token,
                                                                                      @Query("page") int page);

    /**
     * Likes or (type 1) unlikes reply remark_id.
     */
    @FormUrlEncoded
    @POST("circle/fabulous")
    Observable<Result> getFabulous(@Field("token") String token, @Field("remark_id") String remark_id, @Field("type") int type);

    /**
     * Likes or (type 1) unlikes comment id.
     */
    @FormUrlEncoded
    @POST("circle/articleCommentGood")
    Observable<Result> postArticleCommentGood(@Field("token") String token, @Field("id") int id, @Field("type") int type);

    /**
     * This has the same fields as postDelCommentComic; the circle/ path decides which comment is
     * removed.
     */
    @FormUrlEncoded
    @POST("circle/delComment")
    Observable<Result> postDelComment(@Field("token") String token, @Field("id") int id);

    /**
     * This has the same answer type and keys as getMyCommentsComic; only the circle/ path differs.
     */
    @GET("circle/myComments")
    Observable<Result<ResultListBean<List<CircleMsgEntity.CommentBean>>>> getMyComments(@Query("token") String token,
                                                                                   @Query("page") int page);

    // ---- topics

    @GET("topic/home")
    Observable<Result<List<HomeTopicEntity>>> getTopicHomeData();

    /**
     * The banner takes a token although topic/home is fetched without one.
     */
    @GET("topic/banner")
    Observable<Result<List<TopicBannerEntity>>> getTopicBanner(@Query("token") String token);

    /**
     * The topic categories with their topics.
     */
    @GET("topic/categories")
    Observable<Result<List<TopicEntity>>> getTopicList();

    /**
     * Topic type with a page of its posts; limit "-1" newest, "-2" hottest.
     */
    @GET("topic/detail")
    Observable<Result<TopicDetailEntity>> getTopicList(@Query("token") String token, @Query("type") String type,
                                                       @Query("page") String page, @Query("limit") String limit);

    /**
     * The posts pinned to topic position.
     */
    @GET("topic/roofPlacement")
    Observable<Result<List<RoofPlacementEntity>>> getRoofPlacement(@Query("position") int position);

    /**
     * The Java name says like, but the path is topic/follow.
     */
    @FormUrlEncoded
    @POST("topic/follow")
    Observable<Result> postLikeTopic(@Field("token") String token, @Field("id") int id);

    /**
     * The Java name says cancel, but the path is topic/unFollow, the pair of postLikeTopic.
     */
    @FormUrlEncoded
    @POST("topic/unFollow")
    Observable<Result> postCancelTopic(@Field("token") String token, @Field("id") int id);

    /**
     * This answers a paged list of the same TopicDetailEntity type that topic/detail answers
     * singly.
     */
    @GET("topic/myFollowed")
    Observable<Result<ResultListBean<List<TopicDetailEntity>>>> getMyFollowedTopic(@Query("token") String token,
                                                                                   @Query("page") int page);

    // ---- users

    @GET("user/home")
    Observable<Result<UserHomeEntity>> getUserHome(@Query("token") String token, @Query("user_id") long user_id);

    /**
     * status 1 newest, 2 hottest.
     */
    @GET("user/articles")
    Observable<Result<TopicDetailEntity>> getUserArticleList(@Query("token") String token, @Query("page") int page,
                                                             @Query("user_id") long user_id, @Query("status") int status);

    /**
     * User ids are longs in these user calls, while getReport takes an int report_userid.
     */
    @FormUrlEncoded
    @POST("user/follow")
    Observable<Result> postFollowUser(@Field("token") String token, @Field("follow_userid") long follow_userid);

    /**
     * This has the same field as postFollowUser; only the path differs.
     */
    @FormUrlEncoded
    @POST("user/unFollow")
    Observable<Result> postUnFollowUser(@Field("token") String token, @Field("follow_userid") long follow_userid);

    /**
     * The fans list pages with page, while getUserFollowList sends the page under type.
     */
    @GET("user/fans")
    Observable<Result<ResultListBean<List<FansEntity>>>> getUserFansList(@Query("token") String token, @Query("user_id") long user_id,
                                                                         @Query("page") int page);

    /**
     * type is the page.
     */
    @GET("user/follows")
    Observable<Result<ResultListBean<List<FansEntity>>>> getUserFollowList(@Query("token") String token, @Query("user_id") long user_id,
                                                                           @Query("type") int type);

    /**
     * These are the reason ids that getReport joins into its type field as "3,7". Post reports use
     * getReportList instead.
     */
    @GET("user/reportType")
    Observable<Result<List<ReportTypeBean>>> getReportType();

    /**
     * type holds the reason ids ("3,7") and pic the details.
     */
    @FormUrlEncoded
    @POST("user/report")
    Observable<Result> getReport(@Field("token") String token, @Field("report_userid") int report_userid,
                                 @Field("type") String type, @Field("pic") String pic);

    // ---- messages

    /**
     * page is the message type (4 official messages).
     */
    @GET("message/list")
    Observable<Result<List<MessageEntity>>> getMyMsg(@Query("token") String token, @Query("page") int page);

    /**
     * Only the token is sent, with no message id or type.
     */
    @FormUrlEncoded
    @POST("message/read")
    Observable<Result> postUpdateUnReadStatus(@Field("token") String token);

    // ---- wallet

    @GET("pay/products")
    Observable<Result<List<PayProductEntity>>> getPayProducts(@Query("token") String token);

    /**
     * This POST has no parameters, like postInitUserInfo.
     */
    @POST("pay/vipPrivilege")
    Observable<Result<VipPrivilegeEntity>> postVipPrivilege();

    /**
     * payWayId is the product id and temp the pay type id.
     */
    @FormUrlEncoded
    @POST("pay/payWay")
    Observable<Result<PayWayEntity>> postPayWay(@Field("token") String token, @Field("payWayId") int payWayId,
                                                @Field("temp") String temp);

    /**
     * The three ints are always sent, since ints cannot be null; data comes back as a String.
     */
    @FormUrlEncoded
    @POST("pay/pay")
    Observable<Result<String>> postPay(@Field("token") String token, @Field("temp1") int temp1, @Field("temp2") int temp2,
                                       @Field("count") int count);

    /**
     * The token goes in the query.
     */
    @GET("pay/rechangeHelp")
    Observable<Result<RechangeHelpEntity>> getRechangeHelp(@Query("token") String token);

    /**
     * page is the only paging key, and the answer is a bare list.
     */
    @GET("pay/orders")
    Observable<Result<List<RechangeRecordEntity>>> getOrderList(@Query("token") String token, @Query("page") int page);

    /**
     * The token goes in the query; the answer is the WalletEntity.
     */
    @GET("pay/xcoin")
    Observable<Result<WalletEntity>> getFullXCoin(@Query("token") String token);
}
