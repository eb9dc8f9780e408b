/*
 * Holds one news-list entry as Gson reads it from JSON, and doubles as a LitePal row so that a
 * list's last successful refresh can be shown again from local storage. cache stamps each row with
 * the list key held in cachetid, deletes that key's earlier rows and saves the new ones, and
 * cached reads them back by the same key. The four copy constructors turn nested items (high-rise,
 * hot-rank, topic-child and subscribed-media entries) into plain rows. getItemType turns the type
 * string into the view-type id a multi-item adapter uses to pick a layout.
 */
package cn.com.zennotor.client.model.news;

import cn.com.zennotor.client.model.weather.WeatherNewBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Extending DataSupport makes each instance a LitePal row in this class's table, which is what
 * deleteAll, saveAll and where in cache and cached work on. Serializable also covers the nested
 * weather object and lists, so when they are set their element types must be Serializable too, or
 * writing the object throws NotSerializableException.
 */
public class NewsBean extends DataSupport implements Serializable, MultiItemEntity {
    /**
     * View-type ids returned by getItemType, and each must differ from the others because the
     * adapter keys one layout per id. There is no id 3, and LEFTPIC (2) is also the fallback for
     * unknown types.
     */
    public static final int NOPIC = 1;
    public static final int LEFTPIC = 2;
    public static final int THREEPIC = 4;
    public static final int BIGPIC = 5;
    public static final int SCROLLNEWS = 6;//轮播
    public static final int SCROLLSUBSCRIBE = 7;//没有数据的订阅
    public static final int VIDEOBIG = 8;//视频大图
    public static final int SCROLLNEWSZHUANTI = 9;//轮播更多专题
    public static final int SCROLLHOTRANK = 10;//热点新闻排行
    public static final int HIGHRISE = 11;//新闻列表页新特效类型
    public static final int WEATHER = 12;//新闻列表顶部天气类型



    /**
     * Filled only by Gson: none of the copy constructors set weather, highlist, hotrank,
     * mySubChild or medianews.
     */
    @SerializedName("weather")
    private WeatherNewBean weather;

    @SerializedName("highlist")
    private List<HighriseBeanNew> highlist;//新闻列表页高楼凯风效果新闻数据

    /**
     * Counts such as this, sharecount, comcount, viewnum, praisecount and favoritecount are kept
     * as strings, so parse them before any arithmetic and expect null when the JSON leaves them
     * out.
     */
    @SerializedName("viewcount")
    private String viewcount;
    @SerializedName("sharecount")
    private String sharecount;



    @SerializedName("hotrank")
    private List<HotNewsBean> hotrank;//热点新闻排行数据

    /**
     * Read from the JSON key isSubChild, not the field name, so changing the annotation changes
     * what Gson matches. Each SubChildBean can become a row through the SubChildBean constructor.
     */
    @SerializedName("isSubChild")
    private List<SubChildBean> mySubChild;

    @SerializedName("videoflag")
    private String  videoflag;


    @SerializedName("showWeightStyle")//权重
    private String showWeightStyle;

    @SerializedName("tagStyle")//标签显示
    private String tagStyle;

    @SerializedName("content")//资讯的内容
    private String content;

    @SerializedName("mediaName")//媒体名
    private String mediaName;

    @SerializedName("shareurl")//分享地址
    private String shareurl;

    @SerializedName("isshare")
    private String isshare;

    @SerializedName("islogin")
    private String islogin;


    @SerializedName("listStyle")
    private String listStyle;


    @SerializedName("videourl")//视频和直播地址
    private String videourl;




    @SerializedName("rtype")
    private String rtype;//0资讯/1专题/2虚拟头条（对应value为头条工号）

    @SerializedName("rvalue")
    private String rvalue;

    @SerializedName("nid")
    private String nid;

    @SerializedName("tid")
    private String tid;

    @SerializedName("title")
    private String title;

    @SerializedName("copyfrom")
    private String copyfrom;

    @SerializedName("comcount")
    private String comcount;

    @SerializedName("viewnum")
    private String viewnum;

    /**
     * The JSON key is sort_order, and updateTime and createTime below also map from snake_case
     * keys, so the Java names are not what Gson matches.
     */
    @SerializedName("sort_order")
    private String sortOrder;

