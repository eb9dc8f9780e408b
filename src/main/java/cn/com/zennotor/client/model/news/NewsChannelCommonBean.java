/*
 * Gson wrapper for a response's "common" array, read into NewsChannelBean entries; it stays null
 * when the key is absent.
 */
package cn.com.zennotor.client.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsChannelCommonBean {
    @SerializedName("common")
    private List<NewsChannelBean> common;

    public List<NewsChannelBean> getCommon() {
        return common;
    }

    public void setCommon(List<NewsChannelBean> common) {
        this.common = common;
    }
}
