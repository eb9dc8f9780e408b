/*
 * Declares the client's remote API as a Retrofit service interface, where each method binds one
 * server route to the entity type its JSON response is converted into. Most methods are
 * form-encoded POSTs to api.php, whose s query parameter names a controller and action. The caller
 * supplies every form field through a map, since the interface adds none of its own. One group
 * sends a static url_normal header and targets index.php instead. Results arrive as RxJava 1
 * Observables, with a plain Call for the certification check, a streaming GET for file downloads
 * and a multipart POST for uploads.
 */
package cn.com.zennotor.client.api;

import cn.com.zennotor.client.custorm.haibao.HaibaoEntity;
import cn.com.zennotor.client.model.HistoryListEntityNew;
import cn.com.zennotor.client.model.YTHCheckStatusEntity;
import cn.com.zennotor.client.model.active.ActiveListEntity;
import cn.com.zennotor.client.model.base.BaseEntity;
import cn.com.zennotor.client.model.fenduan.FenduanChannelListEntity;
import cn.com.zennotor.client.model.fenduan.FenduanListEntity;
import cn.com.zennotor.client.model.fenduan.FenduanNewsListEntity;
import cn.com.zennotor.client.model.live.LiveDetailEntity;
import cn.com.zennotor.client.model.live.LiveListEntity;
import cn.com.zennotor.client.model.nanning.AreaEntity;
import cn.com.zennotor.client.model.nanning.FuWuEntity;
import cn.com.zennotor.client.model.nanning.WeatherEntity;
import cn.com.zennotor.client.model.news.AlbumDetailEntity;
import cn.com.zennotor.client.model.news.AreaChannelEntity;
import cn.com.zennotor.client.model.news.AreaDetailEntity;
import cn.com.zennotor.client.model.news.AreaLocationChannelEntity;
import cn.com.zennotor.client.model.news.ChildsEntity;
import cn.com.zennotor.client.model.news.CityBeanEntity;
import cn.com.zennotor.client.model.news.CityFlashEntity;
import cn.com.zennotor.client.model.news.ComResultEntity;
import cn.com.zennotor.client.model.news.CommEntity;
import cn.com.zennotor.client.model.news.CommenEntity;
import cn.com.zennotor.client.model.news.EmptyEntityList;
import cn.com.zennotor.client.model.news.FloatEntity;
import cn.com.zennotor.client.model.news.FuWuMainEntity;
import cn.com.zennotor.client.model.news.HighriseEntity;
import cn.com.zennotor.client.model.news.HotSearchEntity;
import cn.com.zennotor.client.model.news.IsCollectionEntity;
import cn.com.zennotor.client.model.news.NewsChannelEntity;
import cn.com.zennotor.client.model.news.NewsDetailEntity;
import cn.com.zennotor.client.model.news.NewsFlashEntity;
import cn.com.zennotor.client.model.news.NewsListEntity;
import cn.com.zennotor.client.model.news.NewsRelateEntity;
import cn.com.zennotor.client.model.news.NewsTagEntity;
import cn.com.zennotor.client.model.news.PraiseNumEntity;
import cn.com.zennotor.client.model.news.SubjectTypeEntity;
import cn.com.zennotor.client.model.newspager.NewsPagerEntity;
import cn.com.zennotor.client.model.subscribe.FocusUserDetailEntity;
import cn.com.zennotor.client.model.subscribe.IsfocusUserEntity;
import cn.com.zennotor.client.model.subscribe.MySubscribeEntity;
import cn.com.zennotor.client.model.subscribe.MySubscribeListEntity;
import cn.com.zennotor.client.model.subscribe.SubscribeListEntity;
import cn.com.zennotor.client.model.subscribe.SubscribeListSecondEntity;
import cn.com.zennotor.client.model.subscribe.WriterListEntity;
import cn.com.zennotor.client.model.theme.ThemeEntity;
import cn.com.zennotor.client.model.tvlive.TVListEntity;
import cn.com.zennotor.client.model.usercenter.CollectEntity;
import cn.com.zennotor.client.model.usercenter.ComEntity;
import cn.com.zennotor.client.model.usercenter.EmptyEntity;
import cn.com.zennotor.client.model.usercenter.HistoryEntity;
import cn.com.zennotor.client.model.usercenter.IsInvitedEntity;
import cn.com.zennotor.client.model.usercenter.IsSignEntity;
import cn.com.zennotor.client.model.usercenter.LevelEntity;
import cn.com.zennotor.client.model.usercenter.MessageEntity;
import cn.com.zennotor.client.model.usercenter.MyInviteEntity;
import cn.com.zennotor.client.model.usercenter.NotifyEntity;
import cn.com.zennotor.client.model.usercenter.RealEmptyEntity;
import cn.com.zennotor.client.model.usercenter.UserEntity;
import cn.com.zennotor.client.model.version.GrayReleaseEntity;
import cn.com.zennotor.client.model.version.VersionEntity;
import cn.com.zennotor.client.model.video.VideoChannelEntity;
import cn.com.zennotor.client.model.video.VideoDetialEntity;
import cn.com.zennotor.client.model.video.VideoItenEntity;
import cn.com.zennotor.client.model.welcome.ImageEntity;
import cn.com.zennotor.client.model.wenzheng.AllZhengWuEntity;
import cn.com.zennotor.client.model.wenzheng.ReplyMessageEntity;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 网络接口请求Service
 */
