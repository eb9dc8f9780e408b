/*
 * Holds the client's network configuration as static fields: host roots, relative API routes,
 * complete page addresses, identifiers and a few flags. Most routes are built by appending a route
 * to ROOT, the query-string prefix of a PHP entry script. Such routes carry no scheme or host, so
 * a base address must be put in front of them before a request. Other entries are complete
 * addresses used as they stand. Every field except SHOWGRAY is final, and SHOWGRAY is the one
 * piece of mutable shared state, read and written through a static getter and setter or directly.
 * The final String fields are constant expressions, so Java inlines them into the code that reads
 * them; a changed value reaches that code only when it is recompiled.
 */
package cn.com.zennotor.client.api;

/**
 * 接口配置信息
 *
 */
public class InterfaceJsonfile {
    //正式环境
     public static final String ROOT = "api.php?s=";
     /**
      * Main host root. It ends in a slash and ROOT starts without one, so putting this root before
      * a ROOT-based route gives exactly one separator between them.
      */
     public static final String PATH_ROOT = "https://wap.newsapp.example/jhxt/";
     /**
      * Health-service share root. CHECKYTHSTATUS below holds the same string as a separate
      * constant, so editing one leaves the other unchanged.
      */
     public static final String PATH_ROOTYTH = "https://health.newsapp.example/share/";
    /**
     * Root for the wz section. The index.php?s=/Api paths further down, such as GETALLWENZHENG1,
     * have no host either and differ in script name from the api.php routes.
     */
    public static final String PATH_ROOT_WENZHENG = "http://wap.newsapp.example/wz/";
    /**
     * Complete image addresses rather than roots, so nothing is meant to be appended to them.
     */
    public static final String PATH_ROOT_SHARE = "http://wap.newsapp.example/jhxt/Public/app/img/logo/logo.png";
    public static final String PATH_ROOT_INVITE = "http://wap.newsapp.example/jhxt/Public/app/img/logo/dwqr.png";
    /**
     * Mutable flag that starts as false and changes only through the setter or a direct
     * assignment. It is not a compile-time constant, so each read sees its current value rather
     * than an inlined copy.
     */
    public static  boolean SHOWGRAY = false;

    /**
     * Returns the flag's current value. Because the field is public and non-final, code can also
     * read or write it directly and skip both accessors.
     */
    public static boolean isSHOWGRAY() {
        return SHOWGRAY;
    }

    /**
     * The parameter shadows the field, so the assignment must name the class. An unqualified
     * SHOWGRAY = SHOWGRAY would only reassign the parameter and leave the flag unchanged.
     */
    public static void setSHOWGRAY(boolean SHOWGRAY) {
        InterfaceJsonfile.SHOWGRAY = SHOWGRAY;
    }

    public static final boolean isdebug = true;
    /**
     * Site id held as a string. The MYBAOLIAOURL literal below embeds siteid/1 in its own text
     * rather than reading this field, so changing SITEID does not change that address.
     */
    public static final String SITEID = "1";
    public static final String SECRETKEY = "YOUR_SECRET_KEY";
    public static final String PWDTYPE = "type";
    public static final String YONGHUXIEYI = "http://resource.newsapp.example/files/gxapp/h5/agreement.html";
    public static final String YINSIZHENGCE = "http://resource.newsapp.example/files/gxapp/h5/privacy.html";
    public static final String ACCOUNT_DESTROY_TIPS = "http://resource.newsapp.example/files/gxapp/h5/cancel.html";
    /**
     * Both of these roots end in a slash, so a service path appended to them must not start with
     * one.
     */
    public static final String CITY_ROOT = "http://ip.taobao.com/service/";
    public static final String WEATHER_ROOT = "http://www.sojson.com/";
    public static final String Android = "1";
    public static final String TEST = "test20210107";
    public static final String VERSION_CODE = "100";
    /**
     * Worked example of the ROOT pattern: "api.php?s=" plus "/User/cmsReg" gives
     * "api.php?s=/User/cmsReg". Every ROOT-based route below is built the same way.
     */
    public static final String REGISTER = ROOT + "/User/cmsReg";
    public static final String USER_DESTROY = ROOT + "/User/cmsCancel";
    public static final String USER_DESTROY_WITHCODE = ROOT + "/MessageVerify/cancelWithMessage";
    public static final String VERFYCODE = ROOT + "/MessageVerify/modifyWithMessage";
    public static final String LOGIN = ROOT + "/User/cmsLogin";
    public static final String // 微信登录
            thirdLogin = ROOT + "/User/thirdLogin";
    public static final String SEARCH = ROOT + "/Search/getSearch";
    public static final String HOTSEARCH = ROOT + "/Search/getHot";

