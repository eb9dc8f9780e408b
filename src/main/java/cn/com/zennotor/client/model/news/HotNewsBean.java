/*
 * Gson fills each field from its @SerializedName key, and there are no setters, so an instance is
 * read-only once parsed. It carries the same article keys as the highrise row and adds the column
 * id, the vote flag and three counters. Serializable lets the whole object pass through Java
 * serialization, which also requires the list held in imgs to be serializable.
 */
package cn.com.zennotor.client.model.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * An article of the hot-rank row of a news list; NewsBean copies it to open it.
 */
public class HotNewsBean implements Serializable {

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
    @SerializedName("sort_order")
    private String sortOrder;
    @SerializedName("status")
    private String status;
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
     * Image addresses in JSON order; null, not empty, when the key is missing.
     */
    @SerializedName("imgs")
    private List<String> imgs;
    @SerializedName("newsflag")
    private String newsflag;
    @SerializedName("columnid")
    private String columnid;
    @SerializedName("voteflag")
    private String voteflag;
    /**
     * The comment, like and favourite counts arrive as strings, so they can be shown without
     * conversion. Arithmetic such as adding one after a like needs Integer.parseInt and a guard
     * for null or non-numeric text.
     */
    @SerializedName("comcount")
    private String comcount;
    @SerializedName("praisecount")
    private String praisecount;
    @SerializedName("favoritecount")
    private String favoritecount;

    public String getRtype() {
        return rtype;
    }

    public String getRvalue() {
        return rvalue;
    }

    public String getNid() {
        return nid;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getCopyfrom() {
        return copyfrom;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getSid() {
        return sid;
    }

    public String getComflag() {
        return comflag;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getNewsflag() {
        return newsflag;
    }

    public String getColumnid() {
        return columnid;
    }

    public String getVoteflag() {
        return voteflag;
    }

    public String getComcount() {
        return comcount;
    }

    public String getPraisecount() {
        return praisecount;
    }

    public String getFavoritecount() {
        return favoritecount;
    }
}