    @SerializedName("status")
    private String status;



    @SerializedName("type")
    private String type;
    //文章类型，决定列表项布局（见 getItemType）

    @SerializedName("sid")
    private String sid;

    @SerializedName("comflag")
    private String comflag;
    //1 表示可以评论，0 表示不可以评论
    @SerializedName("columnid")
    private String columnid;

    @SerializedName("outline")
    private String outline;

    @SerializedName("voteflag")
    private String voteflag;

    @SerializedName("newsurl")
    private String newsurl;

    @SerializedName("update_time")
    private String updateTime;

    @SerializedName("istop")
    private String istop;

    /**
     * Image list that every copy constructor fills. The separate img list below comes only from
     * the JSON key img, and no constructor sets it.
     */
    @SerializedName("imgs")
    private List<String> imgs;

    @SerializedName("medianews")
    private List<MediaNewsBean> medianews;//订阅媒体的数据列表



    @SerializedName("img")
    private List<String> img;

    @SerializedName("newsflag")
    private String newsflag ;

    @SerializedName("praisecount")
    private String praisecount ;

    @SerializedName("favoritecount")
    private String favoritecount ;

    @SerializedName("create_time")
    private String createTime;

    /**
     * The list (channel tid, area, column or leader) whose refresh cached this row, so each
     * list's cache is read and replaced on its own, by cache and cached.
     */
    private String cachetid;





    /**
     * Explicit no-arg constructor, needed because declaring the copy constructors removes the
     * implicit one. Gson uses it when it is present.
     */
    public NewsBean() {
    }

    /** Replaces the rows this list cached before with these. */
    public static void cache(String cachetid, List<NewsBean> rows) {
        // Stamp every row before saving so that saveAll writes the key cached later filters on.
        // Rows must be non-null, or this loop throws NullPointerException.
        for (NewsBean row : rows) {
            row.cachetid = cachetid;
        }
        // Delete before saving: the other way round, deleteAll would also remove the rows just
        // saved. An empty list still runs the delete and leaves this key with no rows, and rows
        // under other keys are untouched.
        DataSupport.deleteAll(NewsBean.class, "cachetid = ?", cachetid);
        DataSupport.saveAll(rows);
    }

    /** The rows this list's last successful refresh cached. */
    public static List<NewsBean> cached(String cachetid) {
        // Returns only rows stored under exactly this key, so cached("12") after cache("12", rows)
        // gives those rows back and never rows saved under another key. The query applies no sort.
        return DataSupport.where("cachetid = ?", cachetid).find(NewsBean.class);
    }


    public String getViewcount() {
        return viewcount;
    }

    public void setViewcount(String viewcount) {
        this.viewcount = viewcount;
    }

    public String getSharecount() {
        return sharecount;
    }

    public void setSharecount(String sharecount) {
        this.sharecount = sharecount;
    }

    public WeatherNewBean getWeather() {
        return weather;
    }

    public void setWeather(WeatherNewBean weather) {
        this.weather = weather;
    }

    public List<HighriseBeanNew> getHighlist() {
        return highlist;
    }

    public void setHighlist(List<HighriseBeanNew> highlist) {
        this.highlist = highlist;
    }

