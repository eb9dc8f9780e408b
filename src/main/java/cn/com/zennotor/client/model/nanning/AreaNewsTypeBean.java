package cn.com.zennotor.client.model.nanning;

import com.google.gson.annotations.SerializedName;

/**
 * The news-section block of the area page; style picks which section shows.
 */
public class AreaNewsTypeBean {
    @SerializedName("style")
    private String style;

    public String getStyle() {
        return style;
    }
}