public interface BaseHttpService {

    //注册接口
    @FormUrlEncoded
    @POST("api.php?s=/User/cmsReg")
    Observable<UserEntity> register(@FieldMap Map<String, String> params);

    /**
     * 积分等级规则
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/myLevel")
    Observable<LevelEntity> MyLevel(@FieldMap Map<String, String> params);

    //第三方登录
    @FormUrlEncoded
    @POST("api.php?s=/User/thirdLogin")
    Observable<UserEntity> thirdLogin(@FieldMap(encoded = true) Map<String, String> params);

    //登录接口
    @FormUrlEncoded
    @POST("api.php?s=/User/cmsLogin")
    Observable<UserEntity> login(@FieldMap Map<String, String> params);

    //短信验证码登陆
    @FormUrlEncoded
    @POST("api.php?s=/MessageVerify/loginWithMessage")
    Observable<UserEntity> loginWithCode(@FieldMap Map<String, String> params);

    //发送验证码
    @FormUrlEncoded
    @POST("api.php?s=/MessageVerify/sendMessage")
    Observable<RealEmptyEntity> sendCode(@FieldMap Map<String, String> params);

    //验证验证码
    @FormUrlEncoded
    @POST("api.php?s=/MessageVerify/modifyWithMessage")
    Observable<RealEmptyEntity> verfyCode(@FieldMap Map<String, String> params);

    //注销验证码
    @FormUrlEncoded
    @POST("api.php?s=/MessageVerify/cancelWithMessage")
    Observable<RealEmptyEntity> userDestroyWithCode(@FieldMap Map<String, String> params);

    //获取用户信息
    @FormUrlEncoded
    @POST("api.php?s=/User/commonInfo")
    Observable<UserEntity> getUserInfo(@FieldMap(encoded = true) Map<String, String> params);

    //修改用户信息
   @FormUrlEncoded
   @POST("api.php?s=/User/cmsChangeUser")
   Observable<UserEntity> changeUser(@FieldMap(encoded = true) Map<String, String> params);

    //修改用户信息
    @FormUrlEncoded
    @POST("api.php?s=/User/cmsChangeUser")
    Observable<UserEntity> changeUser_PHOTO(@FieldMap Map<String, String> params);

    //修改密码
    @FormUrlEncoded
    @POST("api.php?s=/User/cmsChangePwd")
    Observable<EmptyEntityList> changePassWord(@FieldMap Map<String, String> params);

    //获取首页轮播图及广告
    @FormUrlEncoded
    @POST("api.php?s=/Version/getAdCache")
    Observable<ImageEntity> welcomeAd(@FieldMap(encoded = true) Map<String, String> params);
    /**
     * Same getAdCache route as welcomeAd, but this map is not marked encoded, so Retrofit
     * percent-encodes names and values itself. A value already holding "%20" is therefore sent as
     * "%2520". Use this variant for raw text and welcomeAd for values the caller has already
     * encoded.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Version/getAdCache")
    Observable<ImageEntity> welcomeAdNew(@FieldMap Map<String, String> params);
    //首页天气接口
    @FormUrlEncoded
    @POST("api.php?s=/Weather/index")
    Observable<WeatherEntity> getWeather(@FieldMap(encoded = true) Map<String, String> params);
    //获取当前城市
    @GET("getIpInfo.php?ip=myip")
    Observable<CityBeanEntity> getCity();

    //检测更新接口
    @FormUrlEncoded
    @POST("api.php?s=Version/getVersionInfoCache")
    Observable<VersionEntity> checkUpdata(@FieldMap Map<String, String> params);

    //浏览历史
    @FormUrlEncoded
    @POST("api.php?s=/Stat/getHistoryListCache")
   Observable<HistoryEntity> history(@FieldMap Map<String, String> params);

    /**
     * Posts to the getHistoryListCacheNew route and maps the body into HistoryListEntityNew rather
     * than the HistoryEntity used by history. Because the declared return type drives JSON
     * conversion, swapping the two methods would parse each response against the wrong shape.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Stat/getHistoryListCacheNew")
    Observable<HistoryListEntityNew> historyNew(@FieldMap Map<String, String> params);

    /**
     * Fetches the user's own comments as ComEntity. Any identity or paging fields must already be
     * in the caller's map, since nothing here adds them.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Comment/getMyComments")
    Observable<ComEntity> my_comm(@FieldMap Map<String, String> params);

    /**
     * Lists user messages from User/mymessages, read into MessageEntity. The map is sent
     * unencoded, so Retrofit escapes each value.
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/mymessages")
    Observable<MessageEntity> my_message(@FieldMap Map<String, String> params);

    /**
     * System notices from User/systemnotice. The result type NotifyEntity is separate from
     * MessageEntity, so the two lists are parsed independently even though both come from the User
     * controller.
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/systemnotice")
    Observable<NotifyEntity> my_notity(@FieldMap Map<String, String> params);

    /**
     * Queries sign status into IsSignEntity. UserSign below posts to the neighbouring usersign
     * route and only returns an EmptyEntity, so the status must be read from this call.
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/userissign")
    Observable<IsSignEntity> isSign(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api.php?s=/User/usersign")
    Observable<EmptyEntity> UserSign(@FieldMap Map<String, String> params);

    /**
     * The friendDynamics feed is parsed into CommEntity, the same type AllNewsComment uses. A
     * change to CommEntity's fields therefore affects both responses.
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/friendDynamics")
    Observable<CommEntity> UserDyNamic(@FieldMap Map<String, String> params);

    /**
     * The s value ends in a literal "/uid" segment, sent exactly as written. Nothing fills it from
     * the arguments, so any user id reaches the server only if the caller puts it in the form map.
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/myinvitelist/uid")
   Observable<MyInviteEntity> myinvite(@FieldMap Map<String, String> params);

    /**
     * Removes favourites via Favorite/setFavoriteDel. The response is an EmptyEntity, so success
     * or failure can only be judged from that entity's common fields.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Favorite/setFavoriteDel")
    Observable<EmptyEntity> deletecollection(@FieldMap Map<String, String> params);

    /**
     * Returns the favourites list as CollectEntity. It pairs with deletecollection above and
     * newsAddCollection below, which share the Favorite controller.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Favorite/getFavoriteList")
    Observable<CollectEntity> collection(@FieldMap Map<String, String> params);

    /**
     * Both isinvited and submitcode below decode into IsInvitedEntity, so the invite state can be
     * read the same way after a query or after a code submission.
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/isvitited")
    Observable<IsInvitedEntity> isinvited(@FieldMap Map<String, String> params);

    /**
     * Sends an invitation code from the caller's map to User/sendinvitedcode; the reply uses the
     * same IsInvitedEntity shape as isinvited.
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/sendinvitedcode")
    Observable<IsInvitedEntity> submitcode(@FieldMap Map<String, String> params);

    /**
     * 我的投稿
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php?s=Writer/writerMyNewslist")
    Observable<MySubscribeEntity> mySubscribeList(@FieldMap Map<String, String> params);

    //关注的用户
    @FormUrlEncoded
    @POST("api.php?s=/Writer/getIdolsList")
    Observable<MySubscribeListEntity> myFocusUserlist(@FieldMap Map<String, String> params);

    //取消关注的用户
    @FormUrlEncoded
    @POST("api.php?s=/User/removeFocus")
    Observable<BaseEntity> removeFocusUser(@FieldMap Map<String, String> params);

    //用户收藏是否成功
    @FormUrlEncoded
    @POST("api.php?s=/Favorite/setFavorite")
    Observable<IsCollectionEntity> newsAddCollection(@FieldMap Map<String, String> params);

    //活动列表
    @FormUrlEncoded
    @POST("api.php?s=/Activity/getactivitys")
    Observable<ActiveListEntity> activelist(@FieldMap Map<String, String> params);


    //-------------------第一个tab的网络请求----------------------------

    //栏目
    @FormUrlEncoded
    @POST("api.php?s=/Type/getTypeListNew")
    Observable<NewsChannelEntity> newsChannellistNew(@FieldMap Map<String, String> params);
    //子栏目
    @FormUrlEncoded
    @POST("api.php?s=/Type/getTypeChilds")
    Observable<ChildsEntity> newsColumnsList(@FieldMap Map<String, String> params);

    //区域子栏目
    @FormUrlEncoded
    @POST("api.php?s=/Type/getTypeChilds")
    Observable<FenduanChannelListEntity> getAreaChannelList(@FieldMap Map<String, String> params);

    /**
     * Video channel types. The map is marked encoded, so OkHttp keeps existing "%XX" escapes
     * untouched. Callers must therefore encode values themselves before putting them in the map.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Type/getVideoTypeList")
    Observable<VideoChannelEntity> videoTypes(@FieldMap(encoded = true) Map<String, String> params);

    //新闻列表
    @FormUrlEncoded
    @POST("api.php?s=/News/getNewsListCache")
    Observable<NewsListEntity> newslist(@FieldMap(encoded = true) Map<String, String> params);


    /**
     * Latest video list into VideoItenEntity. Values are also treated as already encoded, like
     * videoTypes, so both calls expect identically prepared maps.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Video/getVideoLastListCache")
    Observable<VideoItenEntity> videoList(@FieldMap(encoded = true) Map<String, String> params);

    //区域信息
    @FormUrlEncoded
    @POST("api.php?s=/Area/info")
    Observable<AreaEntity> getFuwulist(@FieldMap Map<String, String> params);

    //区域快讯
    @FormUrlEncoded
    @POST("api.php?s=/Flash/getAreaFlashCache")
    Observable<CityFlashEntity> areaFlashlist(@FieldMap(encoded = true) Map<String, String> params);
    //区域新闻列表
    @FormUrlEncoded
    @POST("api.php?s=/News/getAreaNewsList")
    Observable<NewsListEntity> getAreaNewsList(@FieldMap(encoded = true) Map<String, String> params);

    //服务类别
    @FormUrlEncoded
    @POST("api.php?s=/Type/items")
    Observable<FuWuEntity> areaFuWuList(@FieldMap Map<String, String> params);

    /**
     * Same Type/items route as areaFuWuList, but converted into FuWuMainEntity. Choosing between
     * the two methods only changes how the identical response body is deserialized, not what is
     * requested.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Type/items")
    Observable<FuWuMainEntity> areamainFuWuList(@FieldMap Map<String, String> params);

    //管委会新闻列表
    @FormUrlEncoded
    @POST("api.php?s=/HighLevel/getColumnNews")
    Observable<NewsListEntity> highrisenewslist(@FieldMap Map<String, String> params);

    //管委会
    @FormUrlEncoded
    @POST("api.php?s=/HighLevel/getAllHighLevels")
    Observable<HighriseEntity> highriselist(@FieldMap Map<String, String> params);

    //区域新闻排行列表
    @FormUrlEncoded
    @POST("api.php?s=/News/getAreaNewsRankList")
    Observable<NewsListEntity> hotlist(@FieldMap(encoded = true) Map<String, String> params);

    //省市区全部的栏目
    @FormUrlEncoded
    @POST("api.php?s=/CustomizeMenu/getAreaList")
    Observable<AreaLocationChannelEntity> getArealistLocation(@FieldMap Map<String, String> params);

    /**
     * Shares the getAreaList route with getArealistLocation but converts into AreaChannelEntity.
     * The caller picks the method by which entity structure the screen consumes.
     */
    @FormUrlEncoded
    @POST("api.php?s=/CustomizeMenu/getAreaList")
    Observable<AreaChannelEntity> getArealist(@FieldMap Map<String, String> params);