    /**
     * 发送验证码
     */
    public static final String SENDCODE = ROOT + "/MessageVerify/sendMessage";
    /**
     * 验证码登陆
     */
    public static final String LOGINWITHCODE = ROOT + "/MessageVerify/loginWithMessage";
    /**
     * 更新版本
     */
    public static final String UPDATA = ROOT + "Version/getVersionInfoCache";
    /**
     * 栏目列表
     */
    public static final String NEWSCOLUMNSLIST = ROOT + "/Type/getTypeChilds";

    /**
     * 获取频道
     */
    public static final String CHANNELLIST = ROOT + "/Type/getTypeListCache";
    public static final String CHANNELLIST_NEW = ROOT + "/Type/getTypeListNew";

    /**
     * 发布评论
     */
    public static final String PUBLISHCOMMENT = ROOT + "/Comment/setCommentv2";
    /**
     * 评论点赞
     */
    public static final String PRAISE = ROOT + "/Praise/praiseOnComment";

    /**
     * 检查评论
     */
    public static final String CHECKCOMMENT = ROOT + "/Comment/getCommentList";
    /**
     * 我的评论
     */
    public static final String COMM_MY = ROOT + "/Comment/getMyComments";

    /**
     * 检查认证状态
     */
    public static final String CHECKCERTIFICATION = "https://health.newsapp.example/user/";
    /**
     * 检查分享状态
     */
    public static final String CHECKYTHSTATUS = "https://health.newsapp.example/share/";

    /**
     * 新闻资讯接口管理
     */
    //新闻详情页地址
    public static final String BASEURL = "http://wap.newsapp.example/jhxt/index.php?s=/Public/newsview/nid/";
    //获取新闻详情
    public static final String NEWSDETAIL = ROOT + "/News/newsinfo";
    //获取同版新闻
    public static final String NEWSMODULENEWSLIST = ROOT + "/News/getNewsModuleNews";
    //获取新闻栏目列表
    public static final String NEWSLIST = ROOT + "/News/getNewsListCache";
    //编辑推荐新闻列表
    public static final String EDITORNEWSLIST = ROOT + "/News/getEditorNewsListCache";
    //新闻不感兴趣
    public static final String NEWSLOSEINTEREST = ROOT + "/NewsRecommend/doNotLike";
    //新闻不感兴趣列表
    public static final String NEWSLOSEINTERESTTAGS = ROOT + "/News/getNewsTags";
    // 广西频道 的接口
    public static final String AREANEWSLIST = ROOT + "/News/getAreaNewsList";
    //地区新闻排行
    public static final String HOTLIST = ROOT + "/News/getAreaNewsRankList";
    //获取新闻栏目专题列表
    public static final String HIGHRISENEWSLIST = ROOT + "/HighLevel/getColumnNews";
    //获取相关新闻
    public static final String RELATENEWSLIST = ROOT + "/News/getRelateNews";
    //踩
    public static final String PRAISEDOWNONCONTENT = ROOT + "/Praise/praiseDownOnContent";
    //顶
    public static final String PRAISEONCONTENT = ROOT + "/Praise/praiseOnContent";
    //获取是否踩顶
    public static final String ISPRAISE = ROOT + "/Praise/isPraise";

    //统计接口管理
    //阅读计数
    public static final String NEWSCOUNT = ROOT + "/Stat/setView";
    //阅读历史
    public static final String GETHISTORY = ROOT + "/Stat/getHistoryListCache";
    /**
     * Differs from GETHISTORY only by the New suffix on the route. Separately, NEWSCOUNT above and
     * ADDVISITE below both resolve to api.php?s=/Stat/setView, so they are two names for one
     * endpoint.
     */
    public static final String GETHISTORYNew = ROOT + "/Stat/getHistoryListCacheNew";


