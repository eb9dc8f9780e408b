/*
 * Same wrapper shape as NewsChannelCommonBean, but Gson reads each "common" entry into
 * NewsChannelBeanNew, which LitePal can store.
 */
package cn.com.zennotor.client.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsChannelCommonBeanNew {
    @SerializedName("common")
    private List<NewsChannelBeanNew> common;

    public List<NewsChannelBeanNew> getCommon() {
        return common;
    }

    public void setCommon(List<NewsChannelBeanNew> common) {
        this.common = common;
    }
}
