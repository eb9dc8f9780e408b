package cn.com.zennotor.client.model.tvlive;

import com.google.gson.annotations.SerializedName;

/**
 * The banner above the TV lists: its image and the page it opens.
 */
public class TVBannerBean {
    @SerializedName("banner")
    private String banner;
    @SerializedName("url")
    private String url;

    public String getBanner() {
        return banner;
    }

    public String getUrl() {
        return url;
    }
}