    // 以前的接口
    //圈子列表
    public static final String CIRCLEURL = "http://wap.newsapp.example/jhxt/api.php?s=/Circle/index/flag/1/uid/";
    //我的报料列表
    public static final String MYBAOLIAOURL = "http://wap.newsapp.example/jhxt/api.php?s=/Tipoffsv2/my_tip/siteid/1/uid/";
    //点击计数
    public static final String ADDVISITE = ROOT + "/Stat/setView";
    //直播点击计数
    public static final String ADDLIVEVISITE = ROOT + "/Stat/setLiveView";
    //分享计数
    public static final String SHAREVISITE = ROOT + "/Stat/setShare";
    //直播分享计数
    public static final String SHARELIVEVISITE = "api.php?s=Stat/setLiveShare";
    //报料
    public static final String BAOLIAOURL = "http://wap.newsapp.example/jhxt/api.php?s=/Tipoffsv2/setTiphtml/uid/";
    /**
     * Complete address that ends in appid=, so the caller puts the id value straight after the
     * equals sign with no separator.
     */
    public static final String POLITICAL = "http://203.0.113.20/baoliao/index.php?appid=";
    //图集分享
    public static final String ALBUMISHARE = "http://203.0.113.10/yunzong/index.php?s=/Public/photoview/id/";
    //缴费安装包下载
    public static final String JIAOFEIAPKURL = "http://fun.regionalnews.example/ggj/android.apk";
    //活动测试页
    public static final String HUODONG_TEST = "http://h5.campaign.example/miui-0816/?from=timeline&isappinstalled=0";
    //用户认证信息
    public static final String UPGRADECERTIFICATIONINFO = ROOT + "/User/userAuth";
    //提交邀请码
    public static final String SUBMITCODE = ROOT + "/User/sendinvitedcode";
    //用户日志上传
    public static final String USERLOG = "http://203.0.113.30/guangxi/jhxt/api.php?s=/User/rule";
    //官方灰度接口
    public static final String GRAY_RELEASE = ROOT + "/Version/grayRelease";

    //投票新闻
    public static final String NEWSDETAILVOTE = ROOT + "/Vote/shenzhen_info";
    //投票新闻
    public static final String VOTEURL = "https://wap.newsapp.example/jhxt/api.php?s=/Vote/shenzhen_info/nid/";
    //上传语音
    public static final String UPLOADVOICE = ROOT + "/Record/upload";


    //首页栏目列表
    public static final String AREALIST = ROOT + "/CustomizeMenu/getAreaList";
    //地区详情
    public static final String GETAREADETAIL = ROOT + "/CustomizeMenu/getAreaInfo";
    //地区菜单列表
    public static final String GETAREAMENULIST = ROOT + "/CustomizeMenu/info";
    //按地区获取频道列表
    public static final String GETCHANNELLISTBYAREA = ROOT + "/CustomizeMenu/getNewAreaList";
    //获取气泡新闻
    public static final String FLOATNEWS = ROOT + "/Splice/getSplice";
    //主页广告接口
    public static final String mAdPic = "api.php?s=/Version/getAdCache";
    /**
     * Same string as mAdPic. Both spell out the api.php?s=/ prefix instead of using ROOT, yet they
     * give the same text as ROOT + "/Version/getAdCache".
     */
    public static final String mAdPicNew = "api.php?s=/Version/getAdCache";


    //首页新闻flash
    public static final String FLASH = ROOT + "/Flash/getFlashCache";
    //栏目新闻flash
    public static final String AREAFLASH = ROOT + "/Flash/getAreaFlashCache";

    //评论回复
    public static final String REPLYWENZHENG = "index.php?s=/Api/Goveronline/sendReply";
    //消息中心
    public static final String MYMESSAGE = ROOT + "/User/mymessages";

    //系统通知
    public static final String SYSTEMNOTITY = ROOT + "/User/systemnotice";

    // 我的专栏
    public static final String MYSUBSCRIBELIST = "api.php?s=Writer/writerMyNewslist";

    //全部专栏
    public static final String SUBSCRIBELIST_SECOND = "api.php?s=/Writer/writerList";

    //免责声明
    public static final String MIANZE = "http://wap.newsapp.example/jhxt/feedback.html";
    //专栏信息
    public static final String SUBSCRIBELIST = ROOT + "/Writer/getTypeListCache";
    //点击消息
    public static final String CLICKMESSAGE = "index.php?s=/Api/Goveronline/closeRemind";

    //签到
    public static final String SIGN = ROOT + "/User/usersign";
    //是否签到
    public static final String ISSIGN = ROOT + "/User/userissign";
    //我的等级
    public static final String MYLEVEL = ROOT + "/User/myLevel";
    //iss是否被人邀请
    public static final String IS_INVITED = ROOT + "/User/isvitited";
    // 是否关注用户接口

    public static final String ISFOCUSUSER = ROOT + "/User/isFocusOnUser";
    //是否置灰
    public static final String NEEDSETGRAY = ROOT + "/AppSetting/getInfo";

    // 关注用户接口