    //新闻快讯列表
    @FormUrlEncoded
    @POST("api.php?s=/Flash/getFlashCache")
    Observable<NewsFlashEntity> newsFlashlist(@FieldMap Map<String, String> params);

    //政务栏目新闻
    @FormUrlEncoded
    @POST("api.php?s=/Government/getColumnNews")
    Observable<NewsListEntity> govermentlist(@FieldMap(encoded = true) Map<String, String> params);

    /**
     * Same getNewsListCache route as newslist, with an encoded map too. The result is typed as
     * FenduanNewsListEntity instead of NewsListEntity, giving the same list a different parsed
     * shape.
     */
    @FormUrlEncoded
    @POST("api.php?s=/News/getNewsListCache")
    Observable<FenduanNewsListEntity> fenduannewslist(@FieldMap(encoded = true) Map<String, String> params);

    //根据区域获取栏目
    @FormUrlEncoded
    @POST("api.php?s=/CustomizeMenu/getNewAreaList")
    Observable<NewsChannelEntity> getChannelListByArea(@FieldMap Map<String, String> params);

    //获取模块新闻列表
    @FormUrlEncoded
    @POST("api.php?s=/News/getNewsModuleNews")
    Observable<NewsListEntity> newsmodulenewslist(@FieldMap(encoded = true) Map<String, String> params);

