package cn.com.zennotor.client.model.news;

import com.google.gson.annotations.SerializedName;

/**
 * A column entry of the horizontal column strip: logo and name; type "1" opens the column tidX in
 * the list, any other type opens link.
 */
public class ChildsBean {

    @SerializedName("logo")
    private String logo;
    @SerializedName("cnname")
    private String cnname;
    @SerializedName("type")
    private String type;
    @SerializedName("tid")
    private String tidX;
    @SerializedName("link")
    private String link;

    public String getLogo() {
        return logo;
    }

    public String getCnname() {
        return cnname;
    }

    public String getType() {
        return type;
    }

    public String getTidX() {
        return tidX;
    }

    public String getLink() {
        return link;
    }
}
