package cn.com.zennotor.client.model.welcome;

import com.google.gson.annotations.SerializedName;

/**
 * A splash image: the picture, the link it opens and how long it shows, in milliseconds.
 */
public class ImageBean {

    @SerializedName("imgurl")
    private String imgurl;
    @SerializedName("link")
    private String link;
    @SerializedName("timesize")
    private String timesize;

    public String getImgurl() {
        return imgurl;
    }

    public String getLink() {
        return link;
    }

    public String getTimesize() {
        return timesize;
    }
}
