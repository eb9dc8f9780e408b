package cn.com.zennotor.client.model.newspager;

import com.google.gson.annotations.SerializedName;

/**
 * A newspaper of the reading tab: name, cover picture and the address of its pages.
 */
public class NewspagerBean {

    @SerializedName("name")
    private String name;
    @SerializedName("imgurl")
    private String imgurl;
    @SerializedName("url")
    private String url;

    public String getName() {
        return name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getUrl() {
        return url;
    }
}
