/*
 * Holds the detail record of one news item as Gson reads it from JSON. Each field is bound to a
 * JSON key by @SerializedName, so the Java name can change freely while the annotation string must
 * match the server key exactly. Almost every value, including counts, flags and times, is kept as
 * a String, and keys absent from the JSON leave their field null. The only non-String fields are
 * the imgs list and the nested writerinfo object. Implementing Serializable lets a whole instance
 * be written with Java object serialization, which also needs every non-null field value to be
 * serializable.
 */
package cn.com.zennotor.client.model.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's structure; adding,
 * removing or retyping a field changes it, and instances serialized before the change can no
 * longer be read back.
 */
public class NewsDetailBean implements Serializable {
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

    /**
     * Counters such as comcount, viewnum and praisenum stay Strings because Gson turns a JSON
     * number into its text form for a String field, so callers must parse them and handle null or
     * non-numeric text themselves.
     */
    @SerializedName("comcount")
    private String comcount;
    @SerializedName("viewnum")
    private String viewnum;
    @SerializedName("praisenum")
    private String praisenum;
    /**
     * The JSON key sort_order maps to the camel-case field sortOrder, and create_time and
     * update_time are renamed the same way, while publish_time keeps its underscore in both the
     * field and its accessors.
     */
    @SerializedName("sort_order")
    private String sortOrder;
    @SerializedName("status")
    private String status;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("type")
    private String type;
    @SerializedName("sid")
    private String sid;
    @SerializedName("comflag")
    private String comflag;
    @SerializedName("newsurl")
    private String newsurl;
    @SerializedName("update_time")
    private String updateTime;
    /**
     * ispraise and isfavorite are String flags rather than booleans, so whatever value the server
     * sends is kept verbatim and must be compared as text.
     */
    @SerializedName("ispraise")
    private String ispraise;
    @SerializedName("isfavorite")
    private String isfavorite;
    /**
     * imgs is null, not an empty list, when the key is absent; an empty JSON array gives an empty
     * list.
     */
    @SerializedName("imgs")
    private List<String> imgs;
    @SerializedName("voteflag")
    private String voteflag;
    @SerializedName("wemedia")
    private String wemedia;
    /**
     * Gson fills writerinfo from a JSON object under this key, and Java serialization of this bean
     * needs WriterInfoBean to be Serializable whenever the field is non-null.
     */
    @SerializedName("writerinfo")
    private WriterInfoBean writerinfo;
    /**
     * praisecount sits beside praisenum and each is mapped from its own key; nothing here keeps
     * the two in step.
     */
    @SerializedName("praisecount")
    private String praisecount;
    @SerializedName("favoritecount")
    private String favoritecount;
    @SerializedName("sharecount")
    private String sharecount;
    @SerializedName("publish_time")
    private String publish_time;
    @SerializedName("content")
    private String content;
    @SerializedName("eyeCon")
    private String eyeCon;//阅读次数
    @SerializedName("islogin")
    private String islogin;
    @SerializedName("isshare")
    private String isshare;
    @SerializedName("shareurl")
    private String shareurl;

    /**
     * The accessor names follow the underscored field name, so the bean property is publish_time,
     * unlike the camel-case createTime and updateTime.
     */
    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getEyeCon() {
        return eyeCon;
    }

    public void setEyeCon(String eyeCon) {
        this.eyeCon = eyeCon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getWemedia() {
        return wemedia;
    }

    public void setWemedia(String wemedia) {
        this.wemedia = wemedia;
    }

    public WriterInfoBean getWriterinfo() {
        return writerinfo;
    }

    public void setWriterinfo(WriterInfoBean writerinfo) {
        this.writerinfo = writerinfo;
    }

    public String getVoteflag() {
        return voteflag;
    }

    public void setVoteflag(String voteflag) {
        this.voteflag = voteflag;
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

    public String getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(String praisenum) {
        this.praisenum = praisenum;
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

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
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

    public String getSharecount() {
        return sharecount;
    }

    public void setSharecount(String sharecount) {
        this.sharecount = sharecount;
    }

    /**
     * Builds a one-line description in which string fields are quoted, while imgs and writerinfo
     * are appended through their own toString, and a null field prints as null.
     */
    @Override
    public String toString() {
        // publish_time, content, eyeCon, islogin, isshare and shareurl are not included, so two
        // beans that differ only in those fields print identically.
        return "NewsDetailBean{" +
                "rtype='" + rtype + '\'' +
                ", rvalue='" + rvalue + '\'' +
                ", nid='" + nid + '\'' +
                ", tid='" + tid + '\'' +
                ", title='" + title + '\'' +
                ", copyfrom='" + copyfrom + '\'' +
                ", comcount='" + comcount + '\'' +
                ", viewnum='" + viewnum + '\'' +
                ", praisenum='" + praisenum + '\'' +
                ", sortOrder='" + sortOrder + '\'' +
                ", status='" + status + '\'' +
                ", createTime='" + createTime + '\'' +
                ", type='" + type + '\'' +
                ", sid='" + sid + '\'' +
                ", comflag='" + comflag + '\'' +
                ", newsurl='" + newsurl + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", ispraise='" + ispraise + '\'' +
                ", isfavorite='" + isfavorite + '\'' +
                ", imgs=" + imgs +
                ", voteflag='" + voteflag + '\'' +
                ", wemedia='" + wemedia + '\'' +
                ", writerinfo=" + writerinfo +
                ", praisecount='" + praisecount + '\'' +
                ", favoritecount='" + favoritecount + '\'' +
                ", sharecount='" + sharecount + '\'' +
                '}';
    }
}