    public static final String FOCUSUSER = ROOT + "/User/focusOnUser";

    //修改用户信息接口：

    public static final String CHANGEPINFO = ROOT + "/User/cmsChangeUser";

    //用户关注动态
    public static final String USERDYNAMIC = ROOT + "/User/friendDynamics";
    // 举报用户接口

    public static final String REPORTUSER = ROOT + "/Configs/reportUser";
    //意见反馈
    public static final String feedback = ROOT + "/Configs/setFeedback";
    //关注用户详情接口:

    public static final String FOCUSUSERDETAIL = "api.php?s=/Writer/writerInfo";
    // 取消关注用户接口

    public static final String REMOVEFOCUSUSER = ROOT + "/User/removeFocus";

    // 新闻里的关注用户详情接口:

    public static final String SUBSCRIBEDETAIL = "api.php?s=/Writer/writerInfo";

    // 新闻回复点赞接口
    public static final String REPLYMESSAGE = "index.php?s=/Api/Goveronline/getRemind";

    /**
     * Relative path under index.php?s=/Api rather than ROOT. It therefore needs a root that serves
     * index.php, not one that serves api.php.
     */
    public static final String GETALLWENZHENG1 = "index.php?s=/Api/Goveronline/getList";

    public static final String GETMYWENZHENG = "index.php?s=/Api/Goveronline/getMyListAll";

    /**
     * SENDWENZHENG is built on ROOT, while SENDWENZHENG1 points at the index.php Api route. The
     * two constants therefore address different scripts.
     */
    public static final String SENDWENZHENG = ROOT + "/GoverOnline/send";

    public static final String SENDWENZHENG1 = "index.php?s=/Api/Goveronline/send";

    public static final String UPLOADIMAGE1 = "index.php?s=/Api/Goveronline/addImg";

    //获取视频列表信息
    public static final String GETVIDEOINFO = ROOT + "/Video/getVideoInfo";

    public static final String VIDEOLIST = ROOT + "/Video/getVideoLastListCache";

    public static final String VIDEOTABS = ROOT + "/Type/getVideoTypeList";
    // 获取直播列表
    public static final String TVLIVELIST = ROOT + "/Media/index";

//--------------订制

    public static final String AREAFUWULIST = "api.php?s=/Type/items";
    /**
     * Same value as AREAFUWULIST. Both write out the api.php?s=/Type/items path instead of
     * building it from ROOT, so a change to ROOT does not reach them.
     */
    public static final String AREAFUWUMAINLIST = "api.php?s=/Type/items";
    public static final String FUWULIST = "api.php?s=/Area/info";

    /**
     * Complete address ending in version=, so the caller appends a version value to finish the
     * query string.
     */
    public static final String ABOUTUS = "http://wap.newsapp.example/jhxt/aboutus.html?version=";//关于我们


////------------------

    //找回密码
    public static final String FINDPWD = ROOT + "/User/cmsChangePwd";

    /**
     * Same route as FINDPWD. The two names resolve to one endpoint until one of the values is
     * edited.
     */
    public static final String CHANGEPWD = ROOT + "/User/cmsChangePwd";      //更改密码
    public static final String SUBJECTNEWSLIST = ROOT + "/Subject/getColumnNews";    //专题新闻列表
    public static final String SUBJECTCOLUMNSLIST = ROOT + "/Subject/getSubjectTypes";   //专题栏目列表
    public static final String GOVERMENTENEWSLIST = ROOT + "/Government/getColumnNews"; //政务新闻列表
    public static final String HIGHRISELIST = ROOT + "/HighLevel/getAllHighLevels";      ///图集
    public static final String ISCELLECTION = ROOT + "/Favorite/isMyFavorite";      //判断新闻是否收藏
    public static final String ADDCOLLECTION = ROOT + "/Favorite/setFavorite"; //新闻评论收藏
    public static final String COLLECTION_DELETE = ROOT + "/Favorite/setFavoriteDel"; //取消收藏
    public static final String COLLECTIONLIST = ROOT + "/Favorite/getFavoriteList"; //收藏列表
    /**
     * Literal path with the api.php?s=/ prefix written out. The result has the same shape as a
     * ROOT-based route.
     */
    public static final String ALBUMIINFO = "api.php?s=/Album/getAlbumInfo";     //photoView
    public static final String ACTIVITESLIST = "api.php?s=/Activity/getactivitys";