    //编辑新闻列表
    @FormUrlEncoded
    @POST("api.php?s=/News/getEditorNewsListCache")
    Observable<NewsListEntity> editorNewsList(@FieldMap(encoded = true) Map<String, String> params);

    /**
     * A parameterless GET: the query string fixed in the path is the only input, so every call
     * asks for the same resource. With Retrofit's RxJava adapter, each subscription to the
     * returned Observable issues a fresh request.
     */
    @GET("api.php?s=/Search/getHot")
    Observable<HotSearchEntity> newsHotSearch();

    /**
     * Search keywords travel in an unencoded map, so Retrofit escapes characters such as "&" or
     * "%" in a query. That keeps each query inside its own form field.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Search/getSearch")
    Observable<NewsListEntity> newsSearch(@FieldMap Map<String, String> params);

    //-------------------新闻详情----------------------------
    @FormUrlEncoded
    @POST("api.php?s=/News/newsinfo")
    Observable<NewsDetailEntity> newsDetail(@FieldMap Map<String, String> params);

    /**
     * Vote/shenzhen_info returns NewsDetailEntity, the same type as newsDetail. Code that renders
     * a detail therefore accepts either response without conversion.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Vote/shenzhen_info")
    Observable<NewsDetailEntity> newsDetailvote(@FieldMap Map<String, String> params);

    //获取应用设置
    @FormUrlEncoded
    @POST("api.php?s=/AppSetting/getInfo")
   Observable<ThemeEntity> getneedGray(@FieldMap Map<String, String> params);

    //获取新闻标签信息
    @FormUrlEncoded
    @POST("api.php?s=/News/getNewsTags")
    Observable<NewsTagEntity> newsLoseInterestTags(@FieldMap Map<String, String> params);

    //新闻不感兴趣
    @FormUrlEncoded
    @POST("api.php?s=/NewsRecommend/doNotLike")
    Observable<BaseEntity> newsLoseInterest(@FieldMap Map<String, String> params);

    //新闻举报
    @FormUrlEncoded
    @POST("api.php?s=/Configs/reportUser")
    Observable<EmptyEntity> reportUser(@FieldMap Map<String, String> params);

    //新闻点赞
    @FormUrlEncoded
    @POST("api.php?s=/Praise/praiseOnContent")
    Observable<PraiseNumEntity> praiseContent(@FieldMap Map<String, String> params);

    //新闻踩
    @FormUrlEncoded
    @POST("api.php?s=/Praise/praiseDownOnContent")
    Observable<BaseEntity> praiseDownContent(@FieldMap Map<String, String> params);

    /**
     * Praise state comes back as a bare BaseEntity with no dedicated type. Callers read the answer
     * from BaseEntity's own fields, as with praiseDownContent.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Praise/isPraise")
    Observable<BaseEntity> isPraise(@FieldMap Map<String, String> params);

    //新闻阅读数增加
    @FormUrlEncoded
    @POST("api.php?s=/Stat/setView")
    Observable<BaseEntity> newsAddCount(@FieldMap Map<String, String> params);

    //新闻是否收藏
    @FormUrlEncoded
    @POST("api.php?s=/Favorite/isMyFavorite")
    Observable<IsCollectionEntity> newsIsCollection(@FieldMap Map<String, String> params);

    //新闻评论点赞
   @FormUrlEncoded
   @POST("api.php?s=/Praise/praiseOnComment")
   Observable<ComResultEntity> PraiseOnComment(@FieldMap Map<String, String> params);

    // 领导信箱留言
    @FormUrlEncoded
    @Headers("url_normal:02")
    @POST("index.php?s=/Api/Goveronline/send")
    Observable<BaseEntity> sendWenZheng(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @Headers("url_normal:02")
    @POST("index.php?s=/Api/Goveronline/getRemind")
    Observable<ReplyMessageEntity> ReplyMessage(@FieldMap Map<String, String> params);
    // 关闭回复提醒
    @FormUrlEncoded
    @Headers("url_normal:02")
    @POST("index.php?s=/Api/Goveronline/closeRemind")
    Observable<BaseEntity> ClickMessage(@FieldMap Map<String, String> params);
    /**
     * Lists all leader-mailbox messages as AllZhengWuEntity. MyWenZheng and wenzhengSeach return
     * the same type, so all three lists share one entity shape.
     */
    @FormUrlEncoded
    @Headers("url_normal:02")
    @POST("index.php?s=/Api/Goveronline/getList")
    Observable<AllZhengWuEntity> allWenZheng(@FieldMap Map<String, String> params);
    /**
     * Area detail from CustomizeMenu/getAreaInfo. Unlike the url_normal group around it, this goes
     * to api.php with no extra header.
     */
    @FormUrlEncoded
    @POST("api.php?s=/CustomizeMenu/getAreaInfo")
    Observable<AreaDetailEntity> getAreaDetail(@FieldMap Map<String, String> params);

