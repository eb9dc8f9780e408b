/*
 * Gson fills every field from the JSON key named in its @SerializedName, and Serializable lets an
 * instance pass whole through Java serialization. The picture, login flag, type and nid have only
 * getters, so they stay as parsed. The link and the share fields (newsurl, name, desc, isshare,
 * shareurl) also have setters, so client code can overwrite them after parsing.
 */
package cn.com.zennotor.client.model.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The floating button of a news list: its picture, what it opens (type, nid, newsurl), whether it
 * needs a login, and the share name, description and link.
 */
public class FloatBean implements Serializable {

    @SerializedName("imageurl")
    private String imageurl;
    /**
     * Kept as the raw string from the JSON with no conversion to a boolean, so callers compare the
     * text themselves; "1".equals(islogin) also copes with a null value.
     */
    @SerializedName("islogin")
    private String islogin;
    @SerializedName("type")
    private String type;
    @SerializedName("nid")
    private String nid;
    @SerializedName("newsurl")
    private String newsurl;
    @SerializedName("name")
    private String name;
    @SerializedName("desc")
    private String desc;
    @SerializedName("isshare")
    private String isshare;
    @SerializedName("shareurl")
    private String shareurl;

    public String getImageurl() {
        return imageurl;
    }

    public String getIslogin() {
        return islogin;
    }

    public String getType() {
        return type;
    }

    public String getNid() {
        return nid;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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
}