    public static final String WENZHENGSEACH = "index.php?s=/Api/Goveronline/searchGover"; //搜索问政
    /**
     * Prefix that the other index.php paths share. Those fields spell the prefix out instead of
     * appending to this constant, so editing it does not change them.
     */
    public static final String ROOTWENZHENG = "index.php?s=/Api";
    public static final String WEATHER = ROOT + "/Weather/index";//天气

    public static final String MYFOCUSUSERLIST = "api.php?s=/Writer/getIdolsList"; //关注列表
    /**
     * Ends at the uid key with no value after it, so the caller must still append the id.
     */
    public static final String MY_INVITE = "api.php?s=/User/myinvitelist/uid";//邀请
    public static final String LIVELIST = ROOT + "/Lives/getList"; //直播
    public static final String LIVEDETAIL = ROOT + "/Lives/liveInfo"; //直播详情
    public static final String LIVECOMMENT = ROOT + "/Lives/setLiveComment"; //直播详情评论
    public static final String LIVEPRAISE = ROOT + "/Lives/dolivepraise"; //直播顶
    public static final String LIVECOLLECTION = ROOT + "/Lives/setLiveFavorite"; //直播收藏
    public static final String LIVEFLASH = ROOT + "/Lives/getFlashList"; //直播新闻
    public static final String LIVESEARCHLIST = ROOT + "/Lives/search"; //直播搜索
    public static final String PAGERLIST = ROOT + "/Paper/getPaper"; // 电子报

    public static final String INVITEURL = "https://ssb.dailypaper.example/jump.htm";
    public static final String SHORTCUT = "http://resource.newsapp.example/h5/desk/desk.html"; // 桌面快捷方式

    public static final String GETHAIBAO = "api.php?s=/Version/getDayAdCachche";    //每日海报
    /**
     * Complete share address used as it stands. Unlike the relative routes, it needs no base
     * prepended.
     */
    public static final String CODE_SHARE = "http://wap.newsapp.example/jhxt/index.php?s=/Public/invitedcode"; //邀请码分享


    /**
     * Application id for WeChat authorization. Because it is final and inlined, a new value needs
     * a rebuild of every class that reads it.
     */
    public static final String WXAPPID = "YOUR_WECHAT_APP_ID";   // 微信授权码
    public static final String REPORTUSERLOCATION = ROOT + "/User/setUserStatInfo";   // 上传用户当前文章阅读位置
    public static final String GETUSERINFO = ROOT + "/User/commonInfo";   // 接口为普通用户、作者、后台管理员的信息接口，在页面刚进入时调用，错误时用与判断是否打开用户注册页面
    /**
     * Same route as CHECKCOMMENT, so the two names currently address one endpoint.
     */
    public static final String NEWSCOMMENT = ROOT + "/Comment/getCommentList";   // 文章评论列表（不带作者信息）
    public static final String REPORTDOWNLOAD = ROOT + "/Stat/appDownloadStat";   // 客户端下载统计
    public static final String REPORTUPGRADE = ROOT + "/Stat/appUpdateStat";   // 客户端更新统计
    public static final String REPORTAD = ROOT + "/Stat/adStat";   // 客户端广告统计
    public static final String REPORTREADTIME = ROOT + "/Stat/readTimeStat";   // 客户端阅读时长统计


    /**
     * Writer routes are written as api.php?s=/ literals, not built from ROOT. A change to ROOT
     * therefore leaves them untouched.
     */
    public static final String WRITERNEWSLIST = "api.php?s=/Writer/writerNewslist";    // 专栏文章列表（不带作者信息）
    public static final String WRITERSEARCH = "api.php?s=/Writer/writerSearch";    // 专栏搜索

    /**
     * Complete external page addresses used as they stand. None of them is joined with ROOT or
     * with any host root above.
     */
    public static final String KUAIDI = "https://m.kuaidi100.com";
    public static final String HUOCHEPIAO = "https://touch.train.qunar.com/";
    public static final String PIAO = "https://touch.piao.qunar.com";
    public static final String JIUDIAN = "https://touch.qunar.com/hotel";
    public static final String MAOYAN = "https://m.maoyan.com/imeituan";
    public static final String TIANQI = "https://waptianqi.2345.com";

    public static final String MEISHI = "https://meishi.meituan.com/i";
    public static final String MEITUAN = "https://i.waimai.meituan.com/mti/home";
    public static final String CHEDUO = "http://cx.cheduo.com/cwz/mobile";
    /**
     * Ends with its id query value already filled in. Unlike the appid= and version= entries,
     * nothing is appended to it.
     */
    public static final String DONGBO_URL = "http://www.partnermall.example/code.aspx?id=115";

}