    /**
     * The area menu comes from CustomizeMenu/info and is typed FenduanListEntity, the fenduan
     * family also used by getAreaChannelList and fenduannewslist.
     */
    @FormUrlEncoded
    @POST("api.php?s=/CustomizeMenu/info")
    Observable<FenduanListEntity> getAreaMenuList(@FieldMap Map<String, String> params);
    // 我的领导信箱留言
    @FormUrlEncoded
    @Headers("url_normal:02")
    @POST("index.php?s=/Api/Goveronline/getMyListAll")
    Observable<AllZhengWuEntity> MyWenZheng(@FieldMap Map<String, String> params);

    // 领导信箱留言回复
    @FormUrlEncoded
    @Headers("url_normal:02")
    @POST("index.php?s=/Api/Goveronline/sendReply")
    Observable<BaseEntity> ReplyWenZheng(@FieldMap(encoded = true) Map<String, String> params);
    //上传图片
    @FormUrlEncoded
    @Headers("url_normal:02")
    @POST("index.php?s=/Api/Goveronline/addImg")
    Observable<BaseEntity> uploadPic(@FieldMap Map<String, String> params);
    /**
     * Searches leader-mailbox messages; like the other index.php routes it carries the url_normal
     * header. Results reuse AllZhengWuEntity so they can be shown like the full list.
     */
    @FormUrlEncoded
    @Headers("url_normal:02")
    @POST("index.php?s=/Api/Goveronline/searchGover")
    Observable<AllZhengWuEntity> wenzhengSeach(@FieldMap Map<String, String> params);