    public String getIslogin() {
        return islogin;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public String getIsshare() {
        return isshare;
    }

    public void setIsshare(String isshare) {
        this.isshare = isshare;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    /**
     * Copies the fields a high-rise entry shares with a list row. columnid, voteflag and the three
     * counts stay null. type is copied, so getItemType lays the row out by the source entry's own
     * type.
     */
    public NewsBean(HighriseBeanNew mediaNewsBean) {
        this.rtype = mediaNewsBean.getRtype();
        this.rvalue = mediaNewsBean.getRvalue();
        this.nid = mediaNewsBean.getNid();
        this.tid = mediaNewsBean.getTid();
        this.title = mediaNewsBean.getTitle();
        this.copyfrom = mediaNewsBean.getCopyfrom();
        this.sortOrder = mediaNewsBean.getSortOrder();
        this.status = mediaNewsBean.getStatus();
        this.type = mediaNewsBean.getType();
        this.sid = mediaNewsBean.getSid();
        this.comflag = mediaNewsBean.getComflag();
        this.newsurl = mediaNewsBean.getNewsurl();
        this.updateTime = mediaNewsBean.getUpdateTime();
        this.imgs = mediaNewsBean.getImgs();
        this.newsflag = mediaNewsBean.getNewsflag();
    }

    /**
     * Hot-rank entry to row: on top of the high-rise set it adds columnid, voteflag, comcount,
     * praisecount and favoritecount, but leaves viewnum, createTime, outline and istop null.
     */
    public NewsBean(HotNewsBean mediaNewsBean) {
        this.rtype = mediaNewsBean.getRtype();
        this.rvalue = mediaNewsBean.getRvalue();
        this.nid = mediaNewsBean.getNid();
        this.tid = mediaNewsBean.getTid();
        this.title = mediaNewsBean.getTitle();
        this.copyfrom = mediaNewsBean.getCopyfrom();
        this.sortOrder = mediaNewsBean.getSortOrder();
        this.status = mediaNewsBean.getStatus();
        this.type = mediaNewsBean.getType();
        this.sid = mediaNewsBean.getSid();
        this.comflag = mediaNewsBean.getComflag();
        this.columnid = mediaNewsBean.getColumnid();
        this.voteflag = mediaNewsBean.getVoteflag();
        this.newsurl = mediaNewsBean.getNewsurl();
        this.updateTime = mediaNewsBean.getUpdateTime();

        this.imgs = mediaNewsBean.getImgs();
        this.newsflag = mediaNewsBean.getNewsflag();
        this.comcount = mediaNewsBean.getComcount();
        this.praisecount = mediaNewsBean.getPraisecount();
        this.favoritecount = mediaNewsBean.getFavoritecount();
    }

    /**
     * Copies the same set of fields as the hot-rank constructor, taken from a topic-child entry.
     */
    public NewsBean(SubChildBean mediaNewsBean) {//专题加载更多
        this.rtype = mediaNewsBean.getRtype();
        this.rvalue = mediaNewsBean.getRvalue();
        this.nid = mediaNewsBean.getNid();
        this.tid = mediaNewsBean.getTid();
        this.title = mediaNewsBean.getTitle();
        this.copyfrom = mediaNewsBean.getCopyfrom();
        this.sortOrder = mediaNewsBean.getSortOrder();
        this.status = mediaNewsBean.getStatus();
        this.type = mediaNewsBean.getType();
        this.sid = mediaNewsBean.getSid();
        this.comflag = mediaNewsBean.getComflag();
        this.columnid = mediaNewsBean.getColumnid();
        this.voteflag = mediaNewsBean.getVoteflag();
        this.newsurl = mediaNewsBean.getNewsurl();
        this.updateTime = mediaNewsBean.getUpdateTime();

        this.imgs = mediaNewsBean.getImgs();
        this.newsflag = mediaNewsBean.getNewsflag();
        this.comcount = mediaNewsBean.getComcount();
        this.praisecount = mediaNewsBean.getPraisecount();
        this.favoritecount = mediaNewsBean.getFavoritecount();
    }

    /**
     * The widest copy of the four, adding viewnum, createTime, outline and istop to the hot-rank
     * set. Fields that no constructor sets, such as content, videourl, mediaName or listStyle,
     * stay null, and cachetid stays null until cache is called.
     */
    public NewsBean(MediaNewsBean mediaNewsBean) {
        this.rtype = mediaNewsBean.getRtype();
        this.rvalue = mediaNewsBean.getRvalue();
        this.nid = mediaNewsBean.getNid();
        this.tid = mediaNewsBean.getTid();
        this.title = mediaNewsBean.getTitle();
        this.copyfrom = mediaNewsBean.getCopyfrom();
        this.viewnum = mediaNewsBean.getViewnum();
        this.sortOrder = mediaNewsBean.getSortOrder();
        this.status = mediaNewsBean.getStatus();
        this.createTime = mediaNewsBean.getCreateTime();
        this.type = mediaNewsBean.getType();
        this.sid = mediaNewsBean.getSid();
        this.comflag = mediaNewsBean.getComflag();
        this.columnid = mediaNewsBean.getColumnid();
        this.outline = mediaNewsBean.getOutline();
        this.voteflag = mediaNewsBean.getVoteflag();
        this.newsurl = mediaNewsBean.getNewsurl();
        this.updateTime = mediaNewsBean.getUpdateTime();
        this.istop = mediaNewsBean.getIstop();

        this.imgs = mediaNewsBean.getImgs();
        this.newsflag = mediaNewsBean.getNewsflag();
        this.comcount = mediaNewsBean.getComcount();
        this.praisecount = mediaNewsBean.getPraisecount();
        this.favoritecount = mediaNewsBean.getFavoritecount();
    }

    public String getShowWeightStyle() {
        return showWeightStyle;
    }

    public void setShowWeightStyle(String showWeightStyle) {
        this.showWeightStyle = showWeightStyle;
    }

    public List<HotNewsBean> getHotrank() {
        return hotrank;
    }

    public void setHotrank(List<HotNewsBean> hotrank) {
        this.hotrank = hotrank;
    }

    public List<SubChildBean> getMySubChild() {
        return mySubChild;
    }

    public void setMySubChild(List<SubChildBean> mySubChild) {
        this. mySubChild = mySubChild;
    }

    public String getVideoflag() {
        return videoflag;
    }

    public void setVideoflag(String videoflag) {
        this.videoflag = videoflag;
    }

    public String getListStyle() {
        return listStyle;
    }

    public void setListStyle(String listStyle) {
        this.listStyle = listStyle;
    }

    public String getTagStyle() {
        return tagStyle;
    }

    public void setTagStyle(String tagStyle) {
        this.tagStyle = tagStyle;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<MediaNewsBean> getMedianews() {
        return medianews;
    }

    public void setMedianews(List<MediaNewsBean> medianews) {
        this.medianews = medianews;
    }

    public String getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(String praisecount) {
        this.praisecount = praisecount;
    }

    public String getFavoritecount() {
        return favoritecount;
    }

    public void setFavoritecount(String favoritecount) {
        this.favoritecount = favoritecount;
    }

    public String getRtype() {
        return rtype;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public String getRvalue() {
        return rvalue;
    }

    public void setRvalue(String rvalue) {
        this.rvalue = rvalue;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCopyfrom() {
        return copyfrom;
    }

    public void setCopyfrom(String copyfrom) {
        this.copyfrom = copyfrom;
    }

    public String getComcount() {
        return comcount;
    }

    public void setComcount(String comcount) {
        this.comcount = comcount;
    }

    public String getViewnum() {
        return viewnum;
    }

    public void setViewnum(String viewnum) {
        this.viewnum = viewnum;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getComflag() {
        return comflag;
    }

    public void setComflag(String comflag) {
        this.comflag = comflag;
    }

    public String getColumnid() {
        return columnid;
    }

    public void setColumnid(String columnid) {
        this.columnid = columnid;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getVoteflag() {
        return voteflag;
    }

    public void setVoteflag(String voteflag) {
        this.voteflag = voteflag;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getIstop() {
        return istop;
    }

    public void setIstop(String istop) {
        this.istop = istop;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public String getNewsflag() {
        return newsflag;
    }

    public void setNewsflag(String newsflag) {
        this.newsflag = newsflag;
    }

    @Override
    public int getItemType() {

        // Matches by string equality, so null, "", " 4" or "04" all fall through to LEFTPIC. For
        // "1" and "4" to "12" the id returned equals the number in the string; for example, "9"
        // gives SCROLLNEWSZHUANTI (9). Branch order does not matter because each branch compares
        // against a different literal.
        if ("4".equals(getType())){
            return THREEPIC;
        }else if ("1".equals(getType())){
            return NOPIC;
        }else if ("6".equals(getType())){
            return SCROLLNEWS;
        }else if ("7".equals(getType())){
            return SCROLLSUBSCRIBE;
        }else if ("8".equals(getType())){
            return VIDEOBIG;
        }else if ("5".equals(getType())){
            return BIGPIC;
        }else if ("9".equals(getType())){
            return SCROLLNEWSZHUANTI;
        }else if ("10".equals(getType())){
            return SCROLLHOTRANK;
        }else if ("11".equals(getType())){
            return HIGHRISE;
        } else if ("12".equals(getType())){
            return WEATHER;
        }
        // Reached for "2", giving 2 as well, and for "3" or any other value, which all share the
        // left-picture layout.
        return LEFTPIC;

    }
}
