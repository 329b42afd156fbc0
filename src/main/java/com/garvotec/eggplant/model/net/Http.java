/*
 * Wraps one Retrofit client for the app's HTTP API and exposes one method per endpoint, each
 * taking an RxJava Observer that receives the parsed Result on the Android main thread. The
 * private constructor builds the OkHttp stack once: a disk cache, an interceptor that adds headers
 * and picks a cache policy from connectivity, and the timeouts. Every public method hands the
 * Observable from the Api interface to sub, which runs the request on the io scheduler. Many
 * methods first call isGoLogin or isLogin, which also refresh the shared token field that the
 * request then sends, so that check must come before the service call.
 */
package com.garvotec.eggplant.model.net;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.garvotec.eggplant.activity.LoginActivity;
import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.config.AppChanel;
import com.garvotec.eggplant.config.C;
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
import com.garvotec.eggplant.util.BooActivityManager;
import com.garvotec.eggplant.util.CommonUtils;
import com.garvotec.eggplant.util.DeviceIdUtil;
import com.garvotec.eggplant.util.GsonConverterFactory;
import com.garvotec.eggplant.util.IPAddressUtils;
import com.garvotec.eggplant.util.LogUtil;
import com.garvotec.eggplant.util.NetworkUtils;
import com.garvotec.eggplant.util.SPUtil;
import com.garvotec.eggplant.util.ToastUtil;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.ProgressManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class Http {

    /**
     * Regex that matches an HTML block starting with a div of class info, then an inner div and an
     * h2 that ends in a link close, and running to a closing h1 and two closing divs. Because
     * [\s\S]+ and [\s\S]* are greedy, it spans to the last such ending in the input.
     */
    public static final String INFO_BLOCK_PATTERN = "<div class=\"info\">\\s*<div>\\s*<h2>\\s*[\\s\\S]+</a></h2>[\\s\\S]*</h1></div>\\s*</div>";

    /**
     * Retrofit proxy for Api, created once in the constructor; every endpoint method goes through
     * it.
     */
    private Api service;
    /**
     * Session token shared by the endpoint methods. isGoLogin and isLogin overwrite it from
     * SPUtil.getToken, and the guarded methods read it right after that check.
     */
    private String token;

    /**
     * Runs only once, through SingletonHolder. The OkHttp builder comes from ProgressManager, so
     * upload and download progress can be observed through that library.
     */
    private Http() {
        OkHttpClient.Builder builder = ProgressManager.getInstance().with(new OkHttpClient.Builder());
        File externalCacheDir = App.getInstance().getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is not available, so the cache
        // then falls back to internal storage.
        if (externalCacheDir == null) {
            externalCacheDir = App.getInstance().getCacheDir();
        }
        // 5242880 bytes is 5 × 1024 × 1024, a 5 MiB response cache stored in the http-cache
        // subfolder.
        Cache cache = new Cache(new File(externalCacheDir, "http-cache"), 5242880);
        // Application interceptor that runs once for each call: it adds headers first, then
        // attaches a CacheControl chosen by connectivity at the moment of the request.
        builder.cache(cache).addInterceptor(chain -> {
            Request build;
            // Only when the HAPPY channel value is the string "1" does each request carry the
            // device id, timestamp, IP, platform "1" and a signature. Any other value sends only
            // the Connection header.
            if ("1".equals(AppChanel.HAPPY.getValue())){
                String deviceId = DeviceIdUtil.getDeviceId(App.getAppContext());
                String ip = IPAddressUtils.getIpAddress(App.getAppContext());
                String timestamp = CommonUtils.getTimestamp();
                // The sign header is derived by CommonUtils.getSign from the same ip, timestamp
                // and deviceId that go out as headers, so all four must be computed from one call.
                String sign = CommonUtils.getSign(ip, timestamp, deviceId);
                SPUtil.getLoginToken();
                build = chain.request()
                        .newBuilder()
                        .addHeader("Connection", "close")
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .addHeader("uuid", deviceId)
                        .addHeader("timestamp", timestamp)
                        .addHeader("ip", ip)
                        .addHeader("platform", "1")
                        .addHeader("sign", sign)
                        .build();
            }else {
                 // This branch skips the Content-Type and signature headers; only Connection:
                 // close is added.
                 build = chain.request()
                        .newBuilder()
                        .addHeader("Connection", "close")
                        .build();
            }
            CacheControl.Builder cacheControl = new CacheControl.Builder();
            // Connectivity is checked on every request, not once, so the policy switches as soon
            // as the network drops or returns.
            if (NetworkUtils.isConnected()) {
                // Online, a cached response up to 60 s old is fresh, and one stale by up to 120 s
                // more may still be used.
                cacheControl.maxAge(60,     TimeUnit.SECONDS);
                cacheControl.maxStale(120, TimeUnit.SECONDS);
            } else { 
                ToastUtil.getInstance().show("网络无法连接，请检测网络");
                // Offline, onlyIfCached keeps OkHttp off the network and accepts a cached copy up
                // to 7 days stale. If none exists, OkHttp answers with a 504 response instead of
                // trying the network.
                cacheControl.maxStale(7, TimeUnit.DAYS);
                cacheControl.onlyIfCached();
            }
            // The header request is rebuilt a second time so that both branches share one
            // cache-control step; chain.proceed must get this final request or the cache policy is
            // lost.
            build = build.newBuilder()
                    .cacheControl(cacheControl.build())
                    .build();
            return chain.proceed(build);
        });
        //设置超时时间
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        // Connect and read wait 30 s each, while writes may take 120 s, four times as long, which
        // is the limit that bounds the multipart uploads further down.
        builder.writeTimeout(                120, TimeUnit.SECONDS);
        Retrofit mRetrofit = new Retrofit.Builder()
                .client(builder.build())
				//增加返回值的解析支持(以实体类返回)
                .addConverterFactory(GsonConverterFactory.create())
				//增加返回值为Oservable<T>的支持
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				//设置请求的域名; the setting eggplant.api.url points runs and tests at another server
                .baseUrl(System.getProperty("eggplant.api.url", "https://api.comic.example/"))
				//生成实例
                .build();
        // Api is the Retrofit interface whose methods return Observables, through the RxJava2
        // adapter registered above, with bodies parsed by the app's GsonConverterFactory.
        service = mRetrofit.create(Api.class);
    }

    /**
     * Holder idiom: the JVM initializes this class once, on the first getInstance call, so only
     * one Http and one OkHttp client are ever built.
     */
    private static class SingletonHolder {
        private static final Http INSTANCE = new Http();
    }

    public static Http getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Common path for all endpoints: the network work and disposal run on the io scheduler, and
     * the observer's callbacks arrive on the main thread, so observers may touch views directly.
     */
    private <T> void sub(Observable<T> observable, Observer<T> s) {
        try {
            observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s);
        } catch (Exception e) {
            // An exception thrown while subscribing is only printed here, not passed to the
            // observer, so the caller's UI gets no error from it.
            e.printStackTrace();
        }
    }

    /**
     * Returns true when no token is stored, after opening the login screen from the current
     * foreground activity. Callers then return without subscribing, so their observer is never
     * called.
     */
    private boolean isGoLogin() {
        token = SPUtil.getToken();
        if (null == token) {
            LoginActivity.startLoginActivity(BooActivityManager.getInstance().currentActivity());
            return true;
        }
        return false;

    }

    //判断用户是否登录
    private boolean isLogin() {
        // Unlike isGoLogin, this check opens no screen: callers guarded by it simply do nothing
        // when logged out.
        token = SPUtil.getToken();
        return null != token;
    }

    public void getAd(int position, Observer<Result<AdEntity>> s) {
        sub(service.getAd(position), s);
    }

    public void httpCheckVersion(Observer<Result<VersionEntity>> s) {
        // The platform is sent as the fixed string "android".
        sub(service.apiCheckVersion("android"), s);
    }

    public void postBindingThirdLogin(String type, String token, String code, String nickname, Observer<Result> s) {
        sub(service.postBindingLogin(type, token, code, nickname), s);
    }

    public void postBindingPhone(String phone, String password, String verCode,    String invite_code, Observer<Result<String>> s) {
        sub(service.postBindingPhone(phone, password, verCode, invite_code), s);
    }

    public void postSetPassword(String password, String verCode, Observer<Result> s) {
        sub(service.postSetFirstPassword(password, verCode), s);
    }

    public void postUnbundling(String platform, String password, Observer<Result> s) {
        sub(service.postUnbundling(platform, password), s);
    }

    public void postAccountSafe(String loginPassword, Observer<Result<AccountSafeEntity>> s) {
        sub(service.postAccountSafe(loginPassword), s);
    }

    public void postChangePwd(String old_pass, String new_first, String new_again, Observer<Result> s) {
        sub(service.postChangePwd(old_pass, new_first, new_again), s);
    }

    public void getVerify(String mobile, C.verify verify, Observer<Result> s) {
        // Only when the EGGPLANT channel value is "1" are both the mobile and verify.id() sent.
        // Otherwise a different endpoint gets the mobile alone, and the verify argument is
        // ignored.
        if ("1".equals(AppChanel.EGGPLANT.getValue())){
            sub(service.getVerify(mobile, verify.id()), s);
        }else {
            sub(service.postVerifyCode(mobile), s);
        }
    }

    public void postUserModifyInfo(String sex, String signature, String nickname, Observer<Result<UserEntity>> s) {
        sub(service.postUserModifyInfo(sex, signature, nickname), s);
    }

    public void postPayWay(int payWayId, String temp, Observer<Result<PayWayEntity>> s) {
        // Payment calls need a session; a logged-out user is sent to the login screen and the
        // observer gets nothing.
        if (isGoLogin()) return;
        sub(service.postPayWay(token, payWayId, temp), s);
    }

    public void postPay(int temp1, int temp2, int count, Observer<Result<String>> s) {
        if (isGoLogin()) return;
        sub(service.postPay(token, temp1, temp2, count), s);
    }

    public void getRechangeHelp(Observer<Result<RechangeHelpEntity>> s) {
        // With no token the method returns silently, leaving the observer without any callback.
        if (!isLogin()) return;
        sub(service.getRechangeHelp(token), s);
    }

    public void getOrderList(int page, Observer<Result<List<RechangeRecordEntity>>> s) {
        if (!isLogin()) return;
        sub(service.getOrderList(token, page), s);
    }

    public void getPayProducts(Observer<Result<List<PayProductEntity>>> s) {
        if (isGoLogin()) return;
        sub(service.getPayProducts(token), s);
    }

    public void postVipPrivilege(Observer<Result<VipPrivilegeEntity>> s) {
        sub(service.postVipPrivilege(), s);
    }

    public void getWallet(Observer<Result<WalletEntity>> s) {
        // Reads the token straight from SPUtil without a login check, so a logged-out call still
        // goes out, with whatever getToken returns.
        sub(service.getFullXCoin(SPUtil.getToken()), s);
    }

    public void getCategories(Observer<Result<List<CategoryEntity>>> s) {
        sub(service.getCategories(), s);
    }

    public void getWorkList(int type, int page, Observer<Result<List<WorkEntity>>> s) {
        sub(service.getRecommendList(type, page), s);
    }

    public void getHotSearch(Observer<Result<ResultListBean<List<WorkEntity>>>> s) {
        sub(service.getHotSearch(), s);
    }

    public void getThisCategoryWork(int cateId, int orderType, int page, int s, int e, Observer<Result<List<WorkEntity>>> o) {
        sub(service.getThisCategoryWork(cateId, orderType, page, s, e), o);
    }

    public void getWorkInfo(int comicId, Observer<Result<ComicThemeEntity>> o) {
        sub(service.getWorkInfo(comicId), o);
    }

    public void getChapterList(int theme_id, Observer<Result<List<ComicChapterEntity>>> o) {
        sub(service.getChapterList(theme_id), o);
    }

    public void getChapterDetail(int theme_id, int chapter_id, Observer<Result<ComicContentEntity>> o) {
        // A logged-in reader sends the token, so the server opens the chapters this user bought.
        if (!isLogin()) {
            sub(service.getChapterDetail(theme_id, chapter_id), o);
        }else {
            sub(service.getChapterDetail(token, theme_id, chapter_id), o);
        }
    }

    public void getShareUrl(Observer<Result<String>> o) {
        sub(service.getShareUrl(), o);
    }

    public void postBuyChapter(int theme_id, int comic_buy_price_id, Observer<Result> r) {
        // token is read after isGoLogin has just refreshed it, so the purchase always carries the
        // current session.
        if (isGoLogin()) return;

        sub(service.postBuyChapter(token, theme_id, comic_buy_price_id), r);
    }

    public void getArticlePrice(Observer<Result<ComicContentEntity.PriceBean>> r) {
        sub(service.getArticlePrice(SPUtil.getToken()), r);
    }

    //购买漫画
    public void postBuyArticle(int article_id, Observer<Result> r) {

        sub(service.postBuyArticle(SPUtil.getToken(), article_id), r);
    }

    //增加阅读总量
    public void postAddPlayNum(int articleId, Observer<Result> r) {

        sub(service.postAddPlayNum(articleId), r);
    }

    public void getMyFollows(Observer<Result<List<WorkEntity>>> w) {
        if (isGoLogin()) return;

        sub(service.getMyFollows(token), w);
    }

    public void getOwnWorks(Observer<Result<List<WorkEntity>>> r) {
        if (isGoLogin()) return;
        sub(service.getOwnWorks(token), r);
    }

    public void getSignInfo(Observer<Result<SignEntity>> r) {
        if (isGoLogin()) return;
        sub(service.getSignInfo(token), r);
    }

    public void postSign(Observer<Result> r) {
        if (isGoLogin()) return;
        sub(service.postSign(token), r);
    }

    public void postInitUserInfo(Observer<Result<UserEntity>> r) {
        sub(service.postInitUserInfo(), r);
    }

    public void postThirdLogin(String platform, String token, String code, Observer<Result<UserEntity>> r) {
        sub(service.postThirdLogin(platform, token, code), r);
    }

    public void postRegister(String mobile, String password, String verCode, Observer<Result<UserEntity>> r) {
        sub(service.postRegister(mobile, password, verCode), r);
    }

    public void postTelLogin(String mobile, String code, Observer<Result<UserEntity>> r) {
        sub(service.postTelLogin(mobile, code), r);
    }

    public void postVerifyLogin(String mobile, String code, Observer<Result<UserEntity>> r) {
        // In the EGGPLANT channel this is a plain login by code. In the other channel it uses a
        // separate endpoint that also needs an existing session, so a logged-out user is sent to
        // the login screen instead.
        if ("1".equals(AppChanel.EGGPLANT.getValue())){
            sub(service.postVerifyLogin(mobile, code), r);
        }else {
            if (isGoLogin()) return;
            sub(service.postVerifyLoginHMS(token, mobile, code), r);
        }
    }

    public void postFindPassword(String mobile, String verCode, String newPass, Observer<Result> r) {
        sub(service.postFindPassword(mobile, verCode, newPass), r);
    }

    public void postLoginOut(int groupId, Observer<Result<UserEntity>> r) {
        if (!isLogin()) return;
        sub(service.postLoginOut(token, groupId), r);
    }

    public void postModifyAvatar(File path, Observer<Result<String>> r) {
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("thumb", "avatar.png", RequestBody.create(MediaType.parse("image/*"), path))
                .addFormDataPart("token", SPUtil.getToken())
                .build();
        sub(service.postModifyAvatar(multipartBody), r);
    }

    public void postFeedback(String content, String imageJson, String extra, Observer<Result> r) {
        sub(service.postFeedback(content, imageJson, extra), r);
    }

    public void postEditSign(String signature, String extra, Observer<Result<String>> r) {
        sub(service.postEditSign(signature, extra), r);
    }

    public void getHomeRecommends(Observer<Result<List<HomeMultipleItem>>> r) {
        sub(service.getHomeRecommends(), r);
    }

    public void getIndexBanner(Observer<Result<List<BannerEntity>>> r) {
        sub(service.getIndexBanner(), r);
    }

    public void getGuessYouLike(Observer<Result<List<HomeMultipleItem>>> r) {
        sub(service.getGuessYouLike(), r);
    }

    public void getHomeTopicList(Observer<Result<List<HomeTopicEntity>>> r) {
        sub(service.getTopicHomeData(), r);
    }

    public void getTopic(int type, int page, int limit, Observer<Result<TopicDetailEntity>> r) {
        // The endpoint takes type, page and limit as strings, so the ints are converted here; for
        // example page 2 is sent as "2".
        sub(service.getTopicList(SPUtil.getToken(), String.valueOf(type), String.valueOf(page), String.valueOf(limit)), r);
    }

    public void getCommentDetailList( String remark, int page, Observer<Result<ResultListBean<List<CommentDetailEntity>>>> v) {
        sub(service.getCommentDetailList( remark,SPUtil.getToken(), page), v);
    }

    public void getComments(int type, int target_id, int page, Observer<Result<List<CommentEntity>>> r) {
        sub(service.getComments(token, type, target_id, page), r);
    }

    public void postCommentAdd(int commentId, String content, Observer<Result> r) {
        if (isGoLogin()) return;
        sub(service.postCommentAdd(token, commentId, content), r);
    }

    public void getCommentsReply(int target_type, int target_id, String remark, String remarkId, Observer<Result> r) {
        if (isGoLogin()) return;
        sub(service.getCommentsReply(token, target_type, target_id, remark, remarkId), r);
    }

    public void postComment(int target_type, int target_id, String content, Observer<Result> r) {
        if (isGoLogin()) return;
        sub(service.postComment(token, target_type, target_id, content), r);
    }

    public void postDelComment(int id, Observer<Result> r) {
        if (isGoLogin()) return;
        sub(service.postDelComment(token, id), r);
    }

    public void postDelCommentComic(int id, Observer<Result> r) {
        if (isGoLogin()) return;
        sub(service.postDelCommentComic(token, id), r);
    }

    public void postCommentGood(int id, Observer<Result> r) {
        if (isGoLogin()) return;
        sub(service.postCommentGood(token, id), r);
    }

    public void getFabulous(String remark_id, int type, Observer<Result> r) {
        if (isGoLogin()) return;
        sub(service.getFabulous(token, remark_id, type), r);
    }

    public void getFollowUserList(long user_id, int type, Observer<Result<ResultListBean<List<FansEntity>>>> r) {
        sub(service.getUserFollowList(SPUtil.getToken(), user_id, type), r);
    }

    public void getFansList(long user_id, int page, Observer<Result<ResultListBean<List<FansEntity>>>> r) {
        sub(service.getUserFansList(SPUtil.getToken(), user_id, page), r);
    }

    public void unFollowUser(long follow_userid, Observer<Result> r) {
        if (isGoLogin()) return;
        sub(service.postUnFollowUser(token, follow_userid), r);
    }

    public void followUser(long follow_userid, Observer<Result> r) {
        if (isGoLogin()) return;
        sub(service.postFollowUser(token, follow_userid), r);
    }

    public void getReport(int report_userid, String type, String pic, Observer<Result> r) {
        sub(service.getReport(SPUtil.getToken(), report_userid, type, pic), r);
    }

    public void getCircleCategory(Observer<Result<List<CircleCategoryEntity>>> r) {
        sub(service.getCircleCategory(), r);
    }

    public void getCircleList(int ativeid, int page, Observer<Result<ResultListBean<List<CircleMsgEntity>>>> r) {
        // Raw Observable so that the two branches, which come from different Api methods, can
        // share one variable before sub.
        Observable observable;
        // ativeid 6 means the user's own list, which needs a session and uses the token-and-page
        // endpoint. Any other id, for example 3, loads the circle list with page and id sent as
        // strings, and the token taken straight from SPUtil.
        if (ativeid == 6) {
            //我的圈子
            if (isGoLogin()) {
                return;
            }
            observable = service.getMyArticleList(token, page);
        } else {
            observable = service.getCircleList(SPUtil.getToken(), String.valueOf(page), String.valueOf(ativeid));
        }

        sub(observable, r);
    }

    public void postCircleFile(File file, int type, Observer<Result<String>> r) {
        if (isGoLogin()) return;

        // The caller must be logged in, because the token field is sent as a form part next to the
        // file.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(type == 2 ? "image/*" : "video/*"), file))
                .build();
        sub(service.postCircleFile(multipartBody), r);

    }

    public void postCircleBitmap(Bitmap bitmap, Observer<Result<String>> r) {
        if (isGoLogin()) return;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is encoded to PNG in memory; PNG is lossless, so the quality argument of 0
        // has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
        final byte[] byteArray = baos.toByteArray();

        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("file", "video_thumb.png", RequestBody.create(MediaType.parse("image/*"), byteArray))
                .build();
        sub(service.postCircleFile(multipartBody), r);
    }

    /**
     * Only title is required here: image, video, topic_id and frame_id may be null and are passed
     * through unchanged.
     */
    public void postCirclePushPost(String title, @Nullable String image, @Nullable String video, @Nullable String topic_id, @Nullable String frame_id, Observer<Result> r) {
        if (isGoLogin()) return;

        sub(service.postCirclePushPost(token, title, image, video, topic_id, frame_id), r);
    }

    public void getArticleDetails(int articleId, int article_type, Observer<Result<CircleMsgEntity>> r) {
        sub(service.getArticleDetails(SPUtil.getToken(), articleId, article_type), r);
    }

    public void getMyArticleList(int status, int page, Observer<Result<ResultListBean<List<CircleMsgEntity>>>> r) {

        if (isGoLogin()) return;

        sub(service.getMyArticleList(token, page), r);
    }

    public void postDelArticle(int id, Observer<Result> r) {
        if (isGoLogin()) return;

        sub(service.postDelArticle(token, id), r);
    }

    public void getMyComments(int page, Observer<Result<ResultListBean<List<CircleMsgEntity.CommentBean>>>> r) {
        if (isGoLogin()) return;

        sub(service.getMyComments(token, page), r);
    }
    public void getMyCommentsComic(int page, Observer<Result<ResultListBean<List<CircleMsgEntity.CommentBean>>>> r) {
        if (isGoLogin()) return;

        sub(service.getMyCommentsComic(token, page), r);
    }

    public void getMyFollowedTopic(int page, Observer<Result<ResultListBean<List<TopicDetailEntity>>>> r) {
        if (isGoLogin()) return;

        sub(service.getMyFollowedTopic(token, page), r);
    }

    public void getTopicList(Observer<Result<List<TopicEntity>>> r) {

        sub(service.getTopicList(), r);
    }

    //关注话题
    public void postFollowTopic(int id, Observer<Result> r) {
        if (isGoLogin()) return;
        sub(service.postLikeTopic(token, id), r);
    }

    //取消关注话题
    public void postCancelTopic(int id, Observer<Result> r) {
        if (isGoLogin()) return;
        sub(service.postCancelTopic(token, id), r);
    }

    public void getTopicBanner(Observer<Result<List<TopicBannerEntity>>> r) {
        sub(service.getTopicBanner(token), r);
    }

    public void searchAll(String k, Observer<Result<SearchAllEntity>> r) {
        sub(service.searchAll(SPUtil.getToken(), k), r);
    }

    public void searchComic(String k, int page, Observer<Result<ResultListBean<List<WorkEntity>>>> r) {
        // The fixed value 1 goes where searchArticle passes 2, selecting which kind of result the
        // search endpoint returns.
        sub(service.searchComic(SPUtil.getToken(), k, 1, page), r);
    }

    public void searchArticle(String k, int page, Observer<Result<ResultListBean<List<CircleMsgEntity>>>> r) {
        sub(service.searchArticle(SPUtil.getToken(), k, 2, page), r);
    }

    public void postArticleGood(int id, int type, Observer<Result> r) {
        if (isGoLogin()) return;
        sub(service.postArticleGood(token, id, type), r);
    }

    public void postArticleCommentGood(int id, int type, Observer<Result> r) {
        if (isGoLogin()) return;
        sub(service.postArticleCommentGood(token, id, type), r);
    }

    public void getFollowIds(Observer<Result<List<Integer>>> r) {
        sub(service.getFollowIds(token), r);
    }

    public void postPersonalBackground(String image, String extra, Observer<Result> r) {
        sub(service.personalBackground(image, extra), r);
    }

    public void postFollow(int id, Observer<Result<String>> r) {
        if (isGoLogin()) return;
        sub(service.postFollow(token, id), r);
    }

    public void postUnFollow(int id, Observer<Result<String>> r) {
        if (isGoLogin()) return;
        sub(service.postUnFollow(token, id), r);
    }

    public void postDeviceToken(Observer<Result> r) {
        if (isGoLogin()) return;
        // Registration with the push agent is asynchronous: the server call is made only from
        // onSuccess, once a device token exists.
        PushAgent.getInstance(App.getAppContext()).register(new IUmengRegisterCallback() {
            @Override
            public void onFailure(String code, String message) {
                // On failure only the code and message are logged; the observer gets no callback.
                LogUtil.i("注册失败：-------->  " + "s:" + code + ",s1:" + message);

            }

            @Override
            public void onSuccess(String deviceToken) {
                LogUtil.i("注册成功：deviceToken：-------->  " + deviceToken);
                // Runs from the push callback, and sends the session token as the token field
                // holds it at that moment, with the new device token.
                sub(service.postDeviceToken(token, deviceToken), r);
            }
        });
    }

    public void postSelfCenter(Observer<Result<SelfCenterEntity>> r) {
        sub(service.postSelfCenter(SPUtil.getToken()), r);
    }

    public void getBoughtInfo(int img_id, Observer<Result<BoughtEntity>> r) {
        if (!isLogin()) return;
        sub(service.getBoughtInfo(token, img_id), r);
    }

    public void getUserHome(long user_id, Observer<Result<UserHomeEntity>> r) {
        sub(service.getUserHome(SPUtil.getToken(), user_id), r);
    }

    public void getUserArticleList(long user_id, int status, int page, Observer<Result<TopicDetailEntity>> r) {
        // The Api method takes page before user_id and status, so the arguments are reordered
        // here; swapping them would send the wrong query.
        sub(service.getUserArticleList(SPUtil.getToken(), page, user_id, status), r);
    }

    public void postReport(int user_id, int target_id, Observer<Result> r) {
        if (isGoLogin()) return;
        sub(service.postReport(token, user_id, target_id), r);
    }

    public void getReportList(Observer<Result<List<ReportContentEntity>>> r) {
        sub(service.getReportList(), r);
    }

    public void getReportType(Observer<Result<List<ReportTypeBean>>> r) {
        sub(service.getReportType(), r);
    }

    public void httpMessages(int page, Observer<Result<List<MessageEntity>>> r) {
        if (isGoLogin()) return;
        sub(service.getMyMsg(token, page), r);
    }

    public void postUpdateUnReadStatus(Observer<Result> r) {
        if (isGoLogin()) return;
        sub(service.postUpdateUnReadStatus(token), r);
    }

    public void postRoofPlacement(int position, Observer<Result<List<RoofPlacementEntity>>> r) {
        // position is passed through as given, as in getAd; no login check is made.
        sub(service.getRoofPlacement(position), r);
    }
}