    /**
     * Related news for an article, decoded into NewsRelateEntity; the article identifier must be
     * supplied in the map.
     */
    @FormUrlEncoded
    @POST("api.php?s=/News/getRelateNews")
    Observable<NewsRelateEntity> newsRelageList(@FieldMap Map<String, String> params);

    /**
     * One of two methods on Comment/getCommentList. This one yields CommenEntity, while
     * AllNewsComment below yields CommEntity for the same response.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Comment/getCommentList")
    Observable<CommenEntity> newsCommentList(@FieldMap Map<String, String> params);

    /**
     * Second mapping of getCommentList, into CommEntity. Because both methods share one route, a
     * server change to the comment JSON affects both entity types at once.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Comment/getCommentList")
    Observable<CommEntity> AllNewsComment(@FieldMap Map<String, String> params);

    /**
     * Posts a comment to setCommentv2 with an encoded map, so the caller must percent-encode the
     * text first. Otherwise typed text such as "%41" reaches the server decoded as "A".
     */
    @FormUrlEncoded
    @POST("api.php?s=/Comment/setCommentv2")
    Observable<ComResultEntity> newsComment(@FieldMap(encoded = true) Map<String, String> params);

    //添加访问
    @FormUrlEncoded
    @POST("api.php?s=/Stat/setView")
    Observable<EmptyEntityList> addvisit(@FieldMap Map<String, String> params);

