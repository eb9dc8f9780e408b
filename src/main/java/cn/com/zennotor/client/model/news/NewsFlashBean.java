/*
 * Gson fills every field from its @SerializedName key, and there are no setters, so a slide is
 * read-only once parsed. It does not implement Serializable, so it cannot go through Java
 * serialization as a whole.
 */
package cn.com.zennotor.client.model.news;

import com.google.gson.annotations.SerializedName;

/**
 * A slide of a news banner: picture, title and the article it opens; islogin "1" when opening it
 * needs a login.
 */
public class NewsFlashBean {

    @SerializedName("imgurl")
    private String imgurl;
    @SerializedName("nid")
    private String nid;
    @SerializedName("title")
    private String title;
    @SerializedName("update_time")
    private String updateTime;
    @SerializedName("tid")
    private String tid;
    @SerializedName("rtype")
    private String rtype;
    @SerializedName("rvalue")
    private String rvalue;
    @SerializedName("newsurl")
    private String newsurl;
    /**
     * Kept as text, so any check must compare strings; "1".equals(islogin) also handles a null
     * value.
     */
    @SerializedName("islogin")
    private String islogin;

    public String getImgurl() {
        return imgurl;
    }

    public String getNid() {
        return nid;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getTid() {
        return tid;
    }

    public String getRtype() {
        return rtype;
    }

    public String getRvalue() {
        return rvalue;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public String getIslogin() {
        return islogin;
    }
}
