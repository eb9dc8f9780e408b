/*
 * Describes one news entry in a form that both Gson and LitePal can use. @SerializedName binds
 * each field to a JSON key, and extending DataSupport lets an instance be stored and queried as a
 * database row through LitePal. Counts, flags and times are Strings, and keys absent from the JSON
 * leave their fields null. The getters and setters only read and write the fields and do no
 * conversion.
 */
package cn.com.zennotor.client.model.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Serializable lets the same object also pass through Java serialization, which needs every
 * non-null list element to be serializable too; with no serialVersionUID declared, the JVM derives
 * one from the class's structure.
 */
public class SubChildBean extends DataSupport implements Serializable{

    @SerializedName("rtype")
    private String rtype;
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
    /**
     * This bean maps the key viewcount, whereas NewsDetailBean maps viewnum, so values do not
     * carry over between the two types unless they are copied explicitly.
     */
    @SerializedName("viewcount")
    private String viewcount;
    @SerializedName("praisecount")
    private String praisecount;
    @SerializedName("favoritecount")
    private String favoritecount;
    /**
     * sort_order, update_time and publish_time become camel-case Java fields; only the annotation
     * string has to match the JSON.
     */
    @SerializedName("sort_order")
    private String sortOrder;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("content")
    private String content;
    @SerializedName("status")
    private String status;
    @SerializedName("update_time")
    private String updateTime;
    @SerializedName("publish_time")
    private String publishTime;
    @SerializedName("newsurl")
    private String newsurl;
    @SerializedName("type")
    private String type;
    @SerializedName("sid")
    private String sid;
    /**
     * videourl and liveurl are separate keys, each null when absent, and videoflag and newsflag
     * beside them are kept as text markers.
     */
    @SerializedName("videourl")
    private String videourl;
    @SerializedName("voteflag")
    private String voteflag;
    @SerializedName("comflag")
    private String comflag;
    @SerializedName("liveurl")
    private String liveurl;
    @SerializedName("newsflag")
    private String newsflag;
    @SerializedName("videoflag")
    private String videoflag;
    @SerializedName("columnid")
    private String columnid;
    @SerializedName("wemedia")
    private String wemedia;
    /**
     * ispraise and isfavorite are kept as text flags, and the getters return them as received,
     * with no parsing to boolean.
     */
    @SerializedName("ispraise")
    private String ispraise;
    @SerializedName("isfavorite")
    private String isfavorite;
    /**
     * isAd and trueType use camel-case JSON keys, unlike most keys here, and the annotation
     * strings must keep that exact case because Gson matches keys case-sensitively.
     */
    @SerializedName("isAd")
    private String isAd;
    @SerializedName("trueType")
    private String trueType;
    @SerializedName("authorname")
    private String authorname;
    /**
     * imgs is null when the key is absent and an empty list for an empty JSON array.
     */
    @SerializedName("imgs")
    private List<String> imgs;
    /**
     * Declared as List<?>, so Gson has no element type and builds each element from its JSON
     * shape: objects become maps, numbers become Doubles and strings stay Strings, and callers
     * must cast accordingly.
     */
    @SerializedName("medianews")
    private List<?> medianews;
    /**
     * isSubChild is read as a JSON array and its elements are decoded the same untyped way as
     * medianews; a boolean or string under this key makes Gson throw while parsing.
     */
    @SerializedName("isSubChild")
    private List<?> isSubChild;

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

    public String getAuthorname() {
        return authorname;
    }

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public String getWemedia() {
        return wemedia;
    }

    public void setWemedia(String wemedia) {
        this.wemedia = wemedia;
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

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTrueType() {
        return trueType;
    }

    public void setTrueType(String trueType) {
        this.trueType = trueType;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getVoteflag() {
        return voteflag;
    }

    public void setVoteflag(String voteflag) {
        this.voteflag = voteflag;
    }

    public String getComflag() {
        return comflag;
    }

    public void setComflag(String comflag) {
        this.comflag = comflag;
    }

    public String getNewsflag() {
        return newsflag;
    }

    public void setNewsflag(String newsflag) {
        this.newsflag = newsflag;
    }

    public String getColumnid() {
        return columnid;
    }

    public void setColumnid(String columnid) {
        this.columnid = columnid;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getLiveurl() {
        return liveurl;
    }

    public void setLiveurl(String liveurl) {
        this.liveurl = liveurl;
    }

    public String getIsAd() {
        return isAd;
    }

    public void setIsAd(String isAd) {
        this.isAd = isAd;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public String getVideoflag() {
        return videoflag;
    }

    public void setVideoflag(String videoflag) {
        this.videoflag = videoflag;
    }

    public String getIspraise() {
        return ispraise;
    }

    public void setIspraise(String ispraise) {
        this.ispraise = ispraise;
    }

    public String getIsfavorite() {
        return isfavorite;
    }

    public void setIsfavorite(String isfavorite) {
        this.isfavorite = isfavorite;
    }

    public String getComcount() {
        return comcount;
    }

    public void setComcount(String comcount) {
        this.comcount = comcount;
    }

    public String getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(String praisecount) {
        this.praisecount = praisecount;
    }

    public String getViewcount() {
        return viewcount;
    }

    public void setViewcount(String viewcount) {
        this.viewcount = viewcount;
    }

    public String getFavoritecount() {
        return favoritecount;
    }

    public void setFavoritecount(String favoritecount) {
        this.favoritecount = favoritecount;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this bean.
     */
    public List<?> getIsSubChild() {
        return isSubChild;
    }

    public void setIsSubChild(List<?> isSubChild) {
        this.isSubChild = isSubChild;
    }

    /**
     * Elements come back in whatever form Gson built them, for example maps for JSON objects, so
     * callers must check their types before use.
     */
    public List<?> getMedianews() {
        return medianews;
    }

    public void setMedianews(List<?> medianews) {
        this.medianews = medianews;
    }
}