    //添加直播分享
    @FormUrlEncoded
    @POST("api.php?s=Stat/setLiveShare")
    Observable<RealEmptyEntity> addLiveSharevisit(@FieldMap Map<String, String> params);

    //添加直播访问
    @FormUrlEncoded
    @POST("api.php?s=/Stat/setLiveView")
    Observable<RealEmptyEntity> addlivevisit(@FieldMap Map<String, String> params);

    //添加分享
    @FormUrlEncoded
    @POST("api.php?s=/Stat/setShare")
    Observable<RealEmptyEntity> addsharevisit(@FieldMap Map<String, String> params);

    /**
     * Writer search decodes into SubscribeListSecondEntity, the same type as subscribeSecondList.
     * Search results and a category's writer list therefore share one entity shape.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Writer/writerSearch")
    Observable<SubscribeListSecondEntity> writerSearch(@FieldMap Map<String, String> params);

    /**
     * Subscription categories from Writer/getTypeListCache; their entries are what a caller would
     * use to request subscribeSecondList.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Writer/getTypeListCache")
    Observable<SubscribeListEntity> subscribeList(@FieldMap Map<String, String> params);

    /**
     * Lists writers via Writer/writerList, returning the same SubscribeListSecondEntity shape as
     * writerSearch.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Writer/writerList")
    Observable<SubscribeListSecondEntity> subscribeSecondList(@FieldMap Map<String, String> params);

    //专题栏目分类
    @FormUrlEncoded
    @POST("api.php?s=/Subject/getSubjectTypes")
    Observable<SubjectTypeEntity> newsSubjectColumn(@FieldMap Map<String, String> params);

    //专题新闻列表
    @FormUrlEncoded
    @POST("api.php?s=/Subject/getColumnNews")
    Observable<NewsListEntity> newsSubjectNewsList(@FieldMap Map<String, String> params);

    //-------------------其他tab的网络请求----------------------------

    //直播列表
    @FormUrlEncoded
    @POST("api.php?s=/Lives/getList")
    Observable<LiveListEntity> liveList(@FieldMap(encoded = true) Map<String, String> params);

    //直播父项详情
    @FormUrlEncoded
    @POST("api.php?s=/Lives/liveInfo")
    Observable<LiveDetailEntity> livedetail(@FieldMap(encoded = true) Map<String, String> params);

    //直播列表快讯
    @FormUrlEncoded
    @POST("api.php?s=/Lives/getFlashList")
    Observable<LiveListEntity> liveFlashList(@FieldMap(encoded = true) Map<String, String> params);

    //直播点赞
    @FormUrlEncoded
    @POST("api.php?s=/Lives/dolivepraise")
   Observable<PraiseNumEntity> livePraise(@FieldMap Map<String, String> params);

    //提交直播评论
    @FormUrlEncoded
    @POST("api.php?s=/Lives/setLiveComment")
    Observable<ComResultEntity> liveComment(@FieldMap(encoded = true) Map<String, String> params);

    //直播搜索
    @FormUrlEncoded
    @POST("api.php?s=/Lives/search")
    Observable<LiveListEntity> liveSearchList(@FieldMap(encoded = true) Map<String, String> params);

    //直播收藏
    @FormUrlEncoded
    @POST("api.php?s=/Lives/setLiveFavorite")
    Observable<IsCollectionEntity> liveCollection(@FieldMap Map<String, String> params);

    //用户反馈
    @FormUrlEncoded
    @POST("api.php?s=/Configs/setFeedback")
    Observable<EmptyEntity> userSuggest(@FieldMap(encoded = true) Map<String, String> params);

    //灰度发布
    @FormUrlEncoded
    @POST("api.php?s=/Version/grayRelease")
    Observable<GrayReleaseEntity> grayRelease(@FieldMap Map<String, String> params);

    // 注销
    @FormUrlEncoded
    @POST("api.php?s=/User/cmsCancel")
   Observable<RealEmptyEntity> userDestroy(@FieldMap Map<String, String> params);

    // 找回密码
    @FormUrlEncoded
    @POST("api.php?s=/User/cmsChangePwd")
   Observable<RealEmptyEntity> findPw(@FieldMap Map<String, String> params);

    /**
     * Reports user statistics with an encoded map, so prepared values such as coordinates or names
     * must already be percent-encoded. The RealEmptyEntity result carries only status fields.
     */
    @FormUrlEncoded
    @POST("api.php?s=/User/setUserStatInfo")
    Observable<RealEmptyEntity> reportUserLocation(@FieldMap(encoded = true) Map<String, String> params);

