/*
 * Holds one live broadcast as Gson reads it; each field is bound to its JSON key by
 * @SerializedName, so a field can be renamed as long as its annotation stays. Counts and flags
 * such as viewcount, praisecount, isfavorite and ispraise stay strings, as the server sends them.
 * Only id and newsurl have setters, so they are the only fields a caller can change after parsing.
 * Because the bean is Serializable so it can travel in an Intent, any field added to it must be
 * serializable too.
 */
package cn.com.zennotor.client.model.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One live broadcast in the list and the detail page; Serializable so it can travel in an Intent.
 */
public class LiveItemBean implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("pic")
    private String pic;
    @SerializedName("newsurl")
    private String newsurl;
    @SerializedName("type")
    private String type;
    @SerializedName("rtype")
    private String rtype;
    /**
     * Null when the response has no imgs key.
     */
    @SerializedName("imgs")
    private List<String> imgs;
    @SerializedName("status")
    private String status;
    @SerializedName("viewcount")
    private String viewcount;
    @SerializedName("comcount")
    private String comcount;
    @SerializedName("praisecount")
    private String praisecount;
    @SerializedName("favoritecount")
    private String favoritecount;
    @SerializedName("sharecount")
    private String sharecount;
    @SerializedName("isfavorite")
    private String isfavorite;
    @SerializedName("ispraise")
    private String ispraise;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public String getType() {
        return type;
    }

    public String getRtype() {
        return rtype;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getStatus() {
        return status;
    }

    public String getViewcount() {
        return viewcount;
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

    public String getSharecount() {
        return sharecount;
    }

    public String getIsfavorite() {
        return isfavorite;
    }

    public String getIspraise() {
        return ispraise;
    }
}