    /**
     * Ad statistics report; like the other Stat reporting methods below, its result type
     * RealEmptyEntity carries no payload beyond status.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Stat/adStat")
    Observable<RealEmptyEntity> reportAd(@FieldMap Map<String, String> params);

    /**
     * Records an app download statistic through Stat/appDownloadStat; values are escaped by
     * Retrofit since the map is not marked encoded.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Stat/appDownloadStat")
    Observable<RealEmptyEntity> reportDownload(@FieldMap Map<String, String> params);

    /**
     * Records an app update statistic through Stat/appUpdateStat, sent the same way as
     * reportDownload.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Stat/appUpdateStat")
    Observable<RealEmptyEntity> reportUpgrade(@FieldMap Map<String, String> params);

    /**
     * Sends reading-time statistics; any duration or content identifiers come entirely from the
     * caller's map.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Stat/readTimeStat")
    Observable<RealEmptyEntity> reportReadTime(@FieldMap Map<String, String> params);

    // 用户关注
    @FormUrlEncoded
    @POST("api.php?s=/User/focusOnUser")
    Observable<BaseEntity> focusUser(@FieldMap Map<String, String> params);

    // 用户是否关注
    @FormUrlEncoded
    @POST("api.php?s=/User/isFocusOnUser")
    Observable<IsfocusUserEntity> isFocusUser(@FieldMap Map<String, String> params);

    /**
     * Writer profile from Writer/writerInfo, parsed into FocusUserDetailEntity. It sits beside
     * focusUser and isFocusUser, which post to the User controller instead.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Writer/writerInfo")
    Observable<FocusUserDetailEntity> focusUserDetail(@FieldMap Map<String, String> params);

    /**
     * A writer's news list, returned as WriterListEntity rather than NewsListEntity. Those items
     * are parsed separately from ordinary news lists.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Writer/writerNewslist")
    Observable<WriterListEntity> writerNewsList(@FieldMap Map<String, String> params);

    /**
     * Media/index list decoded into TVListEntity. Values go in an unencoded map, so Retrofit
     * handles escaping.
     */
    @FormUrlEncoded
    @POST("api.php?s=/Media/index")
    Observable<TVListEntity> getTvliveList(@FieldMap Map<String, String> params);

    // 用户实名认证
    @FormUrlEncoded
    @POST("api.php?s=/User/userAuth")
    Observable<RealEmptyEntity> uploadCertificationInfo(@FieldMap Map<String, String> params);

    // 检测实名认证的状态
    @GET("check")
    Call<ResponseBody> checkCertification(@Query("userName") String userName, @Query("uid") String uid, @Query("userAgent") String userAgent);

    // 一体化登录接口
    @FormUrlEncoded
    @POST("user")
    Observable<YTHCheckStatusEntity> checkYTHStatus(@FieldMap Map<String, String> params);

    // 浮动活动
    @FormUrlEncoded
    @POST("api.php?s=/Splice/getSplice")
    Observable<FloatEntity> floatActivity(@FieldMap Map<String, String> params);

    //获取当前海报
    @FormUrlEncoded
    @POST("api.php?s=/Version/getDayAdCachche")
    Observable<HaibaoEntity> getHaibao(@FieldMap Map<String, String> params);

    //专辑详情
    @FormUrlEncoded
    @POST("api.php?s=/Album/getAlbumInfo")
    Observable<AlbumDetailEntity> albumDetail(@FieldMap Map<String, String> params);

    //视频详情接口
    @FormUrlEncoded
    @POST("api.php?s=/Video/getVideoInfo")
    Observable<VideoDetialEntity> getvideoinfo(@FieldMap(encoded = true) Map<String, String> params);
    //报纸列表
    @GET("api.php?s=/Paper/getPaper")
    Observable<NewsPagerEntity> getPagerList();

    //文件下载
    @GET
    @Streaming
    Observable<ResponseBody> downLoadFile(@Url String url);

    //文件上传
    @Multipart
    @POST("api.php?s=/Record/upload")
    Observable<BaseEntity<String>> requestUploadWork(@Part MultipartBody.Part... parts);

}
